/*
 * RecyclerView ListAdapter whose rows are data-binding layouts supplied through ItemBinder.
 * onCreateViewHolder inflates getItemLayoutId, runs the onBinding hook once per holder and wraps
 * the binding in a BindingViewHolder. bindItem then puts the item into binding variable 22 and
 * calls onBindItem. List diffs run on a background executor.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;


import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

public abstract class BindingListAdapter extends ListAdapter implements ItemBinder {
   private static final ExecutorService DIFF_EXECUTOR = Executors.newSingleThreadExecutor();

   public BindingListAdapter(DiffUtil.ItemCallback callBack) {
      // All adapters share one single-thread executor, so diffs run one at a time in submit
      // order.
      super(new AsyncDifferConfig.Builder(callBack)
              .setBackgroundThreadExecutor(DIFF_EXECUTOR).build());
      Intrinsics.checkNotNullParameter(callBack, "callBack");
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      this.bindItem((BindingViewHolder) viewHolder, i);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      Intrinsics.checkNotNullParameter(viewGroup, "parent");

      LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
      int itemLayoutId = this.getItemLayoutId();
      // attachToParent is false because RecyclerView adds the row view itself.
      ViewDataBinding itemBinding = DataBindingUtil.inflate(layoutInflaterFrom, itemLayoutId, viewGroup, false);
      Intrinsics.checkNotNull(itemBinding);
      this.onBinding(itemBinding);
      return new BindingViewHolder(itemBinding);
   }

   @Override
   public final void submitList(List list) {
      // Copying gives a new list instance on each call. ListAdapter ignores a submit of the same
      // instance, so a list changed in place would otherwise not be diffed. A null list becomes an
      // empty one and clears the rows.
      super.submitList(new ArrayList<>((list != null) ? (Collection) list : CollectionsKt.emptyList()));
   }

   public void bindItem(BindingViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object item = this.getItem(position);
      ViewDataBinding binding = holder.binding;
      binding.setVariable(22, item);
      // Variable 22 is set even for a null item, but onBindItem only sees non-null items.
      if (item != null) {
         this.onBindItem(binding, item);
      }
      // Applies the row's bindings before it is laid out, so a recycled row never draws its
      // previous item.
      binding.executePendingBindings();
   }
}
