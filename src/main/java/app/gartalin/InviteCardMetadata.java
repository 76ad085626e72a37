/*
 * Carries the song and owner details for an invite card and moves them through Android Parcels.
 * writeToParcel writes the seven fields in a fixed order, and InviteCardMetadataCreator reads them
 * back in that same order through the constructor, so the two must change together. queueSongId,
 * songTitle and ownerFullName are checked for null; songThumbnail and ownerAvatar may be null.
 * equals, hashCode and toString cover all seven fields.
 */
package app.gartalin;

import android.os.Parcel;
import android.os.Parcelable;
import app.chat.Helpers;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class InviteCardMetadata implements Parcelable {
    /**
     * Android looks up this field by name when recreating instances from a Parcel.
     */
    public static final Parcelable.Creator<InviteCardMetadata> CREATOR = new InviteCardMetadataCreator();

    public final String queueSongId;

    public final int songId;

    public final String songTitle;

    public final String songThumbnail;

    public final int ownerUserId;

    public final String ownerFullName;
    public final String ownerAvatar;

    /**
     * Throws if queueSongId, songTitle or ownerFullName is null, including when a Parcel yields
     * null for one of them.
     */
    public InviteCardMetadata(String str, int i, String str2, String str3, int i2, String str4, String str5) {
        Intrinsics.checkNotNullParameter(str, "queueSongId");
        Intrinsics.checkNotNullParameter(str2, "songTitle");
        Intrinsics.checkNotNullParameter(str4, "ownerFullName");
        this.queueSongId = str;
        this.songId = i;
        this.songTitle = str2;
        this.songThumbnail = str3;
        this.ownerUserId = i2;
        this.ownerFullName = str4;
        this.ownerAvatar = str5;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteCardMetadata)) {
            return false;
        }
        InviteCardMetadata inviteCardMetadata = (InviteCardMetadata) obj;
        if (!Intrinsics.areEqual(this.queueSongId, inviteCardMetadata.queueSongId)) {
            return false;
        }
        if (this.songId != inviteCardMetadata.songId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.songTitle, inviteCardMetadata.songTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.songThumbnail, inviteCardMetadata.songThumbnail)) {
            return false;
        }
        if (this.ownerUserId != inviteCardMetadata.ownerUserId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerFullName, inviteCardMetadata.ownerFullName)) {
            return false;
        }
        return Intrinsics.areEqual(this.ownerAvatar, inviteCardMetadata.ownerAvatar);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; each nullable string adds 0
        // when null, so a missing thumbnail or avatar still hashes.
        int iHashString = AppUtils.hashString(AppUtils.hashInt(this.songId, this.queueSongId.hashCode() * 31, 31), 31, this.songTitle);
        String str = this.songThumbnail;
        int iHashCode = (iHashString + (str == null ? 0 : str.hashCode())) * 31;
        int iHashString2 = AppUtils.hashString(AppUtils.hashInt(this.ownerUserId, iHashCode, 31), 31, this.ownerFullName);
        String str2 = this.ownerAvatar;
        return iHashString2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Output uses the RoomGartaLinV2InviteCardMetadata prefix, not the class's own name.
        return Helpers.appendStringChar(new StringBuilder("RoomGartaLinV2InviteCardMetadata(queueSongId=").append(this.queueSongId).append(", songId=")
                .append(this.songId).append(", songTitle=").append(this.songTitle).append(", songThumbnail=").append(this.songThumbnail)
                .append(", ownerUserId=").append(this.ownerUserId).append(", ownerFullName=").append(this.ownerFullName).append(", ownerAvatar="), this.ownerAvatar,
                ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This order is the wire format: string, int, string, string, int, string, string;
        // createFromParcel must read the same sequence.
        parcel.writeString(this.queueSongId);
        parcel.writeInt(this.songId);
        parcel.writeString(this.songTitle);
        parcel.writeString(this.songThumbnail);
        parcel.writeInt(this.ownerUserId);
        parcel.writeString(this.ownerFullName);
        parcel.writeString(this.ownerAvatar);
    }

    public static final class InviteCardMetadataCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in write order; reordering either side would put values into the wrong fields
            // or read int data as string data.
            return new InviteCardMetadata(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new InviteCardMetadata[i];
        }
    }
}
