/*
 * Holds two lazily built layout values, each created on first access and reused after that.
 */
package app.comment;

import app.duet.monitor.LazyProvider;

import kotlin.Lazy;

public abstract class Constants {
    public static final Lazy LAYOUT_COMMENT_SIMPLE$delegate = kotlin.LazyKt.lazy(new LazyProvider(21));
    public static final Lazy LAYOUT_COMMENT_WITH_CONTENT$delegate = kotlin.LazyKt.lazy(new LazyProvider(22));
}
