// Stand-in for ChatKit's IMessage as the app's ChatKit fork extends it (own code): what a message list row reads.
package com.stfalcon.chatkit.commons.models;

import java.util.ArrayList;
import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();

    int getStatus();

    Boolean getIsShowTime();

    Boolean getNextSame();

    Boolean getPrevSame();

    IMetaUrl getMetaUrl();

    IReply getReply();

    ArrayList<? extends IReaction> getReactions();
}
