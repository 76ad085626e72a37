/*
 * Serves the profile screen in three roles through one object bound to the fragment. As a refresh
 * listener it reloads profile data. As a tab strategy it gives titles to the four pages of the
 * profile pager. As an image loader it loads image paths with Glide. The tab titles must follow
 * the page order of the pager adapter that `ProfileDataAction` creates.
 */
package app.profile.actions;

import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment;

import app.binding.view.GlideRequestManager;
import app.chat.Helpers;
import com.stfalcon.imageviewer.loader.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProfileTabsCallback implements SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy, ImageLoader {
    public final ProfileFragment fragment;

    public ProfileTabsCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // swiperefresh.RefreshListener
    public final void onRefresh() {
        // Pull-to-refresh delegates entirely to the fragment; the spinner is cleared elsewhere,
        // when the refreshing flag observed by `ProfileDataAction` turns false.
        this.fragment.reloadProfileData();
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        ProfileFragment profileFragment = this.fragment;
        String string;
        // Page order: 0 recordings, 1 waiting duets, 2 playlists, 3 info.
        if (i == 0) {
            string = profileFragment.getString(R.string.title_recording);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else if (i == 1) {
            string = profileFragment.getString(R.string.title_waiting_duet);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else if (i == 2) {
            string = profileFragment.getString(R.string.title_playlist);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else if (i == 3) {
            string = profileFragment.getString(R.string.txt_info);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else {
            // Any index outside 0 to 3 fails fast, so adding a pager page without adding a title
            // here crashes when the tabs are attached.
            throw new IllegalArgumentException(Helpers.prependInt(i, "Unknown page index: "));
        }
        tab.setText(string);
    }

    @Override // images.ImageLoaderCallback
    public final void loadImage(ImageView imageView, Object obj) {
        // The image viewer passes the item as `Object`; this loader works only for string paths or
        // URLs.
        String str = (String) obj;
        ProfileFragment profileFragment = this.fragment;
        // Glide is tied to the fragment's lifecycle, so loads stop when the fragment is destroyed.
        com.bumptech.glide.Glide.with(profileFragment).load(str).into(imageView);
    }
}
