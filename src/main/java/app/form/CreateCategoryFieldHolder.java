package app.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.selmedor.benny.R;

import app.account.Field2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The category row (field_create_category): its name, icon and colour. It stays in place. */
public final class CreateCategoryFieldHolder extends FieldViewHolder {
    private final Function1<View, Unit> initCategoryImage;
    private final Function2<Field2, Field2, Unit> onFieldChanged;
    private Field2 field;
    private boolean initialized;

    public CreateCategoryFieldHolder(View view, Function1<View, Unit> initCategoryImage, Function2<Field2, Field2, Unit> onFieldChanged) {
        super(view);
        this.initCategoryImage = initCategoryImage;
        this.onFieldChanged = onFieldChanged;
    }

    @Override
    public void bind(Field2 field, boolean editMode) {
        this.field = field;
        EditText name = view.findViewById(R.id.edit_text_content);
        if (!initialized) {
            initialized = true;
            initCategoryImage.invoke(view);
            name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    if (Boolean.TRUE.equals(name.getTag(R.string.listener))) {
                        Field2 old = CreateCategoryFieldHolder.this.field;
                        CreateCategoryFieldHolder.this.field = Field2.FieldFactory.copy(old, old.name, s.toString(), 3);
                        onFieldChanged.invoke(old, CreateCategoryFieldHolder.this.field);
                    }
                }
            });
        }
        BaseFieldView.setQuietly(name, field.content);
    }

    @Override
    public boolean isTouchable() {
        return false;
    }
}
