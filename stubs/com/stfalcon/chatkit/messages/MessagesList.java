// Stand-in for ChatKit's MessagesList (own code): a RecyclerView that shows a MessagesListAdapter newest-first from the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Other adapters are set here without a layout manager; ChatKit's MessagesList throws
        // IllegalArgumentException from this override.
        if (adapter instanceof MessagesListAdapter) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
            setLayoutManager(manager);
            ((MessagesListAdapter) adapter).layoutManager = manager;
        }
        super.setAdapter(adapter);
    }
}
