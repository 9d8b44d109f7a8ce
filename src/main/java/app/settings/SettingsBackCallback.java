/*
 * One-argument Kotlin callback that ignores its argument and calls the settings activity's
 * navigateBack, the same step BackInvokedListener calls on a system back gesture.
 */
package app.settings;

import com.selmedor.benny.main.settings.ui.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsBackCallback extends Lambda implements Function1 {
   public final SettingsActivity activity;

   public SettingsBackCallback(SettingsActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object callback) {
      SettingsActivity activity = this.activity;
      activity.navigateBack();
      return Unit.INSTANCE;
   }
}
