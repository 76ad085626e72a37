/*
 * On each get call, asks the stored provider, cast to w_2, for a fresh object named
 * FIREBASE_ML_SDK with proto encoding and a new cg.y_2.
 */
package app.firebase.ml;

import bc.w_2;

public final class MlSdkComponent implements gk.c_2 {
    public final yb.i_2 provider;

    public MlSdkComponent(yb.i_2 _name) {
        this.provider = _name;
    }

    @Override
    public final Object get() {
        yb.c_2 encoding = new yb.c_2("proto");
        cg.y_2 transformer = new cg.y_2();
        return ((w_2) this.provider).a("FIREBASE_ML_SDK", encoding, transformer);
    }
}
