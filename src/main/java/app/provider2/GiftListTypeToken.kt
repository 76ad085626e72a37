package app.provider2

import com.fenmevik.karaoke.data.model.Gift
import yk.a_2

/**
 * Subclassed so that ArrayList<Gift> is fixed as the superclass type argument.
 */
class GiftListTypeToken : a_2<ArrayList<Gift>>()
