/*
 * Binds a form field whose value is an account id: the text box shows the account's name while the
 * id is kept as a view tag. Entered ids reach onEnteredAccountId, which asks accountLookup for a
 * description. A hit sets the tag, the name and a themed category icon; a miss falls back to
 * clearAccount. Tapping the text passes the tagged id to accountSelected, and the end icon clears
 * the choice.
 */
package app.form;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.selmedor.benny.R;

import app.account.AccountDescription;
import app.account.AccountGroup;
import app.account.Field;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.landing.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;
import uiutil.UiHelper;

public final class AccountIdFieldView extends BaseFieldView {
    public final Function1<Long, Unit> accountSelected;
    public final Function1<Long, AccountDescription> accountLookup;

    public AccountIdFieldView(
            View view, Function1<Integer, Boolean> dragCheck, Function1<Long, AccountDescription> accountLookup, Function1<Long, Unit> accountSelected, Function2<Field, Field, Unit> onFieldChanged) {
        super(view, dragCheck, onFieldChanged);
        this.accountLookup = accountLookup;
        this.accountSelected = accountSelected;
    }

    @Override
    public final void bind(Field field, boolean showName) {
        Intrinsics.checkNotNullParameter(field, "field");
        super.bind(field, showName);
        setInputHandler(new AccountIdChangeListener(this), false);
        // A tap on the chosen account opens it in place.
        getViewContent().setOnClickListener(v -> {
            // The tag, not the visible text, holds the id, so with no account chosen the tap does
            // nothing.
            Object id = getViewContent().getTag(R.string.account_id);
            if (id != null) accountSelected.invoke(Long.parseLong((String) id));
        });
        // The end icon's click reaches clearAccount through ClearIconClickHandler.
        getInputLayout().setEndIconOnClickListener(new ViewClickListener(5, new ClearIconClickHandler(this)));
        applyLabel(field, this.editMode);
        applyValue(field, this.editMode);
    }

    /**
     * Removing the tag as well as the text keeps later taps from opening a stale account; the plus
     * icon is drawn with tint mode DST, which keeps the drawable's own colors.
     */
    public final void clearAccount() {
        EditText content = getViewContent();
        content.setTag(R.string.account_id, null);
        content.setText("");
        TextInputLayout inputLayout = getInputLayout();
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        inputLayout.setStartIconDrawable(UiHelper.loadWhiteThemeDrawable(context, R.drawable.ic_add));
        getInputLayout().setStartIconTintMode(PorterDuff.Mode.DST);
    }

    public final void onEnteredAccountId(String str) {
        // Long.parseLong throws NumberFormatException for text that is not a decimal long, such as
        // an empty string.
        AccountDescription accountDescription = this.accountLookup.invoke(Long.parseLong(str));
        if (accountDescription != null) {
            EditText content = getViewContent();
            // The id is tagged before the text becomes the name, so the tap handler can still read
            // the id.
            content.setTag(R.string.account_id, str);
            content.setText(accountDescription.name);
            TextInputLayout inputLayout = getInputLayout();
            Context context = inputLayout.getRootView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
            AccountGroup accountGroup = accountDescription.category;
            Context iconContext = inputLayout.getRootView().getContext();
            Intrinsics.checkNotNullExpressionValue(iconContext, "rootView.context");
            int iconRes = accountGroup.getIconRes(iconContext);
            int themeRes = accountDescription.category.getThemeRes();
            inputLayout.setStartIconDrawable(UiHelper.loadThemedDrawable(context, iconRes, themeRes));
            inputLayout.setStartIconTintMode(PorterDuff.Mode.DST);
            return;
        }
        clearAccount();
    }

    @Override
    public final void update(Field field) {
        Intrinsics.checkNotNullParameter(field, "field");
        super.update(field);
        // Non-empty content is resolved again as an id; empty content is routed to clearAccount,
        // so the tag and icon match the blank text.
        if (getViewContent().getText().length() > 0) {
            onEnteredAccountId(getViewContent().getText().toString());
        } else {
            clearAccount();
        }
    }
}
