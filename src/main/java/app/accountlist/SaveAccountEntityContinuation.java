/*
 * Holds the suspended state of AccountListViewModel's account save and re-enters saveAccount when
 * the awaited result arrives.
 */
package app.accountlist;

import app.account.AccountDetail;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.selmedor.benny.main.ui.AccountListViewModel", f = "AccountListViewModel.kt", l = {169, 171}, m = "saveAccountEntity")
public final class SaveAccountEntityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AccountListViewModel L$0;
    public AccountDetail L$1;
    public Object result;
    public final AccountListViewModel this$0;
    public long J$0;
    public int label;

    public SaveAccountEntityContinuation(AccountListViewModel accountListViewModel, kotlin.coroutines.Continuation<? super SaveAccountEntityContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.this$0 = accountListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low bits. For example, label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // This object is passed as the continuation, and saveAccount's return value is handed back
        // unchanged.
        return AccountListViewModel.saveAccount(this.this$0, null, null, this);
    }
}
