/*
 * Runs one of two bottom-sheet choices on an ImageActivity when invoked as a Kotlin Function0. An
 * actionId of 0 captures a photo with the camera; any other value opens the image picker. Both
 * branches record the pending pick target on the activity and check runtime permissions first,
 * requesting them and stopping if any are missing. Every path dismisses the dialog and returns
 * Unit.
 */
package app.image;

import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;

import java.io.File;
import java.io.IOException;

import app.binding.view.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bottom sheet action of the image screen: action 0 takes a photo with the camera,
 * any other action picks an image from the gallery.
 */
public final class ImagePickAction implements Function0 {
	public final int actionId;
	public final ImageActivity activity;
	public final BottomSheetDialog dialog;

	public ImagePickAction(ImageActivity activity, BottomSheetDialog dialog, int actionId) {
		this.actionId = actionId;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final Object invoke() {
		int i = this.actionId;
		final BottomSheetDialog bottomSheetDialog = this.dialog;
		final ImageActivity imageActivity = this.activity;
		Unit unit = Unit.INSTANCE;
		switch (i) {
			case 0: {
				ImageActivity.Companion companion = ImageActivity.Companion;
				imageActivity.pendingPickTarget = ImageActivity.PickTarget.IMAGE;
				String[] permissions = {
					"android.permission.CAMERA"
				};
				// checkSelfPermission returns 0 for a granted permission. When the camera
				// permission is not granted, it is requested with request code 0 and this
				// invocation only closes the sheet.
				if (ContextCompat.checkSelfPermission(imageActivity, permissions[0]) != 0) {
					ActivityCompat.requestPermissions(imageActivity, permissions, 0);
				} else {
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					// resolveActivity returns null when no app handles the capture intent; in that
					// case nothing starts and the sheet simply closes.
					if (intent.resolveActivity(imageActivity.getPackageManager()) != null) {
						File file;
						try {
							file = ImageActivity.createImageFile(imageActivity);
						} catch (IOException e) {
							// If the target file cannot be created, a toast is shown and the
							// method returns before any URI is stored.
							AppUtilsKt.showToast(imageActivity, R.string.error_media_upload_sending, 1);
							bottomSheetDialog.dismiss();
							return unit;
						}
						// The camera app writes the photo to this content URI
						imageActivity.pendingCaptureUri = FileProvider.getUriForFile(imageActivity,
								"com.fenmevik.karaoke.fileprovider", file);
						// The "output" extra tells the camera app where to write the full image.
						// Request code 4 identifies the result when it returns to the activity.
						intent.putExtra("output", imageActivity.pendingCaptureUri);
						imageActivity.startActivityForResult(intent, 4);
					}
				}
				bottomSheetDialog.dismiss();
				break;
			}
			default:
				ImageActivity.Companion companion2 = ImageActivity.Companion;
				ImageActivity.PickTarget target = ImageActivity.PickTarget.IMAGE;
				// The picker starts only when the target is NOTHING. If a pick is already pending,
				// this invocation does nothing except close the sheet.
				if (imageActivity.pendingPickTarget == ImageActivity.PickTarget.NOTHING) {
					imageActivity.pendingPickTarget = target;
					// Below API 29 both storage permissions are needed. If either is missing, a
					// single request for both is made with request code 1.
					if (Build.VERSION.SDK_INT < 29) {
						String[] permissions = {
							"android.permission.READ_EXTERNAL_STORAGE",
							"android.permission.WRITE_EXTERNAL_STORAGE"
						};
						for (int index = 0; index < 2; index++) {
							if (ContextCompat.checkSelfPermission(imageActivity, permissions[index]) != 0) {
								ActivityCompat.requestPermissions(imageActivity, permissions, 1);
								bottomSheetDialog.dismiss();
								return unit;
							}
						}
					}
					imageActivity.launchImagePicker();
				}
				bottomSheetDialog.dismiss();
				break;
		}
		return unit;
	}
}
