package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ViewDataBinding;


/**
 * Supplies the row layout for {@link BindingListAdapter} and optional hooks
 * that run when a row binding is created and when an item is bound.
 */
public interface ItemBinder {

   /**
    * Default only checks binding. BindingListAdapter never passes a null item.
    */
   default void onBindItem(ViewDataBinding binding, Object item) {
      Intrinsics.checkNotNullParameter(binding, "binding");
   }

   int getItemLayoutId();

   /**
    * Runs once per newly created row binding. The default does nothing.
    */
   default void onBinding(ViewDataBinding binding) {
   }
}
