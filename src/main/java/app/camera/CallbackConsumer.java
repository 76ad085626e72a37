package app.camera;

import android.view.Surface;

import java.util.Map;
import java.util.Set;

public final class CallbackConsumer {
    // 0: releases the wrapped Surface; otherwise pushes rotation updates to every mapped output.
    public final int kind;
    public final Object target;

    public CallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void accept(Object value) {
        switch (this.kind) {
        }
    }
}
