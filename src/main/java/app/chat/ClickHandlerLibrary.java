// ClickHandlerLibrary: the cases of ClickHandler that drive LIBRARY internals, which R8 had merged into ClickHandler and
// that nothing in the app creates, moved out verbatim: the image and view item binders' clicks (kinds 3 and 4), over
// binder.ImageItemBinder, binder.ViewItemBinder, media.MediaItem and listener.ItemClickListener, which stand nowhere in
// the tree. This file is not built (see README, "Files left out of the build").
package app.chat;

import binder.ImageItemBinder;
import binder.ViewItemBinder;
import listener.ItemClickListener;
import media.MediaItem;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.Image;
import com.fenmevik.karaoke.data.model.User;
import java.util.ArrayList;
import java.util.Iterator;
import app.binding.view.AppUtilsKt;
import comment.CommentAdapter;
import app.databinding.CommentItemBinding2;
import app.databinding.ImageItemBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.UserItemBindingBase;
import app.databinding.UserItemBinding2;
import app.image.ImageAdapter;
import app.user.list.InviteFriendsAdapter;
import app.viewmodel.BindingViewHolder;
import kotlin.jvm.functions.Function3;

final class ClickHandlerLibrary implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    ClickHandlerLibrary(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                ImageItemBinder binder = (ImageItemBinder) this.first;
                AppCompatImageView imageView = (AppCompatImageView) this.second;
                MediaItem item = (MediaItem) this.third;
                ItemClickListener clickListener = binder.clickListener;
                if (clickListener != null) {
                    // Image binders report true here, and view binders report false in kind 4.
                    clickListener.onItemClick(imageView, item, true);
                }
                return;
            }
            case 4: {
                ViewItemBinder binder = (ViewItemBinder) this.first;
                View itemView = (View) this.second;
                MediaItem item = (MediaItem) this.third;
                ItemClickListener clickListener = binder.clickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(itemView, item, false);
                }
                return;
            }
        }
    }
}
