/*
 * Holds error codes as maps from a code to an optional set of sub-codes, and keeps one lazily
 * built shared instance. getInstance returns a default built from fixed code tables;
 * parseErrorItems turns a JSON object with an items array into the same map shape.
 */
package errors

import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet

class ErrorClassification(
    val generalCodes: Map<Int, Set<Int>?>?,
    val primaryCodes: Map<Int, Set<Int>?>?,
    val secondaryCodes: Map<Int, Set<Int>?>?,
    primaryRecoveryMessageMap: String?,
    secondaryRecoveryMessageMap: String?,
    loginRecoverableErrorCodes: String?
) {

    companion object {

        private var instance: ErrorClassification? = null

        /**
         * Every code in the fixed tables maps to null, so no sub-code set is attached to any of
         * them.
         */
        private fun createDefault(): ErrorClassification {
            val generalErrors = hashMapOf<Int, Set<Int>?>(
                Pair(2, null),
                Pair(4, null),
                Pair(9, null),
                Pair(17, null),
                Pair(341, null)
            )

            val secondaryErrors = hashMapOf<Int, Set<Int>?>(
                Pair(102, null),
                Pair(190, null),
                Pair(412, null)
            )

            return ErrorClassification(null, generalErrors, secondaryErrors, null, null, null)
        }

        private fun parseErrorItems(data: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val itemListJSONArray = data.optJSONArray("items")

            // An empty items array yields null rather than an empty map.
            if (itemListJSONArray.length() == 0) {
                return null
            }

            var itemSet = HashMap<Int, HashSet<Int>?>()
            for (i in 0 until itemListJSONArray.length()) {
                val errorJSONObject = itemListJSONArray.optJSONObject(i)
                if (errorJSONObject != null) {
                    // optInt returns 0 for a missing or non-numeric code, and such entries are
                    // skipped.
                    val code = errorJSONObject.optInt("code")
                    if (code != 0) {
                        var subCodes: HashSet<Int>? = null
                        val subcodesItem = errorJSONObject.optJSONArray("subcodes")
                        if (subcodesItem != null && subcodesItem.length() > 0) {
                            subCodes = HashSet()
                            for (j in 0 until subcodesItem.length()) {
                                val subCode = subcodesItem.optInt(j)
                                if (subCode != 0) {
                                    subCodes.add(subCode)
                                }
                            }
                        }
                        // A repeated code replaces the earlier entry; for example items [{code 5,
                        // subcodes [1,0,2]}, {code 0}] gives {5: {1, 2}}, and a code with no or
                        // empty subcodes maps to null.
                        itemSet[code] = subCodes
                    }
                }
            }
            return itemSet
        }

        /**
         * Synchronized so concurrent first calls build just one default instance.
         */
        @Synchronized
        fun getInstance(): ErrorClassification {
            if (ErrorClassification.instance == null) {
                ErrorClassification.instance = ErrorClassification.createDefault()
            }
            return instance as ErrorClassification
        }
    }
}
