// Stand-in for the reaction model of the app's ChatKit fork (own code).
package com.stfalcon.chatkit.commons.models;

public interface IReaction {
    String getEmoji();
}
