/*
 * Gson type token for deserializing a JSON array into ArrayList<Gift>.
 */
package app.provider2

import com.fenmevik.karaoke.data.model.Gift
import com.google.gson.reflect.TypeToken

class GiftListTypeToken : TypeToken<ArrayList<Gift>>()
