package com.fenmevik.karaoke.ui.screen.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import android.preference.PreferenceManager
import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.R

/**
 * Language choice: Vietnamese or English. The choice is kept where BaseActivity reads it when it
 * attaches each screen's context, and the app restarts into MainActivity so every screen uses it.
 */
class SettingLanguageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.txt_language)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            listOf(getString(R.string.text_lang_vietnam), getString(R.string.text_lang_english)))
        list.setOnItemClickListener { _, _, position, _ -> applyLanguage(this, position) }
        setContentView(list)
    }

    companion object {
        /** Index 0 is Vietnamese, any other index English. */
        @JvmStatic
        fun applyLanguage(activity: Activity, index: Int) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("Locale.Helper.Selected.Language", if (index == 0) "vi" else "en").commit()
            activity.startActivity(MainActivity.newIntent(activity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            activity.finish()
        }
    }
}
