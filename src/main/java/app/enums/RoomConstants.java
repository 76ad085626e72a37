/*
 * Holds process-wide room state in mutable static fields, alongside fixed event names and lists
 * set once in the static block. The class is abstract and has no instance members, so every member
 * is reached through the class itself. Any code can overwrite the current-room fields, so readers
 * always see the latest write.
 */
package app.enums;

import com.fenmevik.karaoke.utils.NativeUtils;

import java.util.List;

public abstract class RoomConstants {
    public static final String toggleMuteHostEvent;
    public static final String updateScoreHostEvent;
    public static final List<String> tokens;
    public static final List<String> diamondPackages;

    public static String currentUserCode;
    public static String currentRoomCode;
    /** Id of the room the user is in; 0 outside a room. */
    public static int currentRoomId = 0;
    public static String currentSubscribedChannel;
    public static String currentLanguage;
    /**
     * Starts at 0; nothing in this class changes it.
     */
    public static int pendingCount = 0;

    static {
        toggleMuteHostEvent = "toggle-mute-host";
        updateScoreHostEvent = "update-score-host";
        tokens = kotlin.collections.CollectionsKt.listOf("EC70E814D147FCA629D535C967C45BBB");
        // Runs once at class load; each of the six ids is the NativeUtils.getPackage() prefix
        // followed by a level suffix, so the third is that prefix plus "lv3.diamonds".
        diamondPackages = kotlin.collections.CollectionsKt.listOf(new String[]{
                NativeUtils.getPackage() + "lv1.diamonds",
                NativeUtils.getPackage() + "lv2.diamonds",
                NativeUtils.getPackage() + "lv3.diamonds",
                NativeUtils.getPackage() + "lv4.diamonds",
                NativeUtils.getPackage() + "lv5.diamonds",
                NativeUtils.getPackage() + "lv6.diamonds"
        });
    }
}
