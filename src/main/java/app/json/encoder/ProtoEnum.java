package app.json.encoder;

/** An enum that is written by its protocol number instead of its name. */
public interface ProtoEnum {
  int getNumber();
}
