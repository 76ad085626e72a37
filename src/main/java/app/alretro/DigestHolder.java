/*
 * Pairs a pooled MessageDigest with a 바이트버퍼 that each holder creates for itself and hands out
 * through 가져오기.
 */
package app.alretro;

import app.pool.바이트버퍼;
import app.pool.바이트속성;

import java.security.MessageDigest;

public final class DigestHolder implements 바이트속성 {
  public final MessageDigest digest;
  public final 바이트버퍼 버퍼;

  public DigestHolder(MessageDigest digest) {
    super();
    버퍼 = new 바이트버퍼();
    this.digest = digest;
  }

  @Override
  public final 바이트버퍼 가져오기() {
    return 버퍼;
  }
}
