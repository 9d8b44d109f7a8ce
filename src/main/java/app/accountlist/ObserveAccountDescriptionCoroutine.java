/*
 * Filters account descriptions by a search text and hands the matches on. invoke builds a fresh
 * copy through create and runs invokeSuspend on it directly. invokeSuspend reads descriptions from
 * the view model's repository and keeps those whose name contains the text, ignoring case. It then
 * launches an ObserveDescriptionJob with the matches on the default dispatcher in the view model's
 * scope.
 */
package app.accountlist;

import kotlin.ResultKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

import app.account.AccountDescription;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs in one pass with no suspension. It loads the descriptions, keeps those that pass the check
 * against name and launches the follow-up job.
 */
@DebugMetadata(c = "com.selmedor.benny.main.ui.AccountListViewModel$observeAccountDescriptionByName$1", f = "AccountListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveAccountDescriptionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AccountListViewModel viewModel;
    public final String name;

    public ObserveAccountDescriptionCoroutine(AccountListViewModel viewModel, String query, Continuation<? super ObserveAccountDescriptionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        // Stored as name, but it holds the search text matched against each description's name.
        this.name = query;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call makes a new instance with the same view model and text, so the same search can
        // be started many times.
        return (Continuation<Unit>) (Continuation) new ObserveAccountDescriptionCoroutine(this.viewModel, this.name, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ObserveAccountDescriptionCoroutine coroutine = (ObserveAccountDescriptionCoroutine) (Object) create(coroutineScope, continuation);
        Unit unitInvokeSuspend = Unit.INSTANCE;
        coroutine.invokeSuspend(unitInvokeSuspend);
        // Unit is passed in as the resume value and also returned, since the body never suspends.
        return unitInvokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure. Unit passes through.
        ResultKt.throwOnFailure(obj);
        ArrayList descriptions = this.viewModel.repository.getAccountDescriptions(-1);
        String query = this.name;
        ArrayList matches = new ArrayList();
        Iterator it = descriptions.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Case-insensitive substring test: a name of "Savings" matches "sav" and "INGS", and
            // an empty text matches every name.
            if (StringsKt.contains(((AccountDescription) next).name, query, true)) {
                matches.add(next);
            }
        }
        AccountListViewModel viewModel = this.viewModel;
        // The follow-up runs as its own coroutine, so this one returns as soon as it is launched.
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), (scope, continuation) -> new ObserveDescriptionJob(viewModel, matches, true).run(continuation), 2);
        return Unit.INSTANCE;
    }
}
