// Stand-in for ChatKit's MessagesListAdapter as the app's ChatKit fork uses it (own code): holds the rows (messages and date separators, newest first) and binds them through MessageHolders.
package com.stfalcon.chatkit.messages;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** One row: a message or a Date that separates days. */
    public static class Wrapper<DATA> {
        public DATA item;
        public boolean isSelected;

        public Wrapper(DATA item) {
            this.item = item;
        }
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message, int position);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    public final List<Wrapper> items = new ArrayList<>();
    public RecyclerView.LayoutManager layoutManager;
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;
    private OnMessageViewClickListener<MESSAGE> onMessageViewClickListener;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> listener) {
        onMessageClickListener = listener;
    }

    /** Taps on a whole row also go here, with the row view. */
    public void setOnMessageViewClickListener(OnMessageViewClickListener<MESSAGE> listener) {
        onMessageViewClickListener = listener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> listener) {
        onMessageLongClickListener = listener;
    }

    public OnMessageLongClickListener<MESSAGE> getOnMessageLongClickListener() {
        return onMessageLongClickListener;
    }

    /** Taps on the view with viewId inside any row go to the listener. */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.append(viewId, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.create(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position).item;
        holders.bind(holder, item, imageLoader);
        if (!(item instanceof IMessage)) {
            return;
        }
        MESSAGE message = (MESSAGE) item;
        View row = holder.itemView;
        row.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onMessageClick(message);
            }
            if (onMessageViewClickListener != null) {
                onMessageViewClickListener.onMessageViewClick(v, message);
            }
        });
        row.setOnLongClickListener(v -> {
            if (onMessageLongClickListener != null) {
                onMessageLongClickListener.onMessageLongClick(message, getMessagePositionById(message.getId()));
            }
            return true;
        });
        for (int i = 0; i < viewClickListeners.size(); i++) {
            View target = row.findViewById(viewClickListeners.keyAt(i));
            OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
            if (target != null) {
                target.setOnClickListener(v -> listener.onMessageViewClick(v, message));
            }
        }
    }

    /** Adds a new message at the newest end, with a date row first when it starts a new day. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean newDay = true;
        for (Wrapper wrapper : items) {
            if (wrapper.item instanceof IMessage) {
                newDay = !sameDay(((IMessage) wrapper.item).getCreatedAt(), message.getCreatedAt());
                break;
            }
        }
        int added = 1;
        // A null createdAt adds the message with no date row here; in ChatKit's adapter, once a
        // message is listed, the dates go to DateFormatter.isSameDay, which throws on null.
        if (newDay && message.getCreatedAt() != null) {
            items.add(0, new Wrapper<>(message.getCreatedAt()));
            added++;
        }
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, added);
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Replaces the row of the message with the same id; false when there is none. */
    public boolean update(MESSAGE message) {
        int position = getMessagePositionById(message.getId());
        if (position < 0) {
            return false;
        }
        items.set(position, new Wrapper<>(message));
        notifyItemChanged(position);
        return true;
    }

    public void deleteById(String id) {
        int position = getMessagePositionById(id);
        if (position >= 0) {
            // Only the message row goes, so a date row left with no messages stays; ChatKit's
            // adapter drops such headers after a delete.
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Row index of the message with this id, or -1. */
    public int getMessagePositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof IMessage && id != null && id.equals(((IMessage) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean sameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar first = Calendar.getInstance();
        first.setTime(date1);
        Calendar second = Calendar.getInstance();
        second.setTime(date2);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
