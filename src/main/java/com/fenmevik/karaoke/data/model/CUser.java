package com.fenmevik.karaoke.data.model;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Author of a chat message as the message list shows it: id (the user's uid as text), name, avatar and online flag.
 */
public class CUser implements IUser {
    private final String id;
    private final String name;
    private final String avatar;
    private final boolean online;

    public CUser(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public boolean isOnline() {
        return online;
    }
}
