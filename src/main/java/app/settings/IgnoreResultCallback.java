/*
 * Shared no-op one-argument callback: invoke ignores its argument and returns Unit, so callers can
 * pass INSTANCE where no reaction is wanted.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
