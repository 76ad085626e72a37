/*
 * Autocomplete presenter that shows matching users for a mention in a RecyclerView popup. It
 * forwards each typed query to a MentionListener and builds a MentionAdapter that shares its image
 * loader and user list.
 */
package ui.mention;

import android.content.Context;

import app.chat.adapter.ImageLoader;
import com.fenmevik.karaoke.data.model.User;
import com.otaliastudios.autocomplete.RecyclerViewPresenter;

import java.util.ArrayList;

public class MentionPopup extends RecyclerViewPresenter<User> {
    public MentionAdapter adapter;
    public final ImageLoader imageLoader;
    public MentionListener listener;
    /**
     * Starts empty rather than null, so the first adapter gets a list at once.
     */
    public ArrayList users = new ArrayList();

    public MentionPopup(Context context, ImageLoader imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public final PopupDimensions getPopupDimensions() {
        PopupDimensions config = new PopupDimensions();
        // A width of -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        config.width = -1;
        config.height = 380;
        return config;
    }

    @Override
    public final void onQuery(CharSequence charSequence) {
        MentionListener mentionListener = this.listener;
        // With no listener set, queries are dropped and the list keeps its current users.
        if (mentionListener != null) {
            mentionListener.onSearchChanged(charSequence);
        }
    }

    @Override
    public final MentionAdapter instantiateAdapter() {
        MentionAdapter mentionAdapter = new MentionAdapter(this);
        this.adapter = mentionAdapter;
        mentionAdapter.imageLoader = this.imageLoader;
        ArrayList arrayList = this.users;
        if (arrayList != null) {
            // The same list object is shared, so items added to users show in the adapter until
            // setItems swaps in a copy.
            mentionAdapter.users = arrayList;
        }
        return this.adapter;
    }
}
