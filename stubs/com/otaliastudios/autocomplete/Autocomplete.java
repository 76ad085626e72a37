// Stand-in for otaliastudios Autocomplete (own code): watches an EditText and shows the presenter in a PopupWindow under it while the policy says so.
package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.PopupWindow;

public final class Autocomplete<T> implements TextWatcher {
    private final EditText source;
    private final RecyclerViewPresenter<T> presenter;
    private final AutocompletePolicy policy;
    private final AutocompleteCallback<T> callback;
    private final PopupWindow popup;
    private boolean block;

    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        presenter = builder.presenter;
        policy = builder.policy;
        callback = builder.callback;
        popup = new PopupWindow(source.getContext());
        popup.setBackgroundDrawable(builder.background);
        popup.setElevation(builder.elevation);
        // A popup that the platform closes itself, such as on a touch outside, bypasses
        // dismissPopup here, so neither policy.onDismiss nor the visibility callback runs; the
        // library reports that close through a dismiss listener.
        popup.setOutsideTouchable(true);
        presenter.owner = this;
        source.addTextChangedListener(this);
    }

    public static <T> Builder<T> on(EditText source) {
        return new Builder<>(source);
    }

    public boolean isPopupShowing() {
        return popup.isShowing();
    }

    public void showPopup(CharSequence query) {
        if (!popup.isShowing()) {
            RecyclerViewPresenter.PopupDimensions size = presenter.getPopupDimensions();
            popup.setContentView(presenter.getView());
            popup.setWidth(size.width);
            popup.setHeight(size.height);
            popup.showAsDropDown(source);
            if (callback != null) {
                callback.onPopupVisibilityChanged(true);
            }
        }
        presenter.onQuery(query);
    }

    public void dismissPopup() {
        if (popup.isShowing()) {
            popup.dismiss();
            policy.onDismiss(source.getText());
            if (callback != null) {
                callback.onPopupVisibilityChanged(false);
            }
        }
    }

    void onItemClicked(T item) {
        if (callback == null) {
            return;
        }
        boolean saved = block;
        block = true;
        if (callback.onPopupItemClicked(source.getText(), item)) {
            dismissPopup();
        }
        block = saved;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (block) {
            return;
        }
        int cursor = Selection.getSelectionEnd(s);
        if (popup.isShowing() && policy.shouldDismissPopup(s, cursor)) {
            dismissPopup();
        } else if (popup.isShowing() || policy.shouldShowPopup(s, cursor)) {
            showPopup(policy.getQuery(s));
        }
    }

    public static final class Builder<T> {
        private final EditText source;
        private RecyclerViewPresenter<T> presenter;
        private AutocompletePolicy policy;
        private AutocompleteCallback<T> callback;
        private Drawable background;
        private float elevation;

        Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(RecyclerViewPresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompletePolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> with(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Autocomplete<T> build() {
            if (presenter == null) {
                throw new IllegalStateException("Autocomplete needs a presenter");
            }
            if (policy == null) {
                policy = new CharPolicy('@');
            }
            return new Autocomplete<>(this);
        }
    }
}
