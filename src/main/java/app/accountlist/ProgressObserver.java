package app.accountlist;

import android.view.View;
import android.widget.ProgressBar;

import com.selmedor.benny.main.ui.AccountListActivity;
import uiutil.UiHelper;

/**
 * Observer for the result of an import: hides the progress bar, shows the result and goes to the
 * landing screen on success.
 */
public final class ProgressObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public final AccountListActivity activity;

	public ProgressObserver(final AccountListActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Object invoke(final Object o) {
		// Unboxing throws NullPointerException if a null result is delivered.
		final boolean success = (Boolean) o;
		final AccountListActivity activity = this.activity;
		View[] views = new View[1];
		ProgressBar progressBar = activity.progressBarMain;
		views[0] = progressBar;
		// The progress bar is hidden whatever the outcome. The result is always shown, but the
		// activity moves to landing only on success.
		AccountListActivity.setViewsVisible(false, views);
		UiHelper.INSTANCE.showImportResult(activity, success);
		if (success) activity.goToLanding();
		return kotlin.Unit.INSTANCE;
	}
}
