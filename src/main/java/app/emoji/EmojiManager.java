/*
 * Sets up a process-wide EmojiManager singleton. init clears the previous instance's map and
 * categories, builds a new manager from the provider's categories, creates shared themes and pools
 * only where still null, and sizes the recent emoji and sticker limits. It then waits on the
 * global worker queue and posts an EmojiTask of type 0 that fills emojiMap. The manager is stored
 * in instance right after posting, so its map can still be empty when first read.
 */
package app.emoji;

import com.aghajari.emojiview.utils.DispatchQueue;
import com.aghajari.emojiview.shared.RecentEmojiManager;
import com.aghajari.emojiview.shared.RecentStickerManager;

import java.util.Comparator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;

import com.fenmevik.karaoke.MainApplication;
import com.fenmevik.karaoke.R;

import java.util.LinkedHashMap;

import app.insets.PaddingInsetsListener;

import app.records.ProductList;

import com.aghajari.emojiview.emoji.EmojiProvider;

import com.aghajari.emojiview.emoji.EmojiCategory;

public final class EmojiManager {
	public static final PaddingInsetsListener bufferPool = new PaddingInsetsListener(24);
	public static final ProductList listPool = new ProductList();
	/**
	 * Orders emoji keys in EmojiTask before they are joined into one regex alternation.
	 */
	public static final Comparator comparator = new LongestFirstComparator();
	public static ProductList defaultPool;
	public static PaddingInsetsListener pool26;
	public static PaddingInsetsListener stringPool;
	public static EmojiManager instance;
	@SuppressLint("StaticFieldLeak")
	public static Context appContext;
	public static ColorScheme defaultTheme;
	public static ColorScheme customTheme;

	/**
	 * Filled by EmojiTask, mapping every emoji key and variant key to its Emoji.
	 */
	public final LinkedHashMap emojiMap = new LinkedHashMap<>(4000);
	public EmojiProvider provider;
	public EmojiCategory[] categories;

	public static void init(MainApplication application, EmojiProvider provider) {
		appContext = application.getApplicationContext();
		if (instance != null) {
			synchronized (EmojiManager.class) {
				instance.provider.getClass();
				instance.emojiMap.clear();
				EmojiManager previous = instance;
				previous.categories = null;
				previous.getClass();
			}
		}

		instance = null;
		EmojiManager manager = new EmojiManager();
		if (defaultTheme == null) {
			defaultTheme = new ColorScheme();
		}

		if (customTheme == null) {
			customTheme = new ColorScheme();
		}

		manager.provider = provider;
		RecentEmojiManager.MAX_RECENTS = 48;
		int defaultTheme = EmojiManager.defaultTheme.defaultColor;
		DisplayMetrics metrics = application.getResources().getDisplayMetrics();
		// Integer division and the int cast both truncate: a 1080 px wide screen with a 120 px
		// column width gives 9 columns, so 27 recent stickers.
		int columns = metrics.widthPixels / (int) application.getResources().getDimension(R.dimen.sticker_grid_view_column_width);
		RecentStickerManager.MAX_RECENTS = 3 * columns;
		manager.categories = provider.getCategories();
		manager.emojiMap.clear();
		// Pools are assigned only when null, so a repeated init keeps the ones already set.
		if (stringPool == null) {
			stringPool = bufferPool;
		}

		if (defaultPool == null) {
			defaultPool = listPool;
		}

		if (pool26 == null) {
			pool26 = new PaddingInsetsListener(26);
		}

		// The emoji index is built on the worker thread once it is ready.
		DispatchQueue worker = DispatchQueue.globalQueue;
		EmojiTask task = new EmojiTask(manager, 0);
		worker.getClass();
		try {
			// An exception while waiting is swallowed and the task is posted anyway.
			worker.ready.await();
		} catch (Exception ignored) {
		}

		worker.handler.post(task);
		instance = manager;
	}
}
