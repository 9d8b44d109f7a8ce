/*
 * Opens the send-feedback dialog from the account list activity, choosing its look from a flag.
 * true gives the feedback icon and title, false the contact-support ones. Either way the dialog
 * receives a SendFeedbackEmailFunction bound to the same activity.
 */
package app.accountlist;

import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.R;
import com.selmedor.benny.main.ui.AccountListActivity;

import app.ui.listeners.SendFeedbackDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import uiutil.UiHelper;

public final class ContactOptionsFunction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final AccountListActivity activity;

    public ContactOptionsFunction(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }

    @Override
    public Unit invoke(Boolean p0) {
        // Unboxing means a null flag throws here.
        boolean feedback = p0.booleanValue();
        int iconRes = feedback ? R.drawable.ic_feedback : R.drawable.ic_contact_support;
        int titleRes = feedback ? R.string.send_feedback : R.string.contact_us;
        UiHelper uiHelper = UiHelper.INSTANCE;
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        uiHelper.showDialog(fragmentManager, new SendFeedbackDialog(titleRes, iconRes, new SendFeedbackEmailFunction(this.activity)));
        return Unit.INSTANCE;
    }
}
