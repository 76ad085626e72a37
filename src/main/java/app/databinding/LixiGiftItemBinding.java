/*
 * Binds one LixiGiftPackageItem to a gift cell: the gift's image goes into iconView, and the
 * quantity, passed with "x" to StringFormatter.concat, goes into priceView. setVariable with id 22
 * stores the item and sets bit 1, and invalidateAll sets bit 2. executeBindings clears both bits
 * under the lock and recomputes both views whenever either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.text.StringFormatter;

import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.LixiGiftPackageItem;

public class LixiGiftItemBinding extends GiftItemBinding2 {
   public long mDirtyFlags = -1L;
   public LixiGiftItemBinding(DataBindingComponent component, View root) {
      // All three views, the root and its two children, are located without an id map, so null is
      // passed for it.
      this(component, root, mapBindings(component, root, 3, null, null));
   }

   private LixiGiftItemBinding(DataBindingComponent component, View root, Object[] views) {
      super(component, root, (ImageView)views[1], (TextView)views[2]);
      this.iconView.setTag((Object)null);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      this.priceView.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      LixiGiftPackageItem giftItem = this.giftItem;
      // These defaults apply when the item is null: quantity stays 0, so the text is built from
      // "x" and "0", and image stays null.
      int quantity = 0;
      String quantityText = null;
      String image = null;
      if ((dirtyFlags & 3L) != 0L) {
         Gift gift = null;
         if (giftItem != null) {
            gift = giftItem.getGift();
            quantity = giftItem.getQuantity();
         }

         // An item with no gift still supplies its quantity, while the image passed to loadImage
         // stays null.
         if (gift != null) {
            image = gift.getImage();
         }

         quantityText = StringFormatter.concat("x", Integer.toString(quantity));
      }

      if ((dirtyFlags & 3L) != 0L) {
         ViewBindings.loadImage(this.iconView, image, null, null, false, false, false, 0, false, null);
         TextBindingAdapters.setText(this.priceView, quantityText);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Any id other than 22 is refused with false; a value of another type under id 22 fails the
      // cast with ClassCastException.
      if (22 == variableId) {
         this.giftItem = (LixiGiftPackageItem)variable;
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(22);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }
}
