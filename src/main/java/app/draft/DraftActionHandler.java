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

import gv.b_2;

import hv.m;

import ru.q0_2;

public final class DraftActionHandler implements b_2 {
  public final int kind;
  public final DraftFragment fragment;

  public DraftActionHandler(DraftFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object a(Object obj) {
    q0_2 unit = q0_2.a;
    final DraftFragment fragment = this.fragment;
    final RecordingEntity recordingEntity = (RecordingEntity) obj;
    // Kind 0 starts processing right away. Any other kind opens the draft menu sheet.
    switch (this.kind) {
      case 0:
        DraftFragment.Companion companion = DraftFragment.Companion;
        m.g(recordingEntity, "it");
        fragment.startProcessing(recordingEntity);
        return unit;
      default:
        DraftFragment.Companion companion2 = DraftFragment.Companion;
        m.g(recordingEntity, "it");
        // Inflated with no parent and not attached, because the sheet takes the view as its
        // content next.
        final TripleLayoutBinding binding = (TripleLayoutBinding) DataBindingUtil.inflate(
                LayoutInflater.from(fragment.e0()), R.layout.draft_menu_bottom_sheet, null, false);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.e0());
        bottomSheetDialog.setContentView(binding.d);
        bottomSheetDialog.show();
        LinearLayout firstLayout = binding.firstLayout;
        m.f(firstLayout, "menuContinue");
        // The argument order picks the action: (fragment, entity, sheet) is continue, kind 0.
        ViewBindings.setOnClickAction(firstLayout, new DraftMenuAction(fragment, recordingEntity, bottomSheetDialog));
        LinearLayout secondLayout = binding.secondLayout;
        m.f(secondLayout, "menuDelete");
        // (sheet, fragment, entity) is delete, kind 1. Swapping the argument order swaps the
        // actions.
        ViewBindings.setOnClickAction(secondLayout, new DraftMenuAction(bottomSheetDialog, fragment, recordingEntity));
        return unit;
    }
  }
}
