/*
 * Protobuf lite builder for LivekitCloudAgent$SettingsParam; the constructor hands the message
 * instance it starts from to the library's base builder.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

import livekit.LivekitCloudAgent$SettingsParam;

public final class SettingsParamBuilder extends GeneratedMessageLite.Builder<LivekitCloudAgent$SettingsParam, SettingsParamBuilder> {
    public SettingsParamBuilder(LivekitCloudAgent$SettingsParam instance) {
        super(instance);
    }
}
