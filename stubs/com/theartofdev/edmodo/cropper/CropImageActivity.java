// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper): crops the source to the options' window (centred) without user interaction.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class CropImageActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = bundle == null ? null : bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImageOptions options = bundle == null ? null : bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) options = new CropImageOptions();
        Intent result = new Intent();
        try {
            Bitmap bitmap;
            // The library's activity opens an image picker when it gets no source; this stub just
            // tries to open it and reports any failure as an error result.
            try (InputStream in = new BufferedInputStream(getContentResolver().openInputStream(source))) {
                // only a picture decodes (the host's decoder may make a bitmap of any bytes, so the file's signature is read)
                String type = URLConnection.guessContentTypeFromStream(in);
                bitmap = type != null && type.startsWith("image/") ? BitmapFactory.decodeStream(in) : null;
            }
            if (bitmap == null) throw new IllegalStateException("Failed to decode " + source);
            int padX = (int) (bitmap.getWidth() * options.initialCropWindowPaddingRatio), padY = (int) (bitmap.getHeight() * options.initialCropWindowPaddingRatio);
            int width = bitmap.getWidth() - 2 * padX, height = bitmap.getHeight() - 2 * padY;
            if (options.fixAspectRatio) {
                if ((long) width * options.aspectRatioY > (long) height * options.aspectRatioX) width = (int) ((long) height * options.aspectRatioX / options.aspectRatioY);
                else height = (int) ((long) width * options.aspectRatioY / options.aspectRatioX);
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
            String extension = options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : options.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
            File out = File.createTempFile("cropped", extension, getCacheDir());
            try (OutputStream stream = new FileOutputStream(out)) { cropped.compress(options.outputCompressFormat, options.outputCompressQuality, stream); }
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, Uri.fromFile(out), null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, null, e));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
