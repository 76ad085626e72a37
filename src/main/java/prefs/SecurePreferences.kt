/*
 * Holds one SharedPreferences in the volatile field [preferences] and reads and writes through it
 * with null-safe helpers, so each helper returns null or false while nothing is open.
 * [openEncrypted] builds a Tink AEAD primitive and wraps the data file in [EncryptedPreferences].
 * That wrapper seals each value on write and opens it on read, keeping key names plain. Writes
 * made through [putString] and [remove] use commit, so they finish on the calling thread and
 * report success.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

/**
 * The store for secrets (access token, saved accounts). MainApplication opens it: the encrypted
 * file when it can be opened, else a plain file, and records which in [isEncrypted].
 */
object SecurePreferences {
    @JvmField
    val lock = Any()

    /**
     * Volatile so that a store set on one thread is seen by readers on others.
     */
    @Volatile
    @JvmField
    var preferences: SharedPreferences? = null

    @Volatile
    @JvmField
    var isEncrypted = false

    /** Opens "mpt.media.karaoke.SECURE" with values sealed by a keystore-held AES-GCM key; null when that fails. */
    @JvmStatic
    fun openEncrypted(context: Context): SharedPreferences? = try {
        // Registers the AEAD key types so the keyset below can produce an Aead; any exception in
        // this block returns null instead of propagating.
        AeadConfig.register()
        // Tink keeps the keyset in its own preferences file, wrapped by a master key in the
        // Android Keystore, and generates a new AES256-GCM keyset there when none exists yet.
        val aead = AndroidKeysetManager.Builder()
            .withSharedPref(context, "secure_prefs_keyset", "mpt.media.karaoke.SECURE_KEYS")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri("android-keystore://mpt_media_karaoke_secure")
            .build().keysetHandle.getPrimitive(Aead::class.java)
        EncryptedPreferences(context.getSharedPreferences("mpt.media.karaoke.SECURE", Context.MODE_PRIVATE), aead)
    } catch (e: Exception) {
        // Only Exception is caught, so an Error still propagates to the caller.
        null
    }

    @JvmStatic
    fun getString(key: String): String? = preferences?.getString(key, null)

    /** Writes synchronously; false when the store is not open or the write failed. */
    @JvmStatic
    fun putString(key: String, value: String): Boolean = preferences?.edit()?.putString(key, value)?.commit() ?: false

    @JvmStatic
    fun put(key: String, value: String): Boolean = putString(key, value)

    @JvmStatic
    fun remove(key: String): Boolean = preferences?.edit()?.remove(key)?.commit() ?: false

    /** SharedPreferences over [file] whose values are kept AEAD-sealed (the key name is the associated data). */
    class EncryptedPreferences(private val file: SharedPreferences, private val aead: Aead) : SharedPreferences {
        /**
         * Encrypts the value's UTF-8 bytes with the key name as associated data, so a ciphertext
         * copied under another key fails to open; NO_WRAP keeps the Base64 on one line.
         */
        private fun seal(key: String, value: String) =
            Base64.encodeToString(aead.encrypt(value.toByteArray(), key.toByteArray()), Base64.NO_WRAP)

        private fun open(key: String): String? = file.getString(key, null)?.let {
            // Bad Base64, a wrong key name or altered bytes all end here as null, so every getter
            // falls back to its default.
            runCatching { String(aead.decrypt(Base64.decode(it, Base64.NO_WRAP), key.toByteArray())) }.getOrNull()
        }

        /**
         * Every entry comes back as a String or as null when it cannot be opened, because all
         * types are stored as sealed strings.
         */
        override fun getAll(): MutableMap<String, *> = file.all.keys.associateWith { open(it) }.toMutableMap()
        override fun getString(key: String, defValue: String?) = open(key) ?: defValue
        /**
         * Sets are stored joined by NUL. Empty parts are dropped on read, so a stored empty set
         * reads back as an empty set, and {"", "a"} reads back as {"a"}.
         */
        override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
            open(key)?.split('\u0000')?.filter { it.isNotEmpty() }?.toMutableSet() ?: defValues
        override fun getInt(key: String, defValue: Int) = open(key)?.toIntOrNull() ?: defValue
        override fun getLong(key: String, defValue: Long) = open(key)?.toLongOrNull() ?: defValue
        override fun getFloat(key: String, defValue: Float) = open(key)?.toFloatOrNull() ?: defValue
        /**
         * Accepts only "true" or "false", which are exactly what putBoolean writes.
         */
        override fun getBoolean(key: String, defValue: Boolean) = open(key)?.toBooleanStrictOrNull() ?: defValue
        /**
         * Checks the raw file, so this is true even for an entry that would fail to open.
         */
        override fun contains(key: String) = file.contains(key)
        /**
         * Listeners are told the plain key names of the underlying file.
         */
        override fun registerOnSharedPreferenceChangeListener(l: SharedPreferences.OnSharedPreferenceChangeListener) = file.registerOnSharedPreferenceChangeListener(l)
        override fun unregisterOnSharedPreferenceChangeListener(l: SharedPreferences.OnSharedPreferenceChangeListener) = file.unregisterOnSharedPreferenceChangeListener(l)

        override fun edit(): SharedPreferences.Editor = object : SharedPreferences.Editor {
            // Each edit() gets its own underlying editor, and changes reach the file only on its
            // commit or apply.
            val editor = file.edit()
            // A null value removes the key, as the SharedPreferences editor contract asks.
            fun putSealed(key: String, value: String?) = apply { if (value == null) editor.remove(key) else editor.putString(key, seal(key, value)) }
            override fun putString(key: String, value: String?) = putSealed(key, value)
            override fun putStringSet(key: String, values: MutableSet<String>?) = putSealed(key, values?.joinToString("\u0000"))
            override fun putInt(key: String, value: Int) = putSealed(key, value.toString())
            override fun putLong(key: String, value: Long) = putSealed(key, value.toString())
            override fun putFloat(key: String, value: Float) = putSealed(key, value.toString())
            override fun putBoolean(key: String, value: Boolean) = putSealed(key, value.toString())
            override fun remove(key: String) = apply { editor.remove(key) }
            override fun clear() = apply { editor.clear() }
            override fun commit() = editor.commit()
            override fun apply() = editor.apply()
        }
    }
}
