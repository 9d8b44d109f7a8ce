/*
 * Binds a form field whose keyboard input type follows the field's type. bind shows or hides the
 * name row according to showName. It then scans StorageLocations for the entry whose typeId equals
 * field.type.id, falling back to TEXT when none matches. That entry's inputType is set on the
 * content, and the same entry is handed with this view to a click listener on the image.
 */
package app.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selmedor.benny.R;

import app.account.Field;

import accountdetail.DispatchingClickListener;
import app.dao.FieldType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InputTypeFieldView extends BaseFieldView {
    public InputTypeFieldView(
            View view, Function1<Integer, Boolean> dragCheck, Function2<Field, Field, Unit> onFieldChanged) {
        super(view, dragCheck, onFieldChanged);
    }

    @Override
    public final void bind(Field field, boolean showName) {
        Intrinsics.checkNotNullParameter(field, "field");
        super.bind(field, showName);
        setInputHandler(DefaultInputHandler.INSTANCE, true);
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "<this>");
        View nameRow = view.findViewById(R.id.layout_text_input_layout_name);
        Intrinsics.checkNotNullExpressionValue(nameRow, "this.findViewById(R.id.l\u2026t_text_input_layout_name)");
        LinearLayout linearLayout = (LinearLayout) nameRow;
        // The name row is shown only when showName is true.
        int visibility = View.GONE;
        if (showName) {
            visibility = View.VISIBLE;
        }
        linearLayout.setVisibility(visibility);
        FieldType fieldType = field.type;
        Intrinsics.checkNotNullParameter(fieldType, "fieldType");
        // The linear scan stops at the first entry with a matching typeId, so if two entries
        // shared an id, the later one would never be chosen.
        Object match = null;
        StorageLocations[] values = StorageLocations.values();
        int length = values.length;
        int index = 0;
        // Find the input type matching the field type; falls back to TEXT below
        while (true) {
            if (index >= length) {
                break;
            }
            StorageLocations candidate = values[index];
            if (candidate.typeId == fieldType.id) {
                match = candidate;
                break;
            }
            index++;
        }
        StorageLocations fieldInputType = (StorageLocations) match;
        // With no match, for example a type id that no entry carries, TEXT supplies the input
        // type, so setInputType always gets a value.
        if (fieldInputType == null) {
            fieldInputType = StorageLocations.TEXT;
        }
        getViewContent().setInputType(fieldInputType.inputType);
        View rowView = this.view;
        Intrinsics.checkNotNullParameter(rowView, "<this>");
        View imageView = rowView.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "this.findViewById(R.id.image)");
        ((ImageView) imageView).setOnClickListener(new DispatchingClickListener(2, this, fieldInputType));
        applyLabel(field, this.editMode);
        applyValue(field, this.editMode);
    }
}
