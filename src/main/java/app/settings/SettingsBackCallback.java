package app.settings;

import com.selmedor.benny.main.settings.ui.SettingsActivity;

import a5.Unit;
import functional.Function1;
import m5.Lambda;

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
