/*
 * Holds the settings screen's views for a data binding subclass. That subclass finds each view in
 * the inflated layout and passes it to the protected constructor, which stores it once in a public
 * final field. The class declares no variables and no binding logic, so all rebinding behaviour
 * lives in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

/** Views of the settings screen. */
public abstract class BaseSettingsBinding extends ViewDataBinding {

    /**
     * The fields follow the constructor's parameter order, which is alphabetical by name. A
     * subclass must pass its views in this same order: most neighbouring parameters are TextViews,
     * so swapping two of them would still compile and would wire the wrong row.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView btnJoinGroup;

    @NonNull
    public final TextView btnLogout;

    @NonNull
    public final TextView btnPrivacy;

    @NonNull
    public final TextView btnRoutingDebug;

    @NonNull
    public final TextView btnSettingAccount;

    @NonNull
    public final TextView btnSettingNotification;

    @NonNull
    public final TextView btnSettingPrivacy;

    @NonNull
    public final TextView btnSupport;

    /**
     * This row is typed RelativeLayout, like changeLanguage and clearCache, rather than TextView.
     * Code that reaches these rows cannot call setText on them without another view.
     */
    @NonNull
    public final RelativeLayout btnSwitchAccount;

    @NonNull
    public final TextView btnTerms;

    @NonNull
    public final RelativeLayout changeLanguage;

    @NonNull
    public final TextView checkVersion;

    @NonNull
    public final TextView clear1;

    @NonNull
    public final RelativeLayout clearCache;

    /**
     * The account avatar is the only image view here; code that sets the picture works on this
     * AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView currentAccountAvatar;

    @NonNull
    public final TextView lblCapacity;

    @NonNull
    public final TextView lblLanguage;

    /**
     * Held as a plain View, so only View methods such as setVisibility can be used on it without a
     * cast.
     */
    @NonNull
    public final View switchAccountLine;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View toolbarLine;

    protected BaseSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            AppBarLayout appBar,
            TextView btnJoinGroup,
            TextView btnLogout,
            TextView btnPrivacy,
            TextView btnRoutingDebug,
            TextView btnSettingAccount,
            TextView btnSettingNotification,
            TextView btnSettingPrivacy,
            TextView btnSupport,
            RelativeLayout btnSwitchAccount,
            TextView btnTerms,
            RelativeLayout changeLanguage,
            TextView checkVersion,
            TextView clear1,
            RelativeLayout clearCache,
            AppCompatImageView currentAccountAvatar,
            TextView lblCapacity,
            TextView lblLanguage,
            View switchAccountLine,
            Toolbar toolbar,
            View toolbarLine) {
        // Passes a local field count of 0, so the binding reserves no slots for observable fields,
        // and a subclass cannot register LiveData or observables through this base.
        super(bindingComponent, root, 0);
        // Each field is assigned exactly once here and is never null-checked. A null view from the
        // subclass fails only later, where that field is used.
        this.appBar = appBar;
        this.btnJoinGroup = btnJoinGroup;
        this.btnLogout = btnLogout;
        this.btnPrivacy = btnPrivacy;
        this.btnRoutingDebug = btnRoutingDebug;
        this.btnSettingAccount = btnSettingAccount;
        this.btnSettingNotification = btnSettingNotification;
        this.btnSettingPrivacy = btnSettingPrivacy;
        this.btnSupport = btnSupport;
        this.btnSwitchAccount = btnSwitchAccount;
        this.btnTerms = btnTerms;
        this.changeLanguage = changeLanguage;
        this.checkVersion = checkVersion;
        this.clear1 = clear1;
        this.clearCache = clearCache;
        this.currentAccountAvatar = currentAccountAvatar;
        this.lblCapacity = lblCapacity;
        this.lblLanguage = lblLanguage;
        this.switchAccountLine = switchAccountLine;
        this.toolbar = toolbar;
        this.toolbarLine = toolbarLine;
    }
}
