package com.fenmevik.karaoke.data.common

import com.fenmevik.karaoke.data.model.SavedAccount
import typeref.TypeHolder

/** Captures the generic type of a saved-account list. */
class SavedAccountListType : TypeHolder<List<SavedAccount>>()
