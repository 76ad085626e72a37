// Stand-in for CainCamera's RecordCountDownView (com.cgfay.camera.widget, not served): shows a seconds countdown before recording.
package com.cgfay.camera.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RecordCountDownView extends AppCompatTextView {

    private int countDown = 3;
    private CountDownTimer timer;
    /** Called once the countdown has reached its end (not when it is stopped). */
    private Function0<Unit> onFinish;

    public Function0<Unit> getOnFinish() {
        return onFinish;
    }

    public void setOnFinish(Function0<Unit> onFinish) {
        this.onFinish = onFinish;
    }

    public RecordCountDownView(Context context) {
        this(context, null);
    }

    public RecordCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCountDown(int seconds) {
        this.countDown = seconds;
    }

    /** Shows countDown, countDown - 1, ... 1 a second apart, then hides itself. */
    public void start() {
        stop();
        setVisibility(VISIBLE);
        setText(String.valueOf(countDown));
        timer = new CountDownTimer(countDown * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timer = null;
                setVisibility(GONE);
                if (onFinish != null) {
                    onFinish.invoke();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setVisibility(GONE);
    }
}
