// Stand-in for AXEmojiView's AXEmojiPager (own code): pages (sticker views and the like) with a tab icon each, one shown at a time.
package com.aghajari.emojiview.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AXEmojiPager extends AXEmojiBase {
    private final List<AXEmojiBase> pages = new ArrayList<>();
    private final LinearLayout tabs;
    private final LinearLayout body;
    private boolean swipeWithFinger;
    private int current = -1;

    public AXEmojiPager(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        body = new LinearLayout(context);
        tabs = new LinearLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(root);
    }

    public void addPage(AXEmojiBase page, int icon) {
        page.setEditText(editText);
        page.setPopupInterface(popupInterface);
        pages.add(page);
        int index = pages.size() - 1;
        ImageView tab = new ImageView(getContext());
        tab.setImageResource(icon);
        tab.setOnClickListener(v -> setPageIndex(index));
        tabs.addView(tab);
        if (current < 0) {
            setPageIndex(0);
        }
    }

    public int getPagesCount() {
        return pages.size();
    }

    public void setPageIndex(int index) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        current = index;
        body.removeAllViews();
        View page = pages.get(index);
        body.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setSwipeWithFingerEnabled(boolean enabled) {
        swipeWithFinger = enabled;
    }

    public boolean isSwipeWithFingerEnabled() {
        return swipeWithFinger;
    }

    @Override
    public void setEditText(EditText editText) {
        super.setEditText(editText);
        for (AXEmojiBase page : pages) {
            page.setEditText(editText);
        }
    }

    @Override
    public void setPopupInterface(AXEmojiPopupLayout popupInterface) {
        super.setPopupInterface(popupInterface);
        for (AXEmojiBase page : pages) {
            page.setPopupInterface(popupInterface);
        }
    }
}
