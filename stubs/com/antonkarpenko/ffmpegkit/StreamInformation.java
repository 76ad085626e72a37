// Stand-in for FFmpegKit's StreamInformation (library not served): one stream of ffprobe's JSON answer.
package com.antonkarpenko.ffmpegkit;

import org.json.JSONObject;

public class StreamInformation {
    private final JSONObject properties;

    StreamInformation(JSONObject properties) { this.properties = properties; }

    public String getStringProperty(String key) { return properties.has(key) ? properties.optString(key) : null; }

    public JSONObject getAllProperties() { return properties; }
}
