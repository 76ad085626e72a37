package com.fenmevik.karaoke.data.common

import com.fenmevik.karaoke.data.model.SavedAccount
import com.google.gson.reflect.TypeToken

/** Captures the generic type of a saved-account list. */
class SavedAccountListType : TypeToken<List<SavedAccount>>()
