/*
 * URL span that opens its link in the in-app web view screen rather than through the default
 * URLSpan handling. It is drawn in a fixed blue with no underline.
 */
package app.binding.view;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.dispatch3.ParcelCreator;

public class InAppUrlSpan extends URLSpan {
    public static final Parcelable.Creator<InAppUrlSpan> CREATOR = new ParcelCreator(19);
    /**
     * Title for the web view. When it is null, openUrl uses the URL's host instead. Spans rebuilt
     * from a Parcel leave it null.
     */
    public String host;

    public InAppUrlSpan(String url) {
        super(url);
        this.host = null;
    }

    public InAppUrlSpan(String str, String str2) {
        super(str);
        this.host = str2;
    }

    public InAppUrlSpan(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void onClick(View view) {
        String url = getURL();
        LinkUtils.openUrl(view.getContext(), url, this.host, false, false);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#0288d1"));
    }
}
