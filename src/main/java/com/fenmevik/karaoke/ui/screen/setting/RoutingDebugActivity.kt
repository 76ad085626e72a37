/*
 * Shows routing diagnostics read from a lazily provided BaseUrlRouter. In onResume, while holding
 * the router's lock, it builds the candidate base, IO and room socket URLs from the cached config
 * and the active base URL, and reads the stored remote config JSON and fetch time from shared
 * preferences. These values go into a RoutingDiagnosticsSnapshot, whose string form is written to
 * statusView. onCreate finishes the activity right away, and the up button goes through back
 * handling.
 */
package com.fenmevik.karaoke.ui.screen.setting

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.fenmevik.karaoke.data.routing.BaseUrlRouter
import app.network2.RoutingDiagnosticsSnapshot
import app.network2.SharedPreferencesKeyValueStore
import app.duet.monitor.LazyProvider
import java.util.Objects

class RoutingDebugActivity : AppCompatActivity() {

    /**
     * The value is created on first access and cast to BaseUrlRouter in onResume.
     */
    private val routingConfig = lazy(LazyProvider(26))
    private lateinit var statusView: TextView

    init {
        lazy(LazyProvider(27))
        val gsonFactory = GsonBuilder()
        val namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
        Objects.requireNonNull(namingPolicy)
        gsonFactory.setFieldNamingPolicy(namingPolicy)
        gsonFactory.create()
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        val router = routingConfig.value as BaseUrlRouter
        // Holding router.lock means these reads cannot interleave with any other code that
        // synchronizes on the same lock.
        val snapshot = synchronized(router.lock) {
            val resolved = router.buildCandidates(router.cachedConfig, router.activeBaseUrl)
            val resolvedCountry = router.cachedConfig?.resolvedCountry
            val preferences = (router.storage.store as SharedPreferencesKeyValueStore).preferences
            val remoteConfigJson = preferences.getString("network_routing.remote_config_json", null)
            // The fetch time is only reported when it was ever stored.
            val fetchedAt = if (preferences.contains("network_routing.config_fetched_at")) {
                // The 0 default is never used here, because the key's presence is checked first.
                preferences.getLong("network_routing.config_fetched_at", 0L)
            } else {
                null
            }
            RoutingDiagnosticsSnapshot(
                resolved.activeBaseUrl,
                resolved.candidateBaseUrls as List<String>,
                resolved.activeIoUrl,
                resolved.candidateIoUrls as List<String>,
                resolved.activeRoomSocketUrl,
                resolved.candidateRoomSocketUrls as List<String>,
                resolvedCountry,
                resolved.selectedRuleId,
                remoteConfigJson,
                fetchedAt,
            )
        }
        statusView.text = snapshot.toString()
    }
}
