/*
 * Holds one chat message for ChatKit, with text, sender, time and status plus optional image,
 * video, voice, sticker, header, info, reply, link preview and reactions. Each optional part is a
 * small nested holder object that stays null until its setter is called. The interface getters
 * read fields out of those holders and return null or 0 when the holder is unset. Boxed Boolean
 * flags are turned into false when unset. The object is mutable through plain setters and has no
 * synchronization.
 */
package com.fenmevik.karaoke.data.model;

import java.util.ArrayList;
import java.util.Date;

import com.stfalcon.chatkit.commons.models.IReaction;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.commons.models.IMetaUrl;
import com.stfalcon.chatkit.commons.models.IReply;
import com.stfalcon.chatkit.commons.models.IMessage;

public class CMessage implements IMessage, MessageContentType.Video, MessageContentType.Image, MessageContentType.Typing, MessageContentType.Header, MessageContentType.ImageSize, MessageContentType.Sticker, MessageContentType.Voice, MessageContentType.Info {

    private String id;
    private String text;
    private Date createdAt;
    /**
     * These flags are boxed and may be null. The interface getters map null to false, but
     * getShowTime returns the stored value as is.
     */
    private Boolean isShowTime;
    private Boolean isTyping;
    private int status;
    private Image image;
    /**
     * The image size is stored apart from the image holder, so it stays 0 unless set, even after
     * setImage.
     */
    private int imageWidth;
    private int imageHeight;
    private Header header;
    private CUser user;
    private Video video;
    private Voice voice;
    private Sticker sticker;
    private Boolean nextSame;
    private Boolean prevSame;
    private Info info;
    private Reply reply;
    private MetaUrl metaUrl;
    private ArrayList<Reaction> messageReactions;

    /**
     * createdAt is taken as the current time at construction and isShowTime starts as false.
     * Media, header, info, link preview and reactions all stay null until set.
     */
    public CMessage(String id, CUser user, String text, Reply reply, int status) {
        this(id, user, text, reply, new Date(), status, false);
    }

    public CMessage(String id, CUser user, String text, Reply reply, Date createdAt, int status, Boolean isShowTime) {
        super();
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAt = createdAt;
        this.isShowTime = isShowTime;
        this.status = status;
        this.reply = reply;
    }

