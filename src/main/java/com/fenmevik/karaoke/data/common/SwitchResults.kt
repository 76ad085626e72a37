package com.fenmevik.karaoke.data.common

/** The switch was refused because another switch or device registration is running. */
object SwitchBlocked : Marker

/** The saved account is now the signed-in one. */
object SwitchSucceeded : Marker

/** The switch failed with [cause]; the previous session was restored when there was one. */
data class SwitchFailure(val cause: Exception) : Marker
