/*
 * Provides one shared function object that refers to AppUtilsKt.printf and takes a single String.
 */
package com.fenmevik.karaoke.ui.screen.process;

import app.binding.view.AppUtilsKt;

import kotlin.Unit;

// Function reference to printf; invoking it only checks the argument
public final class LogPrintFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
   /**
    * The only instance; it records arity 1, owner AppUtilsKt, the name printf and its JVM
    * signature, which describe the referenced function.
    */
   public static final LogPrintFunction printFunction = new LogPrintFunction(1, AppUtilsKt.class, "printf", "printf(Ljava/lang/String;)V", 1);

   public LogPrintFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object message) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String)message, "p0");
      return Unit.INSTANCE;
   }
}
