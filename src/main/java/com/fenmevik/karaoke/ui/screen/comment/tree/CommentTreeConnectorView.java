package com.fenmevik.karaoke.ui.screen.comment.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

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

    /** Set by applyConnectorState; until then the view draws the plain elbow below. */
    private boolean hasState;
    private boolean rowConnectsDown;
    private boolean hasParentAbove;
    private boolean hasChildBelow;
    private final List<Integer> activeColumns = new ArrayList<>();
    private final List<Integer> verticalColumns = new ArrayList<>();
    private Integer nodeColumn;
    private final List<Float> dotPositions = new ArrayList<>();
    private float nodeYPx;
    private float rowBottomPx;
    private float fixedColumnX;
    private float verticalStartYPx;

    /**
     * Sets the tree lines of one row. Columns are indexes into dotPositions (a column past the last
     * dot uses the last one); column 0 is drawn at fixedColumnX. activeColumns run through the whole
     * row, verticalColumns start at verticalStartYPx, and nodeColumn runs down to nodeYPx and turns
     * right to the row's node. On column 0, hasParentAbove draws the line above the node,
     * hasChildBelow the one below it to the bottom, and rowConnectsDown the one to rowBottomPx.
     */
    public void applyConnectorState(boolean rowConnectsDown, List<Integer> activeColumns, Integer nodeColumn,
                                    List<Integer> verticalColumns, boolean hasParentAbove, boolean hasChildBelow,
                                    float nodeYPx, float rowBottomPx, List<Float> dotPositions, float fixedColumnX,
                                    float verticalStartYPx) {
        this.hasState = true;
        this.rowConnectsDown = rowConnectsDown;
        this.activeColumns.clear();
        this.activeColumns.addAll(activeColumns);
        this.nodeColumn = nodeColumn;
        this.verticalColumns.clear();
        this.verticalColumns.addAll(verticalColumns);
        this.hasParentAbove = hasParentAbove;
        this.hasChildBelow = hasChildBelow;
        this.nodeYPx = nodeYPx;
        this.rowBottomPx = rowBottomPx;
        this.dotPositions.clear();
        this.dotPositions.addAll(dotPositions);
        this.fixedColumnX = fixedColumnX;
        this.verticalStartYPx = verticalStartYPx;
        invalidate();
    }

    private float columnX(int column) {
        if (column <= 0 || dotPositions.isEmpty()) {
            return fixedColumnX;
        }
        return dotPositions.get(Math.min(column, dotPositions.size() - 1));
    }

    private void drawState(Canvas canvas) {
        float height = getHeight();
        for (Integer column : activeColumns) {
            float x = columnX(column);
            canvas.drawLine(x, 0, x, height, paint);
        }
        for (Integer column : verticalColumns) {
            float x = columnX(column);
            canvas.drawLine(x, verticalStartYPx, x, height, paint);
        }
        if (nodeColumn != null) {
            float x = columnX(nodeColumn);
            canvas.drawLine(x, 0, x, nodeYPx, paint);
            canvas.drawLine(x, nodeYPx, getWidth() - getPaddingRight(), nodeYPx, paint);
        }
        if (hasParentAbove) {
            canvas.drawLine(fixedColumnX, 0, fixedColumnX, nodeYPx, paint);
        }
        if (hasChildBelow) {
            canvas.drawLine(fixedColumnX, nodeYPx, fixedColumnX, height, paint);
        }
        if (rowConnectsDown) {
            canvas.drawLine(fixedColumnX, nodeYPx, fixedColumnX, rowBottomPx, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasState) {
            drawState(canvas);
            return;
        }
        float x = getPaddingLeft() + paint.getStrokeWidth();
        float y = getHeight() / 2f;
        canvas.drawLine(x, 0, x, y, paint);
        canvas.drawLine(x, y, getWidth() - getPaddingRight(), y, paint);
    }
}
