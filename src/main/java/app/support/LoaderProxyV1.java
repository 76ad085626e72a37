/*
 * Each method writes its arguments into the Parcel that w1 returns and passes it with a fixed int
 * code to v1. It then reads a strong binder from the reply, hands it to rf.a_2.v1 and returns the
 * result. Parcel contents are positional, so each method's write order and code must match what
 * the receiving side reads; the four methods use codes 2, 8, 4 and 7. The reply is recycled only
 * after the binder has been read from it.
 */
package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LoaderProxyV1 extends ag.a_2 {
    public LoaderProxyV1(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final rf.b_2 createLoader(rf.c_2 wrapper, String str, int i) throws RemoteException {
        Parcel data = w1();
        ag.c_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = v1(data, 2);
        rf.b_2 loader = rf.a_2.v1(reply.readStrongBinder());
        reply.recycle();
        return loader;
    }

    /**
     * Writes a second wrapper after the int; the layout is wrapper, string, int, wrapper under
     * code 8.
     */
    public final rf.b_2 createLoaderWithSource(rf.c_2 wrapper, String str, int i, rf.c_2 extraWrapper) throws RemoteException {
        Parcel data = w1();
        ag.c_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ag.c_2.c(data, extraWrapper);
        Parcel reply = v1(data, 8);
        rf.b_2 loader = rf.a_2.v1(reply.readStrongBinder());
        reply.recycle();
        return loader;
    }

    /**
     * Writes the same fields in the same order as createLoader, so only code 4 instead of 2 tells
     * the two calls apart.
     */
    public final rf.b_2 createLoaderByName(rf.c_2 wrapper, String str, int i) throws RemoteException {
        Parcel data = w1();
        ag.c_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = v1(data, 4);
        rf.b_2 loader = rf.a_2.v1(reply.readStrongBinder());
        reply.recycle();
        return loader;
    }

    /**
     * The boolean goes in as an int, 1 for true and 0 for false, then the long, giving the order
     * wrapper, string, int, long.
     */
    public final rf.b_2 createLoaderForVersion(rf.c_2 clientCert, String str, boolean flag,
            long value) throws RemoteException {
        Parcel data = w1();
        ag.c_2.c(data, clientCert);
        data.writeString(str);
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        Parcel reply = v1(data, 7);
        rf.b_2 loader = rf.a_2.v1(reply.readStrongBinder());
        reply.recycle();
        return loader;
    }
}
