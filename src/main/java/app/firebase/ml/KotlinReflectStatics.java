/*
 * Static helpers that build ww.b_2 values from a package and a ww.g_2 name, rebuild an o0_2 or
 * w0_2 with new arguments and attributes, and wrap a source and an initializer in g3_2.
 * replaceArguments and replaceArgumentsOrAttributes fill in the inputs that $mask0 marks as
 * omitted, then rebuild through withNewArguments. withNewArguments returns its receiver unchanged
 * when nothing differs. The class id builders differ only in the ww.j_2 package they take and in
 * how the name string is formed.
 */
package app.firebase.ml;

import ox.m1_2;
import ox.n2_2;
import ox.o0_2;
import ox.r0_2;
import ox.w0_2;
import rv.g3_2;
import java.util.Arrays;
import java.util.List;

/**
 * kotlin-reflect's own static helpers (ClassId builders, type-argument replacement, LazySoftVal creation and its
 * singleton), merged by R8 into SharedUtilsKt; no app file calls them. They stay out of the build with the rest of
 * kotlin-reflect's minified internals.
 */
public final class KotlinReflectStatics {
    public static dw.b_2 instance;

    public static o0_2 replaceArguments(o0_2 $this$replaceArguments, List newArguments, yv.j_2 newAnnotations, int $mask0) {
        // Bit 2 of $mask0 marks newAnnotations as omitted, and the receiver's own annotations are
        // used instead. A call with empty or identical arguments and the same annotations then
        // returns the receiver itself.
        if (($mask0 & 2) != 0) newAnnotations = $this$replaceArguments.getAnnotations();

        if ((newArguments.isEmpty() || newArguments == $this$replaceArguments.F0()) && newAnnotations == $this$replaceArguments.getAnnotations())
            return $this$replaceArguments;

        // An annotations value that is an empty yv.q_2 is replaced by yv.i_2.a before za.a_2.v
        // combines it with the receiver's G0.
        m1_2 newAttributes = za.a_2.v($this$replaceArguments.G0(), !(newAnnotations instanceof yv.q_2) || !((yv.q_2) newAnnotations).isEmpty() ? newAnnotations : yv.i_2.a);
        n2_2 unwrapped = $this$replaceArguments.K0();
        // An unwrapped ox.f0_2 has both its b and c parts rebuilt with the same arguments and
        // attributes, and r0_2.a joins them. A w0_2 is rebuilt directly. Any other kind throws
        // ru.o_2.
        if (unwrapped instanceof ox.f0_2) {
            return r0_2.a(withNewArguments(((ox.f0_2) unwrapped).b, newArguments, newAttributes), withNewArguments(((ox.f0_2) unwrapped).c, newArguments, newAttributes));
        }
        if (unwrapped instanceof w0_2) return withNewArguments((w0_2) unwrapped, newArguments, newAttributes);
        throw new ru.o_2();

    }

    public static w0_2 replaceArgumentsOrAttributes(w0_2 $this$replaceArgumentsOrAttributes, List newArguments, m1_2 newAttributes, int $mask0) {
        // Bit 1 takes the arguments from F0 and bit 2 takes the attributes from G0. A mask of 3,
        // for example, passes the receiver's own arguments and attributes through.
        if (($mask0 & 1) != 0) newArguments = $this$replaceArgumentsOrAttributes.F0();
        if (($mask0 & 2) != 0) newAttributes = $this$replaceArgumentsOrAttributes.G0();
        return withNewArguments($this$replaceArgumentsOrAttributes, newArguments, newAttributes);
    }

    public static final w0_2 withNewArguments(w0_2 $this$withNewArguments, List newArguments, m1_2 newAttributes) {
        // Empty arguments with the same attributes return the receiver. Empty arguments with
        // different attributes only swap the attributes, through P0_2. Otherwise a qx.i_2 is
        // rebuilt with a copy of its g strings, and any other type goes through r0_2.c with H0, I0
        // and null.
        if (newArguments.isEmpty() && newAttributes == $this$withNewArguments.G0())
            return $this$withNewArguments;
        if (newArguments.isEmpty()) return $this$withNewArguments.P0_2(newAttributes);
        if ($this$withNewArguments instanceof qx.i_2) {
            qx.i_2 errorType = (qx.i_2) $this$withNewArguments;

            String[] strings = errorType.g;
            Object[] copyOf = Arrays.copyOf(strings, strings.length);
            return new qx.i_2(errorType.b, errorType.c, errorType.d, newArguments, errorType.f, (String[]) copyOf);
        }
        return r0_2.c(newAttributes, $this$withNewArguments.H0(), newArguments, $this$withNewArguments.I0(), null);
    }

    public static final ww.b_2 rootClassId(String str) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.c_2 packageName = ww.j_2.a;
        // The string becomes a ww.g_2 through ww.g_2.e and is paired with package ww.j_2.a.
        // builtinClassId and internalClassId do the same with ww.j_2.c and ww.j_2.b.
        ww.g_2 name = ww.g_2.e(str);
        return new ww.b_2(packageName, name);
    }

    public static final ww.b_2 builtinClassId(String str) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.c_2 packageName = ww.j_2.c;
        ww.g_2 name = ww.g_2.e(str);
        return new ww.b_2(packageName, name);
    }

    public static final ww.b_2 arrayClassIdOf(ww.g_2 elementName) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.b_2 arrayClassId = ww.j_2.k;
        ww.c_2 packageName = arrayClassId.a;
        // The new name is the element name followed by the short name of ww.j_2.k, and it is
        // placed in that class id's package a.
        ww.g_2 name = ww.g_2.e(elementName.c().concat(arrayClassId.f().c()));
        return new ww.b_2(packageName, name);
    }

    public static final ww.b_2 internalClassId(String str) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.c_2 packageName = ww.j_2.b;
        ww.g_2 name = ww.g_2.e(str);
        return new ww.b_2(packageName, name);
    }

    public static final ww.b_2 unsignedClassIdOf(ww.b_2 classId) {
        ww.c_2 basePackage = ww.j_2.a;
        ww.c_2 packageName = ww.j_2.a;
        // A U is put before classId's short name, so a short name Int gives UInt. The package is
        // ww.j_2.a whatever package classId has.
        ww.g_2 name = ww.g_2.e("U".concat(classId.f().c()));
        return new ww.b_2(packageName, name);
    }

    public static final w0_2 asSimpleType(o0_2 kotlinType) {
        w0_2 simpleType;
        n2_2 unwrapped = kotlinType.K0();
        // Only an unwrapped w0_2 is returned. Anything else throws IllegalStateException, with the
        // type in its message.
        if (unwrapped instanceof w0_2) {
            simpleType = (w0_2) unwrapped;
        } else {
            simpleType = null;
        }
        if (simpleType != null) {
            return simpleType;
        }
        throw new IllegalStateException(("This is should be simple type: " + kotlinType).toString());
    }

    public static final Object resolveValue(nx.k_2 $this$resolveValue, ov.w_2 p) {
        // The p argument is ignored. The value comes from e() alone.
        return $this$resolveValue.e();
    }

    public static g3_2 createLazyValue(xv.d_2 source, gv.a_2 initializer) {
        return new g3_2(source, initializer);
    }
}
