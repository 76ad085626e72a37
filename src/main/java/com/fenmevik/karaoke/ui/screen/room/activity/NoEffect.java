/*
 * A RoomEffect subtype with no fields, exposed as one shared INSTANCE.
 */
package com.fenmevik.karaoke.ui.screen.room.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoEffect extends RoomEffect {
    public static final NoEffect INSTANCE = new NoEffect(null);

    public NoEffect(DefaultConstructorMarker marker) {
        super(marker);
    }
}
