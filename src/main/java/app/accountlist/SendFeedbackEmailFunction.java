/*
 * Sends the text from the feedback dialog as an e-mail draft. Empty text is ignored. Otherwise it
 * builds a mailto SENDTO intent with the app name as subject and the text as body. It opens a
 * chooser if some app can handle the intent and shows a long toast if none can.
 */
package app.accountlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selmedor.benny.R;
import com.selmedor.benny.main.ui.AccountListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import uiutil.UiHelper;

public final class SendFeedbackEmailFunction extends Lambda<Unit> implements Function1<String, Unit> {
    public final AccountListActivity activity;

    public SendFeedbackEmailFunction(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }

    @Override
    public Unit invoke(String text) {
        Intrinsics.checkNotNullParameter(text, "it");
        // An empty string skips everything, so there is no intent and no toast.
        if (text.length() > 0) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            String subject = Uri.encode(context.getString(R.string.app_name));
            // Both parts are percent-encoded so spaces and '&' cannot break the query. For
            // example, "a & b" becomes "a%20%26%20b".
            String body = Uri.encode(text);
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:feedback@mail.example?subject=" + subject + "&body=" + body));
            // Stays null unless an activity resolves, which decides whether the toast below is
            // shown.
            Unit result = null;
            // Checked first, so the chooser is only started when an app can take the intent.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)));
                result = Unit.INSTANCE;
            }
            // No app on the device can handle the e-mail intent
            if (result == null) {
                String message = context.getString(R.string.email_app_not_found_on_device);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…_app_not_found_on_device)");
                UiHelper.showToast(context, message, UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
            }
        }
        return Unit.INSTANCE;
    }
}
