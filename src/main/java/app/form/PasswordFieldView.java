/*
 * Binds a password form field. A generate button gets a click listener carrying this view. The
 * content's masking follows the "password_field_visibility" entry in the default shared
 * preferences, and this is set before the label and value are applied.
 */
package app.form;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.selmedor.benny.R;

import app.account.Field;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.listeners.DispatchingClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordFieldView extends BaseFieldView {
    public PasswordFieldView(View view, Function1<Integer, Boolean> dragCheck, Function2<Field, Field, Unit> onFieldChanged) {
        super(view, dragCheck, onFieldChanged);
    }

    @Override
    public final void bind(Field field, boolean showName) {
        Intrinsics.checkNotNullParameter(field, "field");
        super.bind(field, showName);
        setInputHandler(DefaultInputHandler.INSTANCE, true);
        ((Button) this.view.findViewById(R.id.button_generate)).setOnClickListener(new DispatchingClickListener(5, this));
        TextView content = getViewContent();
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
        // When the preference is true or absent, PasswordTransformationMethod masks the
        // characters; when it is false, SingleLineTransformationMethod shows them as plain text on
        // one line. The preference is read only during bind, so a change takes effect on the next
        // bind.
        content.setTransformationMethod(defaultSharedPreferences.getBoolean("password_field_visibility", true) ? PasswordTransformationMethod.getInstance() : SingleLineTransformationMethod.getInstance());
        applyLabel(field, this.editMode);
        applyValue(field, this.editMode);
    }
}
