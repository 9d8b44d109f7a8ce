/*
 * Turns a delete-category dialog choice into background work. It holds the view model, a context
 * and the category, and when invoked starts the matching coroutine in the view model's scope on
 * the IO dispatcher. CANCEL starts nothing, and invoke always returns Unit.
 */
package app.settings;

import android.content.Context;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.account.AccountGroup;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

public final class DeleteActionHandler extends Lambda implements Function1 {
    public final SettingsViewModel viewModel;
    public final Context context;
    public final AccountGroup category;

    public DeleteActionHandler(SettingsViewModel viewModel, Context context, AccountGroup category) {
        // Arity 1 tells the Kotlin lambda base that invoke takes one argument.
        super(1);
        this.viewModel = viewModel;
        this.context = context;
        this.category = category;
    }

    @Override
    public final Object invoke(Object o) {
        DeleteCategoryDialogFragment.DeleteCategoryAction action = (DeleteCategoryDialogFragment.DeleteCategoryAction) o;
        int ordinal = action.ordinal();
        // Ordinal 1 is DELETE_ACCOUNTS and ordinal 2 is DELETE_CATEGORY in the enum's declared
        // order, so reordering the enum would swap or drop these branches.
        if (ordinal != 1) {
            if (ordinal == 2) {
                SettingsViewModel viewModel = this.viewModel;
                Context context = this.context;
                AccountGroup category = this.category;
                AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), new DeleteCategoryCoroutine(viewModel, category, context).getJob(), 2);
            }
        } else {
            SettingsViewModel viewModel = this.viewModel;
            Context context = this.context;
            AccountGroup category = this.category;
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), new DeleteAccountsCoroutine(viewModel, category, context).getJob(), 2);
        }

        return Unit.INSTANCE;
    }
}
