// Stand-in for the link preview model of the app's ChatKit fork (own code).
package com.stfalcon.chatkit.commons.models;

public interface IMetaUrl {
    String getTitle();

    String getImage();

    String getUrl();

    int getId();

    String getHost();
}
