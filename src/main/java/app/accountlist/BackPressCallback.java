/*
 * Adapts the activity to a Kotlin one-argument function for back-press handling: invoke ignores
 * the callback it receives and asks the activity to show its menu or exit.
 */
package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selmedor.benny.main.ui.AccountListActivity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press callback body that lets the activity show its menu or exit.
 */
public final class BackPressCallback extends Lambda<Unit> implements Function1<OnBackPressedCallback, Unit> {
	public final AccountListActivity activity;

	public BackPressCallback(AccountListActivity activity) {
		// The argument 1 is the function's arity, matching the single parameter of invoke.
		super(1);
		this.activity = activity;
	}

	@Override
	public final Unit invoke(final OnBackPressedCallback onBackPressedCallback) {
		this.activity.showMenuOrExit();
		return Unit.INSTANCE;
	}
}
