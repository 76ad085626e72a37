/*
 * List view model for drafts. Each page load runs as a coroutine in the view model's scope, so
 * loads are cancelled when the view model is cleared.
 */
package app.draft;

import app.coroutine.ExploreRecordingsCoroutine;

import app.viewmodel.ListViewModel;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;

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
  public final void loadPage(int position) {
    // The job receives the requested position and this view model. Each call starts a new job.
    final ExploreRecordingsCoroutine job =
            new ExploreRecordingsCoroutine(position, this, null);
    app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, job, 3);
  }
}
