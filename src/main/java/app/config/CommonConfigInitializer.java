/*
 * Builds a descriptor for a component named "common" and asks the shared component factory to
 * create an instance from it, creating that factory on first use. All of this runs while holding
 * the SharedUtilsKt class monitor, so the lazy factory creation and the create call cannot
 * interleave with other code that locks the same class.
 */
package app.config;

import app.firebase.ml.ComponentBuilder;
import app.firebase.ml.ComponentDescriptor;
import app.firebase.ml.ComponentFactory;
import app.firebase.ml.ComponentInstance;
import app.firebase.ml.SharedUtilsKt;
import mlkit.MlKitContext;

import org.jetbrains.annotations.NotNull;

public final class CommonConfigInitializer
{
  public CommonConfigInitializer(@NotNull MlKitContext context)
  {

    Class<SharedUtilsKt> lock = SharedUtilsKt.class;
    synchronized (lock) {
      ComponentBuilder builder = new ComponentBuilder();
      builder.name = "common";
      builder.enabled = true;
      // Sets bit 1 and then bit 2 on top of any bits already present, so a builder starting at
      // zero ends with flags equal to 3.
      byte flags = (byte)(builder.flags | 1);
      builder.level = 1;
      builder.flags = (byte)(flags | 2);
      ComponentDescriptor componentDescriptor = builder.build();
      // Taking the same monitor again is allowed because Java monitors are reentrant.
      synchronized (lock) {
        if (SharedUtilsKt.componentFactory == null) {
          SharedUtilsKt.componentFactory = new ComponentFactory(0);
        }

        ComponentFactory factory = SharedUtilsKt.componentFactory;
        ComponentInstance instance = (ComponentInstance) factory.create(componentDescriptor);
      }
    }
  }

}
