// Stand-in for the quoted-reply model of the app's ChatKit fork (own code).
package com.stfalcon.chatkit.commons.models;

public interface IReply {
    String getFullName();

    String getText();

    String getImage();
}
