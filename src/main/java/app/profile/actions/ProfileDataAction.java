/*
 * Reacts to profile data observed on the profile fragment, selected by `variant`. Variant 0 sets
 * up the content pager and its tabs once, on the first user value. Variant 1 persists the loaded
 * user and its meta to preferences, starts a reload in the view model's scope and refreshes the
 * pager pages. Any other variant drives the pull-to-refresh spinner. Variant 1 reads
 * `adapterPager`, which only variant 0 assigns, so the pager must be set up before a non-null user
 * reaches variant 1.
 */
package app.profile.actions;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserMeta;
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment;

import app.databinding.AbstractProfileBinding;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import prefs.AppPrefs;

public final class ProfileDataAction implements Function1 {
    public final int variant;
    public final ProfileFragment fragment;

    public ProfileDataAction(ProfileFragment profileFragment, int i) {
        this.variant = i;
        this.fragment = profileFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        ProfileFragment profileFragment = this.fragment;
        switch (i) {
            case 0:
                User user = (User) obj;
                // `hasPendingPager` makes setup one-time, because re-attaching a
                // `TabLayoutMediator` and replacing the adapter on each user update would reset
                // the pager.
                if (!profileFragment.hasPendingPager) {
                    profileFragment.hasPendingPager = true;
                    profileFragment.adapterPager = new CommentPagerAdapter(profileFragment.requireActivity(), profileFragment.getUserId(), 4);
                    ViewPager2 viewPager2 = ((AbstractProfileBinding) profileFragment.getBinding()).contentPager;
                    CommentPagerAdapter commentPagerAdapter = profileFragment.adapterPager;
                    if (commentPagerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterPager");
                        throw null;
                    }
                    viewPager2.setAdapter(commentPagerAdapter);
                    // The mediator gets its tab titles from `ProfileTabsCallback`, which knows 4
                    // pages; `attach` must follow `setAdapter` so the tabs are built from the
                    // adapter.
                    new TabLayoutMediator(((AbstractProfileBinding) profileFragment.getBinding()).tabLayout, ((AbstractProfileBinding) profileFragment.getBinding()).contentPager, new ProfileTabsCallback(profileFragment)).attach();
                    break;
                }
                break;
            case 1:
                // A null user stops here: nothing is saved, reloaded or refreshed.
                if (((User) obj) != null) {
                    AppPrefs.put((User) obj, "current_user");
                    User user2 = (User) obj;
                    UserMeta meta = user2 != null ? user2.getMeta() : null;
                    if (meta != null) {
                        // Meta is stored under its own key only when present, so a user without
                        // meta keeps any earlier stored meta.
                        AppPrefs.put(meta, "current_user_meta");
                    }
                } else {
                    break;
                }
                RecordingViewModel fragmentFunction = profileFragment.createViewModel();
                int id = ((User) obj).getId();
                boolean viewer = profileFragment.viewer;
                // The load runs in the view model's coroutine scope, so it is cancelled with the
                // view model and not with this callback.
                app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(fragmentFunction), null, null, new UserLoadCoroutine(fragmentFunction, id, viewer, null, 1), 3);
                CommentPagerAdapter commentPagerAdapter2 = profileFragment.adapterPager;
                if (commentPagerAdapter2 == null) {
                    // Throws if variant 0 never ran, because the pager is only created there.
                    Intrinsics.throwUninitializedPropertyAccessException("adapterPager");
                    throw null;
                }
                commentPagerAdapter2.refreshPages();
                break;
            default:
                ((AbstractProfileBinding) profileFragment.getBinding()).refreshLayout.setRefreshing(Intrinsics.areEqual((Boolean) obj, Boolean.TRUE));
                break;
        }
        return unit;
    }
}
