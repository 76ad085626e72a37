// Stand-in for FFmpegKit's MediaInformation (library not served): the format and streams ffprobe reported.
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class MediaInformation {
    private final JSONObject format;
    private final List<StreamInformation> streams = new ArrayList<>();

    MediaInformation(JSONObject properties) {
        JSONObject formatProperties = properties.optJSONObject("format");
        format = formatProperties == null ? new JSONObject() : formatProperties;
        JSONArray list = properties.optJSONArray("streams");
        for (int i = 0; list != null && i < list.length(); i++) streams.add(new StreamInformation(list.optJSONObject(i)));
    }

    public String getDuration() { return getStringFormatProperty("duration"); }

    public List<StreamInformation> getStreams() { return streams; }

    public String getStringFormatProperty(String key) { return format.has(key) ? format.optString(key) : null; }
}
