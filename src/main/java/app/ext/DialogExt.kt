package app.ext

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.view.DialogUtils

/**
 * Shows [view] in a dialog whose [positiveText] button runs [onPositive] (a skip button closes it);
 * null when the dialog could not be shown.
 */
fun Activity.showCustomDialog(view: View, positiveText: Int, onPositive: () -> Any?): AlertDialog? =
    DialogUtils.showDialogWithView(this, view, positiveText, onPositive, 0)

/**
 * A confirm dialog from string resources: [setPositive] runs [onClick], [setNegative] runs
 * [onNegativeClick] (or only closes); with [isResult] a touch outside closes it too.
 */
fun Activity.showAlertDialog(
    titleInt: Int,
    messageInt: Int,
    setPositive: Int,
    onClick: (() -> Any?)?,
    setNegative: Int,
    onNegativeClick: (() -> Any?)?,
    isResult: Boolean,
) = DialogUtils.showDialogWithViewCommon(this, titleInt, messageInt, setPositive, onClick, setNegative, onNegativeClick, isResult, 0)
