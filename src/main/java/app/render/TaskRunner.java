/*
 * Runnable that picks one of two actions by taskType, casting its untyped receiver and argument
 * inside run. Type 18, set by the Surface and SurfaceTexture constructor, releases the Surface and
 * then the texture. Type 15 fills an EditNameFragment from a ChangeName: it stores the name and
 * interval, shows text, hint and a length counter, and enables input and saving only when
 * canChangeName is true. Any other type does nothing.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.EditText;

import app.databinding.AbstractSearchBarBinding;
import app.dispatch3.ActionHandler;
import app.emoji.EmojiTask;
import app.profile.actions.EditNameFragment;

import com.fenmevik.karaoke.data.model.ChangeName;
import com.pedro.library.view.OpenGlView;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.libpag.PAGFile;

public final class TaskRunner implements Runnable
{
	public final Object argument;
	public final Object receiver;
	public final int taskType;
	
	public TaskRunner(final Surface surface, final SurfaceTexture surfaceTexture) {
		this.taskType = 18;
		this.argument = surface;
		this.receiver = surfaceTexture;
	}
	
	public TaskRunner(final Object receiver, final int taskType, final Object argument) {
		this.taskType = taskType;
		this.receiver = receiver;
		this.argument = argument;
	}
	
	@Override
	public final void run() {
		final int taskType = this.taskType;
		final Object receiver = this.receiver;
		final Object argument = this.argument;
		switch (taskType) {
			case 18: {
				((Surface)argument).release();
				((SurfaceTexture)receiver).release();
				return;
			}
			case 15: {
				final EditNameFragment editNameFragment = (EditNameFragment)receiver;
				final ChangeName changeName = (ChangeName)argument;
				final EditNameFragment.Companion companion = EditNameFragment.Companion;
				// With no binding returned, the task ends without touching the fragment.
				final AbstractSearchBarBinding abstractSearchBarBinding = editNameFragment.getBindingIfAttached();
				if (abstractSearchBarBinding != null) {
					final EditText searchInput = abstractSearchBarBinding.searchInput;
					// A null ChangeName also leaves the screen unchanged.
					if (changeName != null) {
						editNameFragment.currentName = changeName.getName();
						editNameFragment.defaultNameLength = changeName.getEffectiveIntervalDays();
						searchInput.setText(changeName.getName());
						// Moves the cursor to the end of the text just set.
						searchInput.setSelection(changeName.getName().length());
						abstractSearchBarBinding.hintText.setText(changeName.getMessage());
						// Counter shows current length over the maximum, e.g. "Ann" with
						// maxNameLength 20 shows 3/20.
						abstractSearchBarBinding.titleText.setText(changeName.getName().length() + "/" + editNameFragment.maxNameLength);
						if (changeName.getCanChangeName()) {
							editNameFragment.setInputEnabled(true);
							// Posted to the input's message queue, so the EmojiTask with code 5
							// runs after this method returns.
							searchInput.post(new EmojiTask(editNameFragment, 5));
							final String string = kotlin.text.StringsKt.trim(changeName.getName()).toString();
							boolean saveEnabled;
							// currentName was just set to the untrimmed name, so this is true only
							// when trimming changed it: " Ann" trims to "Ann", which differs and
							// enables save, while "Ann" gives false.
							if (string.length() > 0 && !string.equals(editNameFragment.currentName)) {
								saveEnabled = true;
							}
							else {
								saveEnabled = false;
							}
							editNameFragment.setSaveEnabled(saveEnabled);
						}
						else {
							editNameFragment.setInputEnabled(false);
							editNameFragment.setSaveEnabled(false);
						}
					}
				}
				return;
			}
		}
	}
}
