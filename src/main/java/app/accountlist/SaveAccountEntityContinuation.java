package app.accountlist;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.account.AccountDetail;

@DebugMetadata(c = "com.selmedor.benny.main.ui.AccountListViewModel", f = "AccountListViewModel.kt", l = {169, 171}, m = "saveAccountEntity")
public final class SaveAccountEntityContinuation extends ContinuationImpl {
    public AccountListViewModel L$0;
    public AccountDetail L$1;
    public Object result;
    public final AccountListViewModel this$0;
    public long J$0;
    public int label;

    public SaveAccountEntityContinuation(AccountListViewModel accountListViewModel, Continuation<? super SaveAccountEntityContinuation> completion) {
        super(completion);
        this.this$0 = accountListViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering. The other arguments go in as null, and
        // this object is passed last.
        this.label |= Integer.MIN_VALUE;
        return AccountListViewModel.saveAccountEntity(this.this$0, null, null, this);
    }
}
