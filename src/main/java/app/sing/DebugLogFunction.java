/*
 * Single shared function-reference object that describes AppUtilsKt.printf as a one-argument
 * function taking a String. Its invoke casts the argument to String, rejects null through Kotlin's
 * parameter check and returns Unit.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DebugLogFunction extends FunctionReferenceImpl implements Function1 {
   public static final DebugLogFunction instance = new DebugLogFunction(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

   public DebugLogFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p0) {
      Intrinsics.checkNotNullParameter((String)p0, "p0");
      return Unit.INSTANCE;
   }
}
