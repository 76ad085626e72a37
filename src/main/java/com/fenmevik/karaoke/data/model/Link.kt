/*
 * Plain text and url pair with no Parcelable or JSON mappings.
 */
package com.fenmevik.karaoke.data.model

data class Link(
    var text: String,
    var url: String,
)
