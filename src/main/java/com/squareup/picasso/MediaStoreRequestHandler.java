package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

import stream.Source;

public final class MediaStoreRequestHandler extends ContextRequestHandler {
    public static final String[] ORIENTATION_PROJECTION = {"orientation"};

    public MediaStoreRequestHandler(Context context) {
        super(context);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // The constants are on the left, so a URI with no scheme or no authority yields false
        // instead of throwing.
        return "content".equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(
                uri.getAuthority());
    }

    @Override
    public Result load(Request data, int networkPolicy) throws FileNotFoundException {
        // SDK 데이터베이스의 미디어 관련 정보를 조회하기 위한 ContentResolver 를 불러옴
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = data.uri;
        // requestUri holds the same value as uri and is used only to open the raw stream.
        Uri requestUri = data.uri;
        int exifOrientation = 0;
        Cursor cursor = null;
        try {
            // 해당 URI 에 대해 오리엔테이션 정보를 조회하기 위해 쿼리 실행
            cursor = contentResolver.query(uri, ORIENTATION_PROJECTION, null, null, null);
            // If the cursor is null or empty, the orientation stays 0, the same as when the query
            // fails.
            if (cursor != null && cursor.moveToFirst()) {
                exifOrientation = cursor.getInt(0);
            }
        } catch (RuntimeException ignored) {
            // ContentProvider 쿼리에 실패했을 경우 오리엔테이션 값은 0으로(기본값) 설정된다.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // 해당 미디어가 동영상인지 여부를 MIME 타입에서 확인한다.
        String mimeType = contentResolver.getType(uri);
        // A missing MIME type is treated as an image, not a video.
        boolean isVideo = mimeType != null && mimeType.startsWith("video/");

        // 요청에 목표 크기가 지정된 경우 썸네일 사용을 시도한다.
        if (data.hasSize()) {
            final int targetWidth = data.targetWidth;
            final int targetHeight = data.targetHeight;

            // 목표 크기를 담을 수 있는 가장 작은 썸네일 종류를 선택한다.
            PicassoKind requiredSize = PicassoKind.MICRO;
            // Picks the smallest kind whose width and height both cover the target. Exceeding
            // MICRO in either dimension moves to MINI, and exceeding MINI moves to FULL.
            if (targetWidth > requiredSize.width || targetHeight > requiredSize.height) {
                requiredSize = PicassoKind.MINI;
                if (targetWidth > requiredSize.width || targetHeight > requiredSize.height) {
                    requiredSize = PicassoKind.FULL;
                }
            }

            // 이미지이고 FULL 크기가 필요하면 원본 스트림을 그대로 제공한다.
            if (!isVideo && requiredSize == PicassoKind.FULL) {
                // An image that needs FULL skips thumbnails and returns the unscaled stream, with
                // no bitmap.
                Source source = com.bumptech.glide.d_2.K(context.getContentResolver().openInputStream(requestUri));
                return new Result(null, source, LoadedFrom.DISK, exifOrientation);
            }

            // parseId throws NumberFormatException if the last path segment is not a number.
            long id = ContentUris.parseId(uri);
            // inJustDecodeBounds 를 true 로 설정하여 크기 정보만 먼저 읽도록 한다.
            BitmapFactory.Options options = RequestHandler.createBitmapOptions(data);
            options.inJustDecodeBounds = true;
            RequestHandler.calculateInSampleSize(data.targetWidth, data.targetHeight, requiredSize.width,
                    requiredSize.height, options, data);

            Bitmap bitmap = null;
            if (isVideo) {
                // 동영상의 FULL 요청에는 MINI_KIND 를 사용한다.
                int kind = requiredSize == PicassoKind.FULL ? 1 : requiredSize.androidKind;
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, kind, options);
            } else {
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                        contentResolver, id, requiredSize.androidKind, options);
            }
            // A null thumbnail is not an error. It falls through to the raw stream below.
            if (bitmap != null) {
                return new Result(bitmap, null, LoadedFrom.DISK, exifOrientation);
            }
        }
        // 그렇지 않은 경우 - 원본 스트림을 제공한다.
        Source source = com.bumptech.glide.d_2.K(context.getContentResolver().openInputStream(requestUri));
        return new Result(null, source, LoadedFrom.DISK, exifOrientation);
    }
}
