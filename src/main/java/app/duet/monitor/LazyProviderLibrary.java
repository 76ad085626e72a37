// LazyProviderLibrary: the cases of LazyProvider that drive LIBRARY internals, which R8 had merged into
// LazyProvider and that nothing in the app creates, moved out verbatim: androidx.sqlite's reflective lookup of
// beginTransaction (kind 10, minified v3 holder), kotlinx-coroutines' JVM version probe (kind 15, minified ws/cy
// classes) and kotlinx.serialization's JsonElement serializer suppliers (kinds 16 to 20, created only by
// NotificationCallbacksLibrary). This file is not built (see README, "Files left out of the build").
package app.duet.monitor;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import wy.d_2;
import wy.t_2;
import wy.w_2;
import wy.y_2;
import wy.z_2;

final class LazyProviderLibrary implements Function0 {
    public final int kind;

    public LazyProviderLibrary(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 10: {
                Object object = null;
                try {
                    // Searches the return type of the method from v3.c_2.d for the four-argument
                    // beginTransaction. The result is null if either lookup fails or throws.
                    Method method = (Method) ((kotlin.Lazy) v3.c_2.d).getValue();
                    if (method != null) {
                        Class returnType = method.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class};
                            object = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable throwable) {
                }
                return object;
            }
            case 15: {
                // Splitting on '-' or '_': "17.0.2_8" gives name "17.0.2" and build 8. "17.0.2"
                // keeps the whole string with build -1. "1.8.0-b-1" has three parts, so it is also
                // kept whole with -1. A non-numeric build such as "17_ea" makes parseInt throw and
                // falls back to ws.a_2.d.
                String property = System.getProperty("java.version");
                Intrinsics.checkNotNullExpressionValue(property, "getProperty(...)");
                ws.a_2 version;
                try {
                    // Versions like "17.0.2_8" carry a build number after '-' or '_'
                    List list = cy.b0_2.N(property, new char[]{'-', '_'});
                    if (list.size() == 2) {
                        String name = (String) list.get(0);
                        String build = (String) list.get(1);
                        version = new ws.a_2(name, Integer.parseInt(build));
                    } else {
                        version = new ws.a_2(property, -1);
                    }
                } catch (Throwable throwable) {
                    version = ws.a_2.d;
                }
                return version;
            }
            case 16: {
                return z_2.b;
            }
            case 17: {
                return w_2.b;
            }
            case 18: {
                return t_2.b;
            }
            case 19: {
                return y_2.b;
            }
            case 20: {
                return d_2.b;
            }
        }
        return null;
    }
}
