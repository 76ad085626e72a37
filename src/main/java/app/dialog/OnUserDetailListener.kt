package app.dialog

/**
 * Marks a host screen that member dialogs report user changes to (the room screen takes member
 * role updates; MainActivity implements it as well).
 */
interface OnUserDetailListener
