/*
 * Runs one of two menu choices for a draft recording. Which one depends on the constructor that
 * built the action: the fragment-first constructor sets kind 0 and the dialog-first one sets kind
 * 1. Both paths use the same three fields, and each dismisses the bottom sheet it came from.
 */
package app.draft;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import app.avatar.TaskAction;

import app.binding.view.DialogUtils;

import app.entity.RecordingEntity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.fenmevik.karaoke.R;

import com.fenmevik.karaoke.ui.screen.profile.draft.DraftFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DraftMenuAction implements Function0 {
  public final BottomSheetDialog sheet;
  public final RecordingEntity entity;
  public final int kind;
  public final DraftFragment fragment;

  public DraftMenuAction(DraftFragment fragment, RecordingEntity recordingEntity, BottomSheetDialog bottomSheetDialog) {
    this.kind = 0;
    this.fragment = fragment;
    this.entity = recordingEntity;
    this.sheet = bottomSheetDialog;
  }

  public DraftMenuAction(BottomSheetDialog bottomSheetDialog, DraftFragment draftFragment, RecordingEntity recordingEntity) {
    this.kind = 1;
    this.sheet = bottomSheetDialog;
    this.fragment = draftFragment;
    this.entity = recordingEntity;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    RecordingEntity entity = this.entity;
    DraftFragment fragment = this.fragment;
    AppCompatDialog sheet = this.sheet;
    switch (this.kind) {
      case 0:
        DraftFragment.Companion companion = DraftFragment.Companion;
        // Processing starts before the sheet is dismissed, so an exception from startProcessing
        // leaves the sheet showing.
        fragment.startProcessing(entity);
        sheet.dismiss();
        return unit;
      default:
        DraftFragment.Companion companion2 = DraftFragment.Companion;
        // The menu sheet is closed before the confirmation dialog is built, so the confirmation
        // does not stack on top of it.
        sheet.dismiss();
        // requireActivity throws if the fragment is detached, so this must run while the fragment
        // is still attached.
        FragmentActivity activity = fragment.requireActivity();
        String title = fragment.getString(R.string.text_delete_recording);
        String description = fragment.getString(R.string.text_delete_recording_description);
        String negativeText = fragment.getString(R.string.text_no);
        // Yes runs a TaskAction built from the fragment, 5 and the recording. No is given no
        // action.
        DialogUtils.showDialog(
            activity,
            title,
            description,
            fragment.getString(R.string.text_yes),
            new TaskAction(fragment, 5, entity),
            negativeText, null, false, 96);
        return unit;
    }
  }
}
