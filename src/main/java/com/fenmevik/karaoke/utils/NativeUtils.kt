package com.fenmevik.karaoke.utils

/**
 * The app's values that live in its native library: the package prefix of the diamond products
 * (RoomConstants) and the key that signs the API request headers. Both come from the library
 * as they stand.
 */
object NativeUtils {

    init { com.fenmevik.karaoke.nativeload.NativeLoader.load() }

    @JvmStatic
    external fun getPackage(): String

    @JvmStatic
    external fun getAppKey(): String?
}
