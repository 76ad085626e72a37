// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper): starts CropImageActivity and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() { }

    public static ActivityBuilder activity(Uri uri) { return new ActivityBuilder(uri); }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        ActivityBuilder(Uri source) { this.source = source; }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) { options.initialCropWindowPaddingRatio = ratio; return this; }
        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) { options.outputCompressFormat = format; return this; }
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) { options.aspectRatioX = aspectRatioX; options.aspectRatioY = aspectRatioY; options.fixAspectRatio = true; return this; }

        public void start(Activity activity) {
            options.validate();
            Bundle bundle = new Bundle();
            bundle.putParcelable(CROP_IMAGE_EXTRA_SOURCE, source);
            bundle.putParcelable(CROP_IMAGE_EXTRA_OPTIONS, options);
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtra(CROP_IMAGE_EXTRA_BUNDLE, bundle), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Unlike the library's result, which also holds the crop points, the crop and whole-image
     * rectangles, the rotation and the sample size, this stub's result keeps and parcels only the
     * two uris and the error.
     */
    public static class ActivityResult implements Parcelable {
        private final Uri originalUri, uri;
        private final Exception error;

        public ActivityResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        protected ActivityResult(Parcel in) {
            originalUri = in.readParcelable(Uri.class.getClassLoader());
            uri = in.readParcelable(Uri.class.getClassLoader());
            error = (Exception) in.readSerializable();
        }

        public Uri getOriginalUri() { return originalUri; }
        public Uri getUri() { return uri; }
        public Exception getError() { return error; }
        public boolean isSuccessful() { return error == null; }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override public int describeContents() { return 0; }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override public ActivityResult createFromParcel(Parcel in) { return new ActivityResult(in); }
            @Override public ActivityResult[] newArray(int size) { return new ActivityResult[size]; }
        };
    }
}
