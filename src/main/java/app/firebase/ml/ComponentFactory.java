/*
 * Builds one of two component objects from a binding, with the branch picked by the type code
 * fixed at construction. Both branches take the same path. They read the shared dl.h_2 context and
 * wrap its app context and the binding in a delegate. They then pass the context, a dl.k_2
 * selector looked up by class, the delegate and the binding's name into the result's constructor.
 */
package app.firebase.ml;

import android.content.Context;

import eg.w_2;

public final class ComponentFactory extends dl.e_2 {
    public final int type;

    public ComponentFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object a(Object binding) {
        // Only type 0 takes the cg branch; every other value, negative ones included, falls to the
        // eg branch.
        switch (this.type) {
            case 0: {
                cg.t_2 options = (cg.t_2) binding;
                Object shared = cg.x_2.b;
                dl.h_2 sdkContext = dl.h_2.c();
                Context context = dl.h_2.c().b();
                cg.u_2 delegate = new cg.u_2(context, options);
                String name = options.b();
                Context appContext = sdkContext.b();
                dl.k_2 selector = (dl.k_2) sdkContext.a(dl.k_2.class);
                return new cg.x_2(appContext, selector, delegate, name);
            }
            default: {
                eg.v_2 options = (eg.v_2) binding;
                Object shared = eg.z_2.b;
                dl.h_2 sdkContext = dl.h_2.c();
                Context context = dl.h_2.c().b();
                w_2 delegate = new w_2(context, options);
                String name = options.b();
                Context appContext = sdkContext.b();
                dl.k_2 selector = (dl.k_2) sdkContext.a(dl.k_2.class);
                return new eg.z_2(appContext, selector, delegate, name);
            }
        }
    }
}
