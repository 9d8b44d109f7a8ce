package app.settings;

import a5.Unit;
import functional.Function1;
import m5.Lambda;

/**
 * Shared no-op callback: any argument is dropped and Unit is returned.
 */
public final class IgnoreResultCallback extends Lambda implements Function1 {
   public static final IgnoreResultCallback INSTANCE = new IgnoreResultCallback();

   public IgnoreResultCallback() {
      super(1);
   }

   @Override
   public final Object invoke(Object method) {
      return Unit.INSTANCE;
   }
}
