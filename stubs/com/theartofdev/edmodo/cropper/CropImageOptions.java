// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper): how CropImageActivity crops.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The library's options carry many more settings, and its validate checks those as well; this stub
 * parcels only these five fields.
 */
public class CropImageOptions implements Parcelable {
    public float initialCropWindowPaddingRatio = 0.1f;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1, aspectRatioY = 1;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;

    public CropImageOptions() { }

    protected CropImageOptions(Parcel in) {
        initialCropWindowPaddingRatio = in.readFloat();
        fixAspectRatio = in.readByte() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
    }

    /** Throws IllegalArgumentException for values the cropper cannot use. */
    public void validate() {
        if (initialCropWindowPaddingRatio < 0 || initialCropWindowPaddingRatio >= 0.5f) throw new IllegalArgumentException("Cannot set initial crop window padding value to a number < 0 or >= 0.5");
        if (aspectRatioX <= 0 || aspectRatioY <= 0) throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        if (outputCompressQuality < 0 || outputCompressQuality > 100) throw new IllegalArgumentException("Cannot set output compress quality outside 0..100.");
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(initialCropWindowPaddingRatio);
        dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
    }

    @Override public int describeContents() { return 0; }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override public CropImageOptions createFromParcel(Parcel in) { return new CropImageOptions(in); }
        @Override public CropImageOptions[] newArray(int size) { return new CropImageOptions[size]; }
    };
}
