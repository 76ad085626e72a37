/*
 * Configures the app's Glide instance so the image library logs only error-level messages; the
 * @GlideModule annotation lets Glide's annotation processor find it.
 */
package com.fenmevik.karaoke.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MainGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
    }
}
