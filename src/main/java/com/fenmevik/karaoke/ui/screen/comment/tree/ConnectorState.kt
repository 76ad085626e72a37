package com.fenmevik.karaoke.ui.screen.comment.tree

/**
 * The comment tree adapter's call form: the row's tree lines by name (see
 * CommentTreeConnectorView.applyConnectorState).
 */
fun CommentTreeConnectorView.setConnectorState(
    rowConnectsDown: Boolean,
    activeColumns: List<Int>,
    nodeColumn: Int?,
    verticalColumns: List<Int>,
    hasParentAbove: Boolean,
    hasChildBelow: Boolean,
    nodeYPx: Float,
    rowBottomPx: Float,
    dotPositions: List<Float>,
    fixedColumnX: Float,
    verticalStartYPx: Float,
) = applyConnectorState(
    rowConnectsDown, activeColumns, nodeColumn, verticalColumns, hasParentAbove, hasChildBelow,
    nodeYPx, rowBottomPx, dotPositions, fixedColumnX, verticalStartYPx,
)
