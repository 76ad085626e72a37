// Stand-in for FFmpegKit's StreamInformation (library not served): one stream of ffprobe's JSON answer.
package com.antonkarpenko.ffmpegkit;

import org.json.JSONObject;

public class StreamInformation {
    private final JSONObject properties;

    public StreamInformation(JSONObject properties) { this.properties = properties; }

    public Long getIndex() { return getNumberProperty("index"); }
    public String getType() { return getStringProperty("codec_type"); }
    public String getCodec() { return getStringProperty("codec_name"); }
    public String getFormat() { return getStringProperty("pix_fmt"); }
    public Long getWidth() { return getNumberProperty("width"); }
    public Long getHeight() { return getNumberProperty("height"); }
    public String getBitrate() { return getStringProperty("bit_rate"); }
    public String getSampleRate() { return getStringProperty("sample_rate"); }
    public String getChannelLayout() { return getStringProperty("channel_layout"); }

    public String getStringProperty(String key) { return properties.has(key) ? properties.optString(key) : null; }

    public Long getNumberProperty(String key) { return properties.has(key) ? properties.optLong(key) : null; }

    public JSONObject getAllProperties() { return properties; }
}
