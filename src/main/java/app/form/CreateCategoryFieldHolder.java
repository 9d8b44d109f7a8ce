/*
 * Binds the category row. Only the first bind runs initCategoryImage on the row and adds the
 * single name watcher. Every bind stores the field and sets its content as the text without
 * reporting it.
 */
package app.form;

import android.view.View;
import android.widget.EditText;

import com.selmedor.benny.R;

import app.account.Field;
import app.dialog.TagGatedTextWatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The category row (field_create_category): its name, icon and colour. It stays in place. */
public final class CreateCategoryFieldHolder extends FieldViewHolder {
    private final Function1<View, Unit> initCategoryImage;
    private final Function2<Field, Field, Unit> onFieldChanged;
    private Field field;
    private boolean initialized;

    public CreateCategoryFieldHolder(View view, Function1<View, Unit> initCategoryImage, Function2<Field, Field, Unit> onFieldChanged) {
        super(view);
        this.initCategoryImage = initCategoryImage;
        this.onFieldChanged = onFieldChanged;
    }

    @Override
    public void bind(Field field, boolean editMode) {
        // Stored before the text is set, so the watcher compares against the field of the current
        // bind and not a recycled one.
        this.field = field;
        EditText name = view.findViewById(R.id.edit_text_content);
        if (!initialized) {
            initialized = true;
            initCategoryImage.invoke(view);
            name.addTextChangedListener(new TagGatedTextWatcher(name, text -> {
                Field old = this.field;
                // Keeps the old name and takes the typed text as content. The held field moves on,
                // so the next edit reports this copy as its old field.
                this.field = Field.FieldFactory.copy(old, old.name, text, 3);
                onFieldChanged.invoke(old, this.field);
                return Unit.INSTANCE;
            }));
        }
        BaseFieldView.setQuietly(name, field.content);
    }

    @Override
    public boolean isTouchable() {
        return false;
    }
}
