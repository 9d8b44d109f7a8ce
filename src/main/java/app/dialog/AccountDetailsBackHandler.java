/*
 * Handles a back press for an AccountDetailsActivity as a one-argument Kotlin function. It is
 * invoked with the OnBackPressedCallback it serves, checks that argument, then delegates to the
 * activity's goBack and returns Unit.
 */
package app.dialog;

import androidx.activity.OnBackPressedCallback;

import com.selmedor.benny.main.manage.AccountDetailsActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountDetailsBackHandler extends Lambda implements Function1 {
   public final AccountDetailsActivity activity;

   public AccountDetailsBackHandler(AccountDetailsActivity accountDetailsActivity) {
      // Passing 1 to Lambda declares the function's arity, matching the single callback argument
      // that invoke takes.
      super(1);
      this.activity = accountDetailsActivity;
   }

   @Override
   public final Object invoke(Object obj) {
      AccountDetailsActivity accountDetailsActivity;
      OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj;
      // Throws if the callback argument is null, so goBack is never reached without one.
      Intrinsics.checkNotNullParameter(onBackPressedCallback, "$this$addCallback");
      accountDetailsActivity = this.activity;
      accountDetailsActivity.goBack();
      // Returns Unit because Function1 must return an object, although the caller uses only the
      // side effect.
      return Unit.INSTANCE;
   }
}
