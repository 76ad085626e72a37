// Stand-in for ChatKit's MessageContentType and the content kinds of the app's ChatKit fork (own code): a row holder is chosen by the kinds a message implements.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {
    interface Image extends IMessage {
        String getImageUrl();
    }

    interface ImageSize {
        int getImageWidth();

        int getImageHeight();
    }

    interface Video extends IMessage {
        String getVideoUrl();

        String getVideoThumbnailUrl();

        int getDuration();
    }

    interface Voice extends IMessage {
        String getVoiceUrl();

        int getVoiceDuration();
    }

    interface Sticker extends IMessage {
        String getStickerUrl();
    }

    interface Header extends IMessage {
        String getImageHeader();

        String getNameHeader();

        String getMessageHeader();

        int getTypeHeader();
    }

    interface Typing extends IMessage {
        Boolean getIsTyping();
    }

    interface Info extends IMessage {
        String getInfo();
    }
}
