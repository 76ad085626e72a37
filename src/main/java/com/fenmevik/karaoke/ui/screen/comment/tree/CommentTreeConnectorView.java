package com.fenmevik.karaoke.ui.screen.comment.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws the line joining a reply to its parent comment: down the left edge, then across to the reply. */
public class CommentTreeConnectorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommentTreeConnectorView(Context context) {
        this(context, null);
    }

    public CommentTreeConnectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(0xFFBDBDBD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft() + paint.getStrokeWidth();
        float y = getHeight() / 2f;
        canvas.drawLine(x, 0, x, y, paint);
        canvas.drawLine(x, y, getWidth() - getPaddingRight(), y, paint);
    }
}
