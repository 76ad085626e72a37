/*
 * Maps each ImageActivity.PickTarget ordinal to a fixed case number: AVATAR 1, COVER 2, IMAGE 3,
 * NOTHING 4. Switches can then branch on these numbers rather than on raw ordinals. Each slot is
 * filled inside its own NoSuchFieldError catch, so a missing constant leaves that slot at 0
 * without breaking class initialization.
 */
package com.fenmevik.karaoke.ui.screen.image;

// Switch indexes for the ImageActivity.ImageType constants
public abstract class ImageTypeSwitchMap {
    public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$image$ImageActivity$ImageType;

    static {
        int[] iArr = new int[ImageActivity.PickTarget.values().length];
        try {
            iArr[ImageActivity.PickTarget.AVATAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ImageActivity.PickTarget.COVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ImageActivity.PickTarget.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ImageActivity.PickTarget.NOTHING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fenmevik$karaoke$ui$screen$image$ImageActivity$ImageType = iArr;
    }
}
