/*
 * Base for data-binding screens tied to a BaseViewModel subclass. attachBaseContext first swaps in
 * a context for the saved language. onCreate then inflates getLayoutId, binds the content root,
 * hands the view model to the binding and starts a lifecycle-scoped coroutine. binding stays null
 * until that point, so getViewBinding throws if called earlier. The class also adds slide
 * transitions on open and finish, keyboard hiding on outside taps, and loading and message
 * dialogs.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.LifecycleOwnerKt;


import java.util.Locale;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.binding.view.LocaleHelper;

import app.duet.monitor.LazyProvider;

public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
   public static final int FLAG_NONE = 0;
   /**
    * Null until onCreate binds the content view; read it through getViewBinding, which throws
    * instead of returning null.
    */
   public B binding;
   public boolean animateExit = true;

   /**
    * Apply the user's language preference to the locale before any
    * UI resources are inflated.
    */
   @Override
   public final void attachBaseContext(Context newBase) {
      String defaultLang = Locale.getDefault().getLanguage();
      SharedPreferences prefs =
              PreferenceManager.getDefaultSharedPreferences(newBase);
      // Read through newBase because this activity has no base context yet. When nothing was
      // saved, the current default language is used, so the wrap is still applied.
      String savedLang = prefs.getString("Locale.Helper.Selected.Language", defaultLang);
      super.attachBaseContext(LocaleHelper.wrapContext(newBase, savedLang));
   }

   public abstract VM getViewModel();

   @Override
   public void finish() {
      super.finish();
      // The transition call must follow finish so it applies to this closing animation; setting
      // animateExit to false keeps the system default.
      if (animateExit) {
         overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int layoutId = getLayoutId();
      this.setContentView(layoutId);
      // setContentView put the inflated layout under android.R.id.content, so child 0 is its root.
      // bind returns null if that layout is not a data-binding layout, and the next check turns
      // that into a NullPointerException.
      ViewDataBinding contentBinding = DataBindingUtil.bind(
              ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
      Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
      this.binding = (B) contentBinding;

      ViewDataBinding viewBinding = this.getViewBinding();
      // getViewModel is called during onCreate, so subclasses must be able to supply it by now; it
      // goes into binding variable id 30.
      viewBinding.setVariable(30, this.getViewModel());
      this.getViewBinding().setLifecycleOwner(this);
      viewBinding.getRoot().setClickable(true);
      // Applies the bindings now rather than on the next frame, so the first draw already shows
      // view model values.
      viewBinding.executePendingBindings();
      // The coroutine runs in the lifecycle scope and is cancelled when the activity is destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartedCollectionA(this));
   }

   public abstract int getLayoutId();

   /**
    * When true, a tap outside the focused text field clears its focus and hides the keyboard. A
    * screen that handles the keyboard itself turns it off.
    */
   public boolean hideKeyboardOnTouch = true;

   @Override
   public boolean dispatchTouchEvent(android.view.MotionEvent event) {
      // Checked only on ACTION_DOWN, so once per gesture; a tap inside the field's visible bounds
      // keeps focus.
      if (hideKeyboardOnTouch && event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
         android.view.View focused = getCurrentFocus();
         if (focused instanceof android.widget.EditText) {
            android.graphics.Rect bounds = new android.graphics.Rect();
            focused.getGlobalVisibleRect(bounds);
            if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
               focused.clearFocus();
               android.view.inputmethod.InputMethodManager keyboard =
                       (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
               if (keyboard != null) {
                  keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
               }
            }
         }
      }
      // The event is always passed on, so the tap still reaches the view under it after the
      // keyboard is hidden.
      return super.dispatchTouchEvent(event);
   }

   /**
    * Access the view binding for this activity.
    */
   public final B getViewBinding() {
      B binding = this.binding;
      if (binding != null) {
         return binding;
      } else {
         // This call always throws, so the method never returns null.
         Intrinsics.throwUninitializedProperty("viewBinding");
         throw null;
      }
   }

   public final void showDialog(String message) {
      DialogUtils.showTextDialog(
              this, null, message,
              getString(R.string.ok),
              new LazyProvider(3),
              null, true, 241);
   }

   /**
    * Dismisses the loading dialog and shows the given text,
    * unless it is null or blank.
    */
   public final void openExternal(String url) {
      // When the text is skipped, the loading dialog is left showing.
      if (url != null && !StringsKt.isBlank(url)) {
         DialogUtils.dismissLoadingDialog();
         AppUtilsKt.showToast(this, url);
      }
   }

   /**
    * Show or dismiss the loading dialog.
    * Subclasses can override this to control the UI.
    */
   public void setLoading(boolean isLoading) {
      // RefreshListActivity overrides this with an empty body, so list screens never show this
      // dialog.
      if (isLoading) {
         DialogUtils.showLoadingDialog(this);
      } else {
         DialogUtils.dismissLoadingDialog();
      }
   }

   public void startActivityWithTransition(Intent intent) {
      super.startActivity(intent);
      // Mirrors finish: opening screens slide in from the right, and closing ones slide out to the
      // right.
      overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
   }
}
