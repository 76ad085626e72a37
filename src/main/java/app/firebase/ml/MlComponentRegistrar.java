/*
 * Initialises x_2 with the context and gets a factory for destination zb.a_2.e. It wraps that
 * factory in o_2 objects: one around MlSdkComponent always, and one around cg.z_2 only when
 * zb.a_2.d contains a "json" yb.c_2.
 */
package app.firebase.ml;

import android.content.Context;

import bc.w_2;
import bc.x_2;

import ij.o_2;

public final class MlComponentRegistrar implements cg.r_2 {
    public MlComponentRegistrar(Context context, cg.t_2 _binding) {
        zb.a_2 destination = zb.a_2.e;
        x_2.b(context);
        w_2 transportFactory = x_2.a().c(destination);
        if (zb.a_2.d.contains(new yb.c_2("json"))) {
            new o_2(new cg.z_2(transportFactory));
        }

        new o_2(new MlSdkComponent(transportFactory));
    }
}
