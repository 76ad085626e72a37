package app.comment;

import app.duet.monitor.LazyProvider;

import ru.v_2;

public abstract class Constants {
    /**
     * Each delegate gets its own LazyProvider kind, 21 and 22.
     */
    public static final v_2 LAYOUT_COMMENT_SIMPLE$delegate = ru.m.b(new LazyProvider(21));
    public static final v_2 LAYOUT_COMMENT_WITH_CONTENT$delegate = ru.m.b(new LazyProvider(22));
}
