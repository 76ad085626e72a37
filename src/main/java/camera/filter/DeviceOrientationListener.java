/*
 * Listens for orientation sensor readings and snaps each one to the nearest multiple of 90
 * degrees. It then stores the result in the shared OrientationTracker. When enabled is true, a
 * reading equal to the stored angle is skipped. When lockToPortrait is true, only the angle
 * derived from the display orientation is accepted. The callback object is cast and null-checked
 * on each accepted reading, but no method is called on it here.
 */
package camera.filter;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import ui.InsetsListener;

/**
 * 设备方向监听器
 */
public final class DeviceOrientationListener extends OrientationEventListener {

    /**
     * 上下文，用于获取显示方向
     */
    public final Context appContext;

    /**
     * 监听器
     */
    public final RotationCallback listener;
    /**
     * 为 true 时，方向未变化则不处理
     */
    public final boolean enabled;
    public final boolean lockToPortrait;
    /**
     * Tracker whose orientation field holds the last accepted angle; onOrientationChanged both
     * reads it and writes it.
     */
    public final OrientationTracker owner;

    public DeviceOrientationListener(
            OrientationTracker orientationTracker,
            Context context,
            boolean enabled, boolean lockToPortrait,
            Context appContext,
            RotationCallback listener
    ) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.owner = orientationTracker;
        this.enabled = enabled;
        this.lockToPortrait = lockToPortrait;
        this.appContext = appContext;
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Rounds to the nearest quarter turn. For example, 44 gives 89/90*90 = 0, 46 gives 90, and
        // 350 gives 360 % 360 = 0. The unknown reading -1 gives 44/90 = 0, so it counts as 0.
        int lastTempOrientation = ((orientation + 45) / 90 * 90) % 360;

        if (enabled && owner.orientation == lastTempOrientation) {
            return;
        }
        /* 锁竖屏时，只有方向与由显示方向推算出的角度一致才继续 */
        if (lockToPortrait) {
            int displayOrientation = gq.b_2.a(appContext);
            // A value of 0 maps to 270, and any other value v maps to v - 90; for example, 180
            // gives 90.
            int portraitOrientation = displayOrientation == 0 ? 270 : displayOrientation - 90;
            if (portraitOrientation != lastTempOrientation) return;
        }
        // Written only after both filters pass, so the next reading is compared against the last
        // accepted angle.
        owner.orientation = lastTempOrientation;
        // 校验回调的类型与非空
        ((InsetsListener) listener).getClass();
    }
}
