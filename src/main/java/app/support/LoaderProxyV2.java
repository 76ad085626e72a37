/*
 * Two calls with the same layout as the four-argument call in LoaderProxyV1: wrapper, string, int,
 * second wrapper. They marshal identically, differ only in the code passed to v1, and return the
 * rf.a_2.v1 result for the reply's strong binder, recycling the reply afterwards.
 */
package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LoaderProxyV2 extends ag.a_2 {
    public LoaderProxyV2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final rf.b_2 createLoaderWithSource(rf.c_2 wrapper, String str, int i, rf.c_2 extraWrapper) throws RemoteException {
        Parcel data = w1();
        ag.c_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ag.c_2.c(data, extraWrapper);
        // Code 2 is used for this layout here, where LoaderProxyV1 uses 8 for the same one, so
        // these calls depend on which proxy class wraps the IBinder.
        Parcel reply = v1(data, 2);
        rf.b_2 loader = rf.a_2.v1(reply.readStrongBinder());
        reply.recycle();
        return loader;
    }

    public final rf.b_2 createLoaderWithFlags(rf.c_2 wrapper, String str, int i, rf.c_2 extraWrapper) throws RemoteException {
        Parcel data = w1();
        ag.c_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ag.c_2.c(data, extraWrapper);
        Parcel reply = v1(data, 3);
        rf.b_2 loader = rf.a_2.v1(reply.readStrongBinder());
        reply.recycle();
        return loader;
    }
}
