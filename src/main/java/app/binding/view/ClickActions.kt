package app.binding.view

import android.view.View

/**
 * setOnClickAction for the app's merged action classes, which implement Function0 with an Object
 * result: a click runs the action and drops its result.
 */
@JvmName("setOnClickFunction")
fun View.setOnClickAction(action: Function0<*>) = setOnClickAction(this) { action.invoke() }
