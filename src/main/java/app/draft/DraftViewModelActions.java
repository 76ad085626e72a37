package app.draft;

import app.coroutine.ExploreRecordingsCoroutine;

import app.viewmodel.ListViewModel;

import eg.f0_2;

import ga.d_2;

import kotlin.jvm.internal.Intrinsics;

import user.ApiHolder;

public final class DraftViewModelActions extends ListViewModel {
  public final ApiHolder recordingRepository;

  public DraftViewModelActions(ApiHolder recordingRepository) {
    super();
    Intrinsics.checkNotNullParameter(recordingRepository, "recordingRepository");
    this.recordingRepository = recordingRepository;
  }

  @Override
  public final void onItemSelected(int position) {
    // Each selection starts a new coroutine. This method does not cancel earlier ones, so rapid
    // selections can overlap.
    final ExploreRecordingsCoroutine job =
            new ExploreRecordingsCoroutine(position, this, null);
    f0_2.u(d_2.o(this), null, null, job, 3);
  }
}
