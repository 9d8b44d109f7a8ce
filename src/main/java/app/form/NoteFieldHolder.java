/*
 * Note row that adds only a bind order to BaseFieldView: shared setup, then typing straight into
 * the content, then label and value, each set while its watcher is muted.
 */
package app.form;

import android.view.View;

import app.account.Field;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Multi-line text row (field_note). */
public final class NoteFieldHolder extends BaseFieldView {
    public NoteFieldHolder(View view, Function1<Integer, Boolean> dragCheck, Function2<Field, Field, Unit> onFieldChanged) {
        super(view, dragCheck, onFieldChanged);
    }

    @Override
    public void bind(Field field, boolean showName) {
        super.bind(field, showName);
        setInputHandler(DefaultInputHandler.INSTANCE, true);
        applyLabel(field, editMode);
        applyValue(field, editMode);
    }
}
