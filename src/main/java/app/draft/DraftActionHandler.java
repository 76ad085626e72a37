/*
 * Handles a tapped draft recording in one of two ways, chosen by kind. Kind 0 starts processing it
 * in the fragment right away. Any other kind opens a bottom sheet menu for it. Each of the sheet's
 * two rows gets a DraftMenuAction bound to the same fragment, recording and dialog, so whichever
 * row is tapped can dismiss the sheet after acting.
 */
package app.draft;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.view.ViewBindings;

import app.databinding.TripleLayoutBinding;

import app.entity.RecordingEntity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.fenmevik.karaoke.R;

import com.fenmevik.karaoke.ui.screen.profile.draft.DraftFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DraftActionHandler implements Function1 {
  public final int kind;
  public final DraftFragment fragment;

  public DraftActionHandler(DraftFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object obj) {
    Unit unit = Unit.INSTANCE;
    final DraftFragment fragment = this.fragment;
    // Any argument other than a RecordingEntity fails this cast with ClassCastException. A null
    // passes the cast and is rejected by the check that follows.
    final RecordingEntity recordingEntity = (RecordingEntity) obj;
    switch (this.kind) {
      case 0:
        DraftFragment.Companion companion = DraftFragment.Companion;
        Intrinsics.checkNotNullParameter(recordingEntity, "it");
        fragment.startProcessing(recordingEntity);
        return unit;
      default:
        DraftFragment.Companion companion2 = DraftFragment.Companion;
        Intrinsics.checkNotNullParameter(recordingEntity, "it");
        // The layout is inflated with no parent and is not attached, because the dialog takes its
        // root view as content on the next lines.
        final TripleLayoutBinding binding = (TripleLayoutBinding) DataBindingUtil.inflate(
                LayoutInflater.from(fragment.requireContext()), R.layout.draft_menu_bottom_sheet, null, false);
        // requireContext throws if the fragment is no longer attached, so this branch needs a live
        // fragment.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();
        LinearLayout firstLayout = binding.firstLayout;
        Intrinsics.checkNotNullExpressionValue(firstLayout, "menuContinue");
        // The fragment-first constructor builds the kind 0 action, which starts processing and
        // then dismisses the sheet.
        ViewBindings.setOnClickAction(firstLayout, new DraftMenuAction(fragment, recordingEntity, bottomSheetDialog));
        LinearLayout secondLayout = binding.secondLayout;
        Intrinsics.checkNotNullExpressionValue(secondLayout, "menuDelete");
        // The dialog-first constructor builds the kind 1 action, which dismisses the sheet and
        // then asks the user to confirm deletion.
        ViewBindings.setOnClickAction(secondLayout, new DraftMenuAction(bottomSheetDialog, fragment, recordingEntity));
        return unit;
    }
  }
}
