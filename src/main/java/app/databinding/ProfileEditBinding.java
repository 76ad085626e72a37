/*
 * Shows a user profile in an edit form. The User held in the view model's listState LiveData is
 * split into bio, avatar URL, email, full name, birthday, gender and uid, and each goes to one
 * view. A new view model (0x2), a listState emission (0x1) and invalidateAll (0x4) all fall in the
 * single mask 0x7, so any change refreshes every field together. Null inputs fall back to blank
 * text, a hidden email row, a default avatar or an empty-birthday string rather than failing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.binding.text.TextBindingAdapters;
import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.profile.actions.RecordingViewModel;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfileEditBinding extends FormScreenBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * The email row (slot 6), made visible only when the user has a non-null email.
     */
    public final RelativeLayout rowRoot;

    static {
        viewIdIndex.put(R.id.rootView, 9);
        viewIdIndex.put(R.id.appBar, 10);
        viewIdIndex.put(R.id.toolbar, 11);
        viewIdIndex.put(R.id.toolbarTitle, 12);
        viewIdIndex.put(R.id.btnSave, 13);
        viewIdIndex.put(R.id.layoutFullName, 14);
        viewIdIndex.put(R.id.lblFullName, 15);
        viewIdIndex.put(R.id.lblId, 16);
        viewIdIndex.put(R.id.lblBirthday, 17);
        viewIdIndex.put(R.id.lblGender, 18);
        viewIdIndex.put(R.id.lblEmail, 19);
        viewIdIndex.put(R.id.lblBio, 20);
        viewIdIndex.put(R.id.container, 21);
    }

    public ProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots: 0–8 are views found by tag, whose tags the constructor clears, and 9–21 come
        // from viewIdIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, viewIdIndex));
    }

    private ProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[13], (FragmentContainerView) bindings[21],
                (EditText) bindings[8], (AppCompatImageView) bindings[1], (RelativeLayout) bindings[14],
                (LinearLayout) bindings[9], (Toolbar) bindings[11], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3]);
        this.messageInput.setTag(null);
        this.sendButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.rowRoot = (RelativeLayout) bindings[6];
        this.rowRoot.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.hintView.setTag(null);
        this.statusView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Called last so the first pass finds rowRoot and every base-class view already assigned.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a listState emission that lands
            // mid-pass for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecordingViewModel viewModel = this.viewModel;
        // Starts true and is cleared for any gender other than 2, so it ends true only for gender
        // 2.
        boolean isFemale = true;
        Date birthdayDate = null;
        String uiModelEmail;
        String uiModelSubtitle;
        int uiModelGender;
        boolean uiModelGenderInt1;
        int viewVISIBLE;
        String uiModelFooter;
        String uiModelAvatarUrl;
        String uiModelFullName;
        String uiModelBirthday;

        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData viewModelListState = null;
            if (viewModel != null) {
                // read viewModel.listState
                viewModelListState = viewModel.listState;
            }
            // Observes listState in slot 0; a new User emitted there reaches onChangeList, which
            // sets 0x1.
            updateLiveDataRegistration(0, viewModelListState);

            User uiModel = null;
            if (viewModelListState != null) {
                // read viewModel.listState.getValue()
                uiModel = (User) viewModelListState.getValue();
            }

            long uiModelUid;
            if (uiModel != null) {
                uiModelEmail = uiModel.getEmail();
                uiModelSubtitle = uiModel.getBio();
                uiModelFullName = uiModel.getFullName();
                uiModelAvatarUrl = uiModel.getAvatar();
                uiModelBirthday = uiModel.getBirthday();
                uiModelGender = uiModel.getGender();
                uiModelUid = uiModel.getUid();
            } else {
                // A null user gives uid 0, gender 0 and null strings, so the ID field shows "0" and
                // the gender text falls through to the secret string.
                uiModelUid = 0L;
                uiModelGender = 0;
                uiModelEmail = null;
                uiModelSubtitle = null;
                uiModelFullName = null;
                uiModelAvatarUrl = null;
                uiModelBirthday = null;
            }
            // read (uiModel.email) != (null)
            boolean uiModelHasEmail = (uiModelEmail) != (null);

            // read uiModel.gender == 1
            uiModelGenderInt1 = (uiModelGender) == (1);
            // Example: uid 42 gives the ID field (txtId) the text "42"; btnSave keeps its word.
            uiModelFooter = Long.toString(uiModelUid);
            // Only null counts as missing: an empty email string still leaves rowRoot visible.
            if((dirtyFlags & 0x7L) != 0) {
                if(uiModelHasEmail) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Bit 0x20, set when gender is not 1, is what lets the female-or-secret choice below
            // run.
            if((dirtyFlags & 0x7L) != 0) {
                if(uiModelGenderInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read (uiModel.email) != (null) ? View.VISIBLE : View.GONE
                viewVISIBLE = ((uiModelHasEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        } else {
            // With no input bit set, the locals get neutral values; no view is written, because
            // the final block also needs 0x7.
            uiModelGender = 0;
            viewVISIBLE = 0;
            uiModelGenderInt1 = false;
            uiModelFullName = null;
            uiModelBirthday = null;
            uiModelFooter = null;
            uiModelEmail = null;
            uiModelSubtitle = null;
            uiModelAvatarUrl = null;
        }

        String genderText;
        // Traced: gender 2 yields text_gender_female, while any other non-1 value, for example 0
        // or 3, yields text_gender_secret.
        if ((dirtyFlags & 0x20L) != 0) {
                // read uiModel.gender == 2
                if (uiModelGender != 2) {
                    isFemale = false;
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(isFemale) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read uiModel.gender == 2 ? @string/text_gender_female : @string/text_gender_secret
            genderText = this.statusView.getResources().getString(isFemale ? R.string.text_gender_female : R.string.text_gender_secret);
        } else {
            genderText = null;
        }

        // The male check runs after the female-or-secret choice and overwrites genderText for
        // gender 1.
        if ((dirtyFlags & 0x7L) != 0) {
            if (uiModelGenderInt1) {
                // read uiModel.gender == 1 ? @string/text_gender_male
                genderText = this.statusView.getResources().getString(R.string.text_gender_male);
            }
        } else {
            genderText = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Bio goes to messageInput, the avatar to sendButton, email to countView, full name to
            // hintView, gender text to statusView and uid to titleView.
            TextBindingAdapters.setText(this.messageInput, uiModelSubtitle);
            // ic_avatar_default is loaded from the button's context on each pass and passed to
            // loadImage with the URL, which may be null.
            ViewBindings.loadImage(this.sendButton, uiModelAvatarUrl, AppUtils.loadDrawable(this.sendButton.getContext(), R.drawable.ic_avatar_default), null, true, false, true, 0, false, null);
            this.rowRoot.setVisibility(viewVISIBLE);
            // A null birthday string skips parsing and leaves birthdayDate null.
            if (uiModelBirthday != null) {
                birthdayDate = AppUtilsKt.parseDate(uiModelBirthday);
            }
            // A parsed date is shown as a two-digit day, full month name and four-digit year in
            // the default locale; a null result shows profile_edit_birthday_empty.
            if (birthdayDate != null) {
                this.subtitleView.setText(new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault()).format(birthdayDate));
            } else {
                this.subtitleView.setText(R.string.profile_edit_birthday_empty);
            }
            TextBindingAdapters.setText(this.countView, uiModelEmail);
            TextBindingAdapters.setText(this.hintView, uiModelFullName);
            TextBindingAdapters.setText(this.statusView, genderText);
            TextBindingAdapters.setText(this.titleView, uiModelFooter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside 0x7, so a full rebind recomputes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            viewModel = (RecordingViewModel) variable;
            synchronized(this) {
                // 0x2 makes the next pass read listState from the new view model and move the
                // slot-0 observer onto it.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeList(androidx.lifecycle.LiveData list, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, sets 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
