// Stand-in for FFmpegKit's MediaInformation (library not served): the format and streams ffprobe reported.
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class MediaInformation {
    private final JSONObject properties;
    private final List<StreamInformation> streams = new ArrayList<>();

    public MediaInformation(JSONObject properties) {
        this.properties = properties;
        JSONArray list = properties.optJSONArray("streams");
        for (int i = 0; list != null && i < list.length(); i++) streams.add(new StreamInformation(list.optJSONObject(i)));
    }

    private JSONObject format() { JSONObject f = properties.optJSONObject("format"); return f == null ? new JSONObject() : f; }

    public String getFilename() { return getStringFormatProperty("filename"); }
    public String getFormat() { return getStringFormatProperty("format_name"); }
    public String getLongFormat() { return getStringFormatProperty("format_long_name"); }
    public String getDuration() { return getStringFormatProperty("duration"); }
    public String getStartTime() { return getStringFormatProperty("start_time"); }
    public String getSize() { return getStringFormatProperty("size"); }
    public String getBitrate() { return getStringFormatProperty("bit_rate"); }
    public JSONObject getTags() { return format().optJSONObject("tags"); }
    public List<StreamInformation> getStreams() { return streams; }

    public String getStringFormatProperty(String key) { JSONObject f = format(); return f.has(key) ? f.optString(key) : null; }

    public Long getNumberFormatProperty(String key) { JSONObject f = format(); return f.has(key) ? f.optLong(key) : null; }

    public JSONObject getFormatProperties() { return format(); }

    public JSONObject getAllProperties() { return properties; }
}
