/*
 * Supplies the profile pager's pages by position, each built with the user id: two recording lists
 * that differ only by feed source type, a playlist page and an info page. The pager's size is the
 * count passed in, not the number of known pages. The mutable filter is read only when a recording
 * page is built. refreshPages walks the fragments held by the base adapter and calls onCompleted
 * on each list page.
 */
package app.profile.actions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.CompletionListener;
import app.enums.FeedSource;
import app.tabs.BaseTabAdapter;

import com.fenmevik.karaoke.ui.screen.profile.draft.DraftFragment;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistFragment;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommentPagerAdapter extends BaseTabAdapter {
    /**
     * Keep this between 1 and 4, because createFragment knows only positions 0 to 3. A larger
     * count makes the pager ask for a position that throws.
     */
    public final int pageCount;
    public final int userId;
    /**
     * This is null unless set. Setting it after a recording page exists does not reach that page,
     * because the value is passed only when the page is built.
     */
    public String filter;

    public CommentPagerAdapter(FragmentActivity activity, int userId, int pageCount) {
        super(activity);
        this.userId = userId;
        this.pageCount = pageCount;
    }

    // Falls back to user id 0 and three pages for the arguments flagged in mask.
    public CommentPagerAdapter(FragmentActivity activity, int userId, int pageCount, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces userId with 0 and bit 4 replaces pageCount with 3. For example, mask 6
        // gives user 0 and pages 0 to 2, which leaves out the info page.
        this(activity, (mask & 2) != 0 ? 0 : userId, (mask & 4) != 0 ? 3 : pageCount);
    }

    public final void refreshPages() {
       for (Fragment it : (List<Fragment>) this.getFragments2()) {
          // Only the recording, draft and playlist fragments are notified. Any other fragment,
          // such as the info page, is skipped.
          if (it instanceof ProfileRecordingFragment) {
             ((CompletionListener) it).onCompleted();
          } else if (it instanceof DraftFragment) {
             ((DraftFragment) it).onCompleted();
          } else if (it instanceof PlaylistFragment) {
             ((PlaylistFragment) it).onCompleted();
          }
       }

    }

    @Override
    public final int getItemCount() {
        return pageCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        int type;
        Bundle bundle;
        switch(position) {
           case 0:
              type = FeedSource.MOMENT.getType();
              fragment = ProfileRecordingFragment.Companion.newInstance(type, this.userId, this.filter);
              break;
           case 1:
              type = FeedSource.DUET_INVITE.getType();
              fragment = ProfileRecordingFragment.Companion.newInstance(type, this.userId, this.filter);
              break;
           case 2:
              fragment = new PlaylistFragment();
              bundle = new Bundle();
              bundle.putInt("user_id", this.userId);
              fragment.setArguments(bundle);
              break;
           case 3:
              fragment = new ProfileInfoFragment();
              bundle = new Bundle();
              bundle.putInt("user_id", this.userId);
              fragment.setArguments(bundle);
              break;
           default:
              throw (new AssertionError("Page " + position + " is out of CommentPagerAdapter bounds"));
        }

        return fragment;
    }
}
