package com.fenmevik.karaoke.data.common;

public abstract class AppScope {
    /**
     * Built once at class load; every user shares this single scope.
     */
    public static final ky.d_2 scope;

    static {
        fy.d2_2 job = cg.e0_2.b();
        scope = j0.o_2.b(ga.d_2.s(my.c_2.c, job));
    }
}
