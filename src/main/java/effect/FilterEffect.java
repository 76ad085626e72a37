package effect;

import org.json.JSONObject;

/** A camera filter read from its description file: its name and its settings. */
public final class FilterEffect {
    public final String name;
    public final JSONObject settings;

    public FilterEffect(String name, JSONObject settings) {
        this.name = name;
        this.settings = settings;
    }
}
