/*
 * Row holder that keeps the data binding whose root view is the row, so bindItem can set variables
 * on it.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public class BindingViewHolder extends RecyclerView.ViewHolder {
   public final ViewDataBinding binding;

   public BindingViewHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
   }

   public final ViewDataBinding getBinding() {
      return this.binding;
   }
}
