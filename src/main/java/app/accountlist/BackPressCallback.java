package app.accountlist;

import com.selmedor.benny.main.ui.AccountListActivity;

/**
 * Back-press callback body that lets the activity show its menu or exit.
 */
public final class BackPressCallback extends m5.i_2 implements l5.l_2 {
	public final AccountListActivity activity;

	public BackPressCallback(AccountListActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Object e(final Object onBackPressedCallback) {
		this.activity.showMenuOrExit();
		return a5.i_2.a;
	}
}
