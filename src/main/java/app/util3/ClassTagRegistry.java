/*
 * Builds a list of class names, this registry's own class and the class of the shared log sink,
 * and compiles a pattern for numeric `$`-suffixes on class names. Reading LogConfig.logSink in the
 * constructor initialises LogConfig first.
 */
package app.util3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;

public class ClassTagRegistry {
    public static final Pattern ANONYMOUS_SUFFIX_PATTERN;

    public final List classNames;

    static {
        new InitMarker(null);
        // Matches one or more `$digits` groups at the very end, so for `a.B$1$2` the match is
        // `$1$2`; `a.B$Inner` does not match.
        ANONYMOUS_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");
    }

    public ClassTagRegistry() {
        // Two entries in a fixed order: this class's name first, then the runtime class name of
        // LogConfig.logSink.
        this.classNames = CollectionsKt.listOf(new String[]{ClassTagRegistry.class.getName(), LogConfig.logSink.getClass().getName()});
    }

    public static final class InitMarker {
        public InitMarker(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
