/*
 * Holds the context, its ActivityManager and screen metrics, and picks a scale factor from the API
 * level and the device's RAM class.
 */
package app.alretro;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.screen.ScreenInfo;

public final class MemoryConfig {
  /**
   * The factor is 4 below API level 26 and 1 from level 26 on.
   */
  public static final int defaultScaleFactor = Build.VERSION.SDK_INT < 0x1A ? 4 : 1;

  public final ActivityManager activityManager;

  public float scaleFactor = defaultScaleFactor;

  public final ScreenInfo screenInfo;

  public final Context context;

  public MemoryConfig(Context context) {
    this.context = context;
    activityManager = (ActivityManager) context.getSystemService("activity");
    screenInfo = new ScreenInfo(context.getResources().getDisplayMetrics(), 0x15);
    // isLowRamDevice is only checked from API 26; on a low-RAM device it drops the factor to 0.
    if (Build.VERSION.SDK_INT >= 0x1A && activityManager.isLowRamDevice()) {
      scaleFactor = 0f;
    }
  }
}
