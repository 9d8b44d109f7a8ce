package app.popup;

import app.accountlist.EditActionHandler;

import functional.l_2;

import m5.h_2;

public final class ItemClickHandler extends m5.i_2 implements l_2<ItemAction, a5.i_2> {
    public final l_2<ItemAction, a5.i_2> callback;

    public ItemClickHandler(EditActionHandler callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final a5.i_2 e(ItemAction it) {
        h_2.f(it, "it");
        callback.e(it);
        return a5.i_2.a;
    }
}
