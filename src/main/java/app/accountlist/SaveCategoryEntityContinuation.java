package app.accountlist;

import app.account.AccountDetail;

@f5.e_2(c = "com.selmedor.benny.main.ui.AccountListViewModel", f = "AccountListViewModel.kt", l = {146, 148}, m = "saveCategoryEntity")
public final class SaveCategoryEntityContinuation extends f5.c_2 {
    public AccountListViewModel L$0;
    public AccountDetail L$1;
    public Object result;
    public final AccountListViewModel this$0;
    public long J$0;
    public int label;

    public SaveCategoryEntityContinuation(AccountListViewModel accountListViewModel, d5.d<? super SaveCategoryEntityContinuation> completion) {
        super(completion);
        this.this$0 = accountListViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering. The other argument goes in as null, and
        // this object is passed last.
        this.label |= Integer.MIN_VALUE;
        return AccountListViewModel.saveCategoryEntity(this.this$0, null, this);
    }
}
