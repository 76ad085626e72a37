/*
 * Captures the MetaDraft type as a Gson TypeToken for deserialization.
 */
package app.entity

import com.google.gson.reflect.TypeToken

class RecordingBase : TypeToken<MetaDraft>()
