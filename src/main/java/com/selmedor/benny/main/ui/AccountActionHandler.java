/*
 * Runs a chosen quick action for an account on the activity bound as receiver, then returns Unit.
 * Opening the account shows progressBarMain and hands the loading to an AccountDetailJob on the IO
 * dispatcher in the view model's scope. Copying puts the PASSWORD field content on the clipboard.
 * The URL action reads the TEXT_URL field, adds a scheme if needed and starts a VIEW intent.
 * Deleting only shows a HelpDialogFragment that carries a DeleteAccountFunction for the activity.
 */
package com.selmedor.benny.main.ui;

import kotlin.text.CharsKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.account.AccountDescription;
import app.account.AccountGroup;
import app.accountlist.AccountDetailFunctionRef;
import app.accountlist.AccountDetailJob;
import app.accountlist.AccountListViewModel;
import app.accountlist.DeleteAccountFunction;
import kotlinx.coroutines.Dispatchers;
import app.popup.ItemAction;
import app.ui.listeners.HelpDialogFragment;
import uiutil.UiHelper;
import app.util.AppUtils;

import app.dao.FieldType;

/**
 * Runs the quick action chosen for an account.
 */
public final class AccountActionHandler extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        AccountDescription accountDescription = (AccountDescription) obj;
        ItemAction quickAction = (ItemAction) obj2;
        // A null account or action fails these checks before any branch runs.
        Intrinsics.checkNotNullParameter(accountDescription, "p0");
        Intrinsics.checkNotNullParameter(quickAction, "p1");
        // The receiver is the activity given to the constructor.
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        // The branch is chosen by the enum ordinal: 0 opens the detail, 1 copies the password, 2
        // opens the URL, 3 asks before deleting. Reordering the ItemAction constants changes
        // which branch runs.
        int ordinal = quickAction.ordinal();
        // Only the URL branch uses index, as its scan position.
        int index = 0;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    String rawUrl = accountListActivity.getViewModel().getFieldContent(accountDescription.id, FieldType.TEXT_URL);
                    Intrinsics.checkNotNullParameter(rawUrl, "uri");
                    // Skip leading blanks
                    int length = rawUrl.length();
                    CharSequence trimmed;
                    while (true) {
                        if (index >= length) {
                            trimmed = "";
                            break;
                        }
                        if (!CharsKt.isWhitespace(rawUrl.charAt(index))) {
                            trimmed = rawUrl.subSequence(index, rawUrl.length());
                            break;
                        }
                        index++;
                    }
                    String url = trimmed.toString();
                    // Only leading blanks are removed, and a value that already starts with either
                    // scheme is kept unchanged.
                    String target = !url.startsWith("https://") && !url.startsWith("http://")
                            ? "http://" + url : url;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
                    // When no activity resolves the intent, the same intent is wrapped in a
                    // chooser titled "Browse with".
                    if (intent.resolveActivity(accountListActivity.getPackageManager()) != null) {
                        accountListActivity.startActivity(intent);
                    } else {
                        accountListActivity.startActivity(Intent.createChooser(intent, "Browse with"));
                    }
                } else if (ordinal == 3) {
                    FragmentManager supportFragmentManager = accountListActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    // The account is removed only through the DeleteAccountFunction callback the
                    // dialog receives, not in this method.
                    HelpDialogFragment dialog = new HelpDialogFragment(accountDescription, new DeleteAccountFunction(accountListActivity));
                    UiHelper.showDialog(supportFragmentManager, dialog);
                }
            } else {
                String password = accountListActivity.getViewModel().getFieldContent(accountDescription.id, FieldType.PASSWORD);
                UiHelper uiHelper = UiHelper.INSTANCE;
                Context applicationContext = accountListActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The copy goes through the application context rather than the activity.
                uiHelper.copyToClipboard(applicationContext, password);
            }
        } else {
            View[] views = new View[1];
            ProgressBar progressBar = accountListActivity.progressBarMain;
            // throwUninitializedPropertyAccessException always throws, so progressBarMain must be
            // assigned before any account can be opened.
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBarMain");
                throw null;
            }
            views[0] = progressBar;
            // The bar is shown before the job starts, and this method never hides it again.
            AccountListActivity.setViewsVisible(true, views);
            AccountListViewModel viewModel = accountListActivity.getViewModel();
            AccountDetailFunctionRef accountDetailFunctionRef = new AccountDetailFunctionRef(accountListActivity);
            // id and category are read now, so the lambda captures these values rather than the
            // account object.
            long id = accountDescription.id;
            AccountGroup category = accountDescription.category;
            // The call returns at once; the AccountDetailJob runs later on the IO dispatcher in
            // the view model's scope.
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                    (scope, continuation) -> new AccountDetailJob(id, viewModel, category, accountListActivity, accountDetailFunctionRef).run(continuation), 2);
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds the activity as receiver for a two-argument reference named "onClickAccount".
     */
    public AccountActionHandler(AccountListActivity accountListActivity) {
        super(2, accountListActivity, AccountListActivity.class, "onClickAccount",
                "onClickAccount(Lcom/selmedor/benny/main/data/AccountDescription;Lcom/selmedor/benny/main/quickaction/QuickActions;)V", 0);
    }
}
