/*
 * Packs two no-argument actions for the explore recording screen into one Function0, chosen by
 * kind. Kind 0 builds the trending-recordings adapter, with a CallbackDispatcher bound to the
 * activity as its click listener. Any other kind opens a fixed rules article through
 * LinkUtils.openUrl, titled with the rules string, and returns Unit.
 */
package app.explore;

import app.dispatch4.CallbackDispatcher;

import app.binding.view.LinkUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.explore.ExploreRecordingActivity;

import kotlin.Unit;

public final class ExploreRecordingAction implements kotlin.jvm.functions.Function0
{
    // Selects which of the grouped actions this instance runs.
    public final int kind;
    public final ExploreRecordingActivity activity;

    public ExploreRecordingAction(ExploreRecordingActivity exploreRecordingActivity, int i) {
        this.kind = i;
        this.activity = exploreRecordingActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ExploreRecordingActivity exploreRecordingActivity = this.activity;
        // Only kind 0 takes the first branch; 1, 2 or any other value all open the article.
        switch (i) {
            case 0: {
                ExploreRecordingActivity.Companion companion = ExploreRecordingActivity.Companion;
                return new TrendingRecordingAdapter(new CallbackDispatcher(exploreRecordingActivity, 10));
            }
            default: {
                ExploreRecordingActivity.Companion companion = ExploreRecordingActivity.Companion;
                LinkUtils.openUrl(exploreRecordingActivity, "https://app.example/articles/trending", exploreRecordingActivity.getString(R.string.txt_rules), false, false);
                return Unit.INSTANCE;
            }
        }
    }
}
