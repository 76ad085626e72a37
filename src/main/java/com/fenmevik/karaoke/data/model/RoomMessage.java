/*
 * Wraps a RoomComment and a user id so ChatKit can list it as a message. Nearly every interface
 * getter returns a fixed null or 0. The only values that vary are the id, fixed once in the
 * constructor, and the wrapped comment and user id, which have their own accessors.
 */
package com.fenmevik.karaoke.data.model;

import java.util.ArrayList;
import java.util.Date;

import com.stfalcon.chatkit.commons.models.IReaction;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.commons.models.IMetaUrl;
import com.stfalcon.chatkit.commons.models.IReply;
import com.stfalcon.chatkit.commons.models.IMessage;

public class RoomMessage implements IMessage, MessageContentType.ImageSize, MessageContentType.Info {
    private String key;
    private String id;
    private String userId;
    private RoomComment roomComment;

    public RoomMessage(String userId, RoomComment roomComment, String key) {
        this.userId = userId;
        this.key = key;
        this.roomComment = roomComment;
        // With userId "u1" and key "k9", the id is "u1-k9". With a null key, it is "u1-" followed
        // by the comment's identity hash. The id is set only here, so later setUserId or
        // setRoomComment calls leave it unchanged.
        id = key != null ? userId + "-" + key : userId + "-" + System.identityHashCode(roomComment);
    }

    @Override
    public CUser getUser() {
        // Builds a new placeholder user with id "0" on every call, so the user seen by ChatKit
        // never reflects the userId field.
        return new CUser("0", "", "", false);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ArrayList<IReaction> getReactions() {
        return null;
    }

    @Override
    public Date getCreatedAt() {
        return null;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public Boolean getIsShowTime() {
        // Returns null, not false, so a caller has to null-check before unboxing.
        return null;
    }


    @Override
    public IMetaUrl getMetaUrl() {
        return null;
    }

    @Override
    public IReply getReply() {
        return null;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public Boolean getNextSame() {
        return null;
    }

    @Override
    public Boolean getPrevSame() {
        return null;
    }

    @Override
    public String getInfo() {
        return null;
    }

    public RoomComment getRoomComment() {
        return roomComment;
    }

    public void setRoomComment(RoomComment roomComment) {
        this.roomComment = roomComment;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
