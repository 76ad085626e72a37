package account;

import app.enums.LoginProvider;

// Maps provider ordinals to the branch numbers used when labelling accounts.
public abstract class LoginMethodSwitchMap {
   public static final int[] $SwitchMap$app$enums$LoginProvider;

   static {
      int[] mapping = new int[LoginProvider.values().length];
      // A provider missing at runtime is skipped. Its entry stays 0, and no switch case handles 0.
      try {
         mapping[LoginProvider.FACEBOOK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[LoginProvider.GOOGLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$enums$LoginProvider = mapping;
   }
}