    @Override
    public CUser getUser() {
        return user;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public IMetaUrl getMetaUrl() {
        return metaUrl;
    }

    @Override
    public Boolean getIsShowTime() {
        // The null check comes before unboxing, so an unset flag yields false instead of throwing
        // NullPointerException.
        return isShowTime != null && isShowTime;
    }

    @Override
    public Boolean getIsTyping() {
        return isTyping != null ? isTyping : false;
    }

    /**
     * Unlike getIsShowTime, this can return null when the flag was set to null.
     */
    public Boolean getShowTime() {
        return isShowTime;
    }

    @Override
    public String getImageUrl() {
        // The nested holders have no getters for their private fields; the outer class reads them
        // directly, which Java allows for nested classes.
        return image == null ? null : image.url;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public String getImageHeader() {
        return header == null ? null : header.image;
    }

    @Override
    public String getNameHeader() {
        return header == null ? null : header.name;
    }

    @Override
    public String getMessageHeader() {
        return header == null ? null : header.message;
    }

    @Override
    public int getTypeHeader() {
        // Returns 0 when no header is set, so this value alone cannot tell a missing header from a
        // header whose type is 0.
        return header == null ? 0 : header.type;
    }

    @Override
    public int getDuration() {
        // This duration comes only from the video holder; a voice message's length is read through
        // getVoiceDuration instead.
        return video == null ? 0 : video.duration;
    }

    @Override
    public String getVideoUrl() {
        return video == null ? null : video.url;
    }

    @Override
    public String getVideoThumbnailUrl() {
        return video == null ? null : video.thumbnailUrl;
    }

    @Override
    public int getVoiceDuration() {
        return voice == null ? 0 : voice.duration;
    }

    @Override
    public String getVoiceUrl() {
        return voice == null ? null : voice.url;
    }

    @Override
    public Boolean getNextSame() {
        return nextSame != null ? nextSame : false;
    }

    @Override
    public Boolean getPrevSame() {
        return prevSame != null ? prevSame : false;
    }

    @Override
    public String getInfo() {
        return info == null ? null : info.text;
    }

    @Override
    public IReply getReply() {
        return reply;
    }

    @Override
    public String getStickerUrl() {
        return sticker == null ? null : sticker.stickerUrl;
    }

    public int getStickerId() {
        // Returns 0 without a sticker, the same as a sticker whose id is 0.
        return sticker == null ? 0 : sticker.stickerId;
    }

    /**
     * Copying widens ArrayList<Reaction> to ArrayList<IReaction> and keeps callers
     * from changing the stored list. The Reaction objects themselves are shared. An unset list
     * stays null rather than empty.
     */
    @Override
    public ArrayList<IReaction> getReactions() {
        return messageReactions == null ? null : new ArrayList<>(messageReactions);
    }

    public void setShowTime(Boolean showTime) {
        isShowTime = showTime;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    public void setNextSame(Boolean nextSame) {
        this.nextSame = nextSame;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setTyping(Boolean typing) {
        isTyping = typing;
    }

    public void setPrevSame(Boolean prevSame) {
        this.prevSame = prevSame;
    }

    public void setMetaUrl(MetaUrl metaUrl) {
        this.metaUrl = metaUrl;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setHeader(Header header) {
        this.header = header;
    }


    public Video getVideo() {
        return video;
    }

    public Voice getVoice() {
        return voice;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in the
     * copies returned by getReactions.
     */
    public void setMessageReactions(ArrayList<Reaction> messageReactions) {
        this.messageReactions = messageReactions;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    /**
     * Holds video data. It has no setters, so its values cannot be changed after construction.
     */
    public static class Video {
        private  String url;
        private  String thumbnailUrl;
        private int duration;

        public Video(String url, String thumbnailUrl, int duration) {
            this.url = url;
            this.duration = duration;
            this.thumbnailUrl = thumbnailUrl;
        }

        public int getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }

    public static class Voice {
        private  String url;
        private int duration;

        public Voice(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Has no getter of its own; only CMessage.getImageUrl reads its url.
     */
    public static class Image {
        private  String url;

        public Image(String url) {
            this.url = url;
        }
    }

    /**
     * Note the constructor order: id first, then url, which is the reverse of the field order.
     */
    public static class Sticker {
        private  String stickerUrl;
        private  int stickerId;

        public Sticker(int stickerId, String stickerUrl) {
            this.stickerId = stickerId;
            this.stickerUrl = stickerUrl;
        }
    }

    public static class Info {
        private  String text;

        public Info(String text) {
            this.text = text;
        }
    }

    /**
     * Backs the four header getters; type is passed out unchanged by getTypeHeader.
     */
    public static class Header {
        private  String image;
        private  String name;
        private  String message;
        private  int type;

        public Header(String image, String name, String message, int type) {
            this.image = image;
            this.name = name;
            this.message = message;
            this.type = type;
        }
    }

    /**
     * One emoji reaction on a message. Of its getters, only getEmoji is marked as an IReaction
     * override; the id, message, user and name getters are extra accessors.
     */
    public static class Reaction implements IReaction {
        private  int id;
        private  String messageId;
        private  String userId;
        private  String fullName;
        private  String emoji;

        public Reaction(int id, String messageId, String userId, String fullName, String emoji) {
            this.id = id;
            this.messageId = messageId;
            this.userId = userId;
            this.fullName = fullName;
            this.emoji = emoji;
        }

        public int getId() {
            return id;
        }

        @Override
        public String getEmoji() {
            return emoji;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * Link-preview data returned by getMetaUrl. getContent is not marked as an interface override.
     */
    public static class MetaUrl implements IMetaUrl {
        private String title;
        private String content;
        private String image;
        private String url;
        private int id;
        private String host;

        public MetaUrl(String title, String content, String image, String url, int id, String host) {
            this.title = title;
            this.content = content;
            this.image = image;
            this.url = url;
            this.id = id;
            this.host = host;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String getImage() {
            return image;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getHost() {
            return host;
        }

    }


    /**
     * Quoted message shown with a reply. The constructor takes id, fullName, text and image in
     * that order, and getId is the only getter not marked as an override.
     */
    public static class Reply implements IReply {
        private String id;
        private String fullName;
        private String text;
        private String image;

        public Reply(String id, String fullName, String text, String image) {
            this.fullName = fullName;
            this.text = text;
            this.id = id;
            this.image = image;
        }

        @Override
        public String getFullName() {
            return fullName;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getImage() {
            return image;
        }

        public String getId() {
            return id;
        }
    }

}
