// Stand-in for AXEmojiView's DispatchQueue (own code): a background thread with its own looper. handler is set once the looper runs; ready opens at that moment.
package com.aghajari.emojiview.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class DispatchQueue extends Thread {
    /** The queue the emoji index is built on. */
    public static final DispatchQueue globalQueue = new DispatchQueue("emojiGlobalQueue");

    public volatile Handler handler;
    public final CountDownLatch ready = new CountDownLatch(1);

    public DispatchQueue(String name) {
        super(name);
        start();
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper());
        ready.countDown();
        Looper.loop();
    }
}
