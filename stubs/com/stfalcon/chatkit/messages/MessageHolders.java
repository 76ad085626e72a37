// Stand-in for ChatKit's MessageHolders as the app's ChatKit fork extends it (own code): picks a row layout per message kind and fills the row's standard views, or hands the row to the app's own holder.
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * ChatKit inflates its own default layout and holder class for each message kind, which bind their
 * views themselves; here a kind with no layout set gets a bare TextView, and only incoming text
 * can use an app holder.
 */
public class MessageHolders {
    static final int DATE = 0, TEXT = 1, IMAGE = 2, VIDEO = 3, STICKER = 4, VOICE = 5, HEADER = 6, TYPING = 7;
    static final int OUTCOMING = 16;

    /** Layout per view type; 0 means the built-in plain text row. */
    private final int[] layouts = new int[32];
    /** The app's own holder of incoming text rows (with its payload), or null for the plain row. */
    private Class<? extends BaseMessageViewHolder> incomingTextHolder;
    private Object incomingTextPayload;

    /** A row holder of the app's: it binds the whole row itself (ChatKit's BaseMessageViewHolder). */
    public abstract static class BaseMessageViewHolder<MESSAGE> extends RecyclerView.ViewHolder {
        public Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);
    }

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        incomingTextHolder = holder;
        incomingTextPayload = payload;
        layouts[TEXT] = layout;
        return this;
    }

    public MessageHolders setIncomingTextLayout(int layout) { layouts[TEXT] = layout; return this; }
    public MessageHolders setOutcomingTextLayout(int layout) { layouts[TEXT | OUTCOMING] = layout; return this; }
    public MessageHolders setIncomingImageLayout(int layout) { layouts[IMAGE] = layout; return this; }
    public MessageHolders setOutcomingImageLayout(int layout) { layouts[IMAGE | OUTCOMING] = layout; return this; }
    public MessageHolders setIncomingVideoLayout(int layout) { layouts[VIDEO] = layout; return this; }
    public MessageHolders setOutcomingVideoLayout(int layout) { layouts[VIDEO | OUTCOMING] = layout; return this; }
    public MessageHolders setIncomingStickerLayout(int layout) { layouts[STICKER] = layout; return this; }
    public MessageHolders setOutcomingStickerLayout(int layout) { layouts[STICKER | OUTCOMING] = layout; return this; }
    public MessageHolders setIncomingVoiceLayout(int layout) { layouts[VOICE] = layout; return this; }
    public MessageHolders setOutcomingVoiceLayout(int layout) { layouts[VOICE | OUTCOMING] = layout; return this; }
    public MessageHolders setHeaderLayout(int layout) { layouts[HEADER] = layout; layouts[HEADER | OUTCOMING] = layout; return this; }
    public MessageHolders setTypingLayout(int layout) { layouts[TYPING] = layout; layouts[TYPING | OUTCOMING] = layout; return this; }
    public MessageHolders setDateHeaderLayout(int layout) { layouts[DATE] = layout; return this; }

    int getViewType(Object item, String senderId) {
        if (!(item instanceof IMessage)) {
            return DATE;
        }
        IMessage message = (IMessage) item;
        int kind = TEXT;
        if (message instanceof MessageContentType.Typing && Boolean.TRUE.equals(((MessageContentType.Typing) message).getIsTyping())) {
            kind = TYPING;
        } else if (message instanceof MessageContentType.Header && ((MessageContentType.Header) message).getMessageHeader() != null) {
            kind = HEADER;
        } else if (message instanceof MessageContentType.Sticker && ((MessageContentType.Sticker) message).getStickerUrl() != null) {
            kind = STICKER;
        } else if (message instanceof MessageContentType.Video && ((MessageContentType.Video) message).getVideoUrl() != null) {
            kind = VIDEO;
        } else if (message instanceof MessageContentType.Voice && ((MessageContentType.Voice) message).getVoiceUrl() != null) {
            kind = VOICE;
        } else if (message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null) {
            kind = IMAGE;
        }
        boolean outcoming = message.getUser() != null && message.getUser().getId() != null && message.getUser().getId().equals(senderId);
        return outcoming ? kind | OUTCOMING : kind;
    }

    RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        int layout = layouts[viewType];
        if (layout == 0) {
            layout = layouts[viewType & ~OUTCOMING];
        }
        View view;
        if (layout != 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        } else {
            TextView text = new TextView(parent.getContext());
            text.setId(id(parent, "messageText"));
            text.setGravity(viewType == DATE ? Gravity.CENTER : (viewType & OUTCOMING) != 0 ? Gravity.END : Gravity.START);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = text;
        }
        if (viewType == TEXT && incomingTextHolder != null) {
            try {
                // Only a public (View, Object) constructor is tried; ChatKit also falls back to a
                // (View) constructor and to non-public ones, which throw IllegalStateException
                // here.
                return incomingTextHolder.getConstructor(View.class, Object.class).newInstance(view, incomingTextPayload);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return new RecyclerView.ViewHolder(view) { };
    }

    private static int id(View view, String name) {
        return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
    }

    private static <T extends View> T find(View row, String name) {
        int id = id(row, name);
        return id == 0 ? null : row.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    void bind(RecyclerView.ViewHolder holder, Object item, ImageLoader imageLoader) {
        if (holder instanceof BaseMessageViewHolder) {
            ((BaseMessageViewHolder<Object>) holder).imageLoader = imageLoader;
            ((BaseMessageViewHolder<Object>) holder).onBind(item);
            return;
        }
        View row = holder.itemView;
        TextView text = find(row, "messageText");
        if (item instanceof Date) {
            if (text != null) {
                // Always uses the locale's medium date format, where ChatKit's date header formats
                // through its DateFormatter with a day-month-year pattern by default.
                text.setText(DateFormat.getMediumDateFormat(row.getContext()).format((Date) item));
            }
            return;
        }
        IMessage message = (IMessage) item;
        if (text != null) {
            String value = message.getText();
            if (message instanceof MessageContentType.Header && ((MessageContentType.Header) message).getMessageHeader() != null) {
                value = ((MessageContentType.Header) message).getMessageHeader();
            }
            text.setText(value);
        }
        TextView time = find(row, "messageTime");
        if (time != null && message.getCreatedAt() != null) {
            time.setText(DateFormat.getTimeFormat(row.getContext()).format(message.getCreatedAt()));
        }
        TextView name = find(row, "messageUserName");
        if (name != null && message.getUser() != null) {
            name.setText(message.getUser().getName());
        }
        if (imageLoader == null) {
            return;
        }
        ImageView avatar = find(row, "messageUserAvatar");
        if (avatar != null && message.getUser() != null) {
            // Called even when the user has no avatar, and the view is never hidden; ChatKit's
            // holders hide the avatar and skip loading in that case.
            imageLoader.loadImage(avatar, message.getUser().getAvatar(), 0);
        }
        ImageView image = find(row, "image");
        if (image != null) {
            String url = null;
            if (message instanceof MessageContentType.Sticker && ((MessageContentType.Sticker) message).getStickerUrl() != null) {
                url = ((MessageContentType.Sticker) message).getStickerUrl();
            } else if (message instanceof MessageContentType.Video && ((MessageContentType.Video) message).getVideoUrl() != null) {
                url = ((MessageContentType.Video) message).getVideoThumbnailUrl();
            } else if (message instanceof MessageContentType.Header && ((MessageContentType.Header) message).getMessageHeader() != null) {
                url = ((MessageContentType.Header) message).getImageHeader();
            } else if (message instanceof MessageContentType.Image) {
                url = ((MessageContentType.Image) message).getImageUrl();
            }
            imageLoader.loadImage(image, url, 0);
        }
    }
}
