/*
 * Base of the editable field rows. bind adds the name and content watchers only once per holder.
 * On every bind it hands the name view the new field and mutes both views through the
 * R.string.listener tag. Subclasses follow bind with applyLabel and applyValue, which set each
 * text while its tag is false and then set the tag back to true. Input becomes reportable again
 * only after both texts are in place. setInputHandler chooses between typing into the content and
 * asking for the value through a start-icon dialog.
 */
package app.form;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.selmedor.benny.R;

import app.account.Field;
import app.dialog.ActionDialogFragment;
import app.dialog.FieldEditor;
import app.dialog.FieldTextListener;
import app.dialog.TagGatedTextWatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import uiutil.UiHelper;

/**
 * A row with a name (text_view_name) and a content (edit_text_content in a TextInputLayout). Edits
 * of either reach onFieldChanged as (old field, new field); text set here does not.
 */
public abstract class BaseFieldView extends FieldViewHolder {
    /**
     * Copied from showName on every bind. Subclasses pass it to applyLabel, where it enables or
     * disables the name field.
     */
    public boolean editMode;
    public final Function1<Integer, Boolean> dragCheck;
    public final Function2<Field, Field, Unit> onFieldChanged;
    /**
     * addTextChangedListener adds rather than replaces. Without this flag, every rebind of a
     * recycled holder would stack another watcher on the same EditText.
     */
    private boolean watched;

    public BaseFieldView(View view, Function1<Integer, Boolean> dragCheck, Function2<Field, Field, Unit> onFieldChanged) {
        super(view);
        this.dragCheck = dragCheck;
        this.onFieldChanged = onFieldChanged;
    }

    @Override
    public void bind(Field field, boolean showName) {
        editMode = showName;
        EditText name = view.findViewById(R.id.text_view_name);
        view.findViewById(R.id.layout_text_input_layout_name).setVisibility(showName ? View.VISIBLE : View.GONE);
        // A holder only ever shows fields of its own view type, so the watchers set up on its
        // first bind stay valid; each bind only moves the field they compare with.
        if (!watched) {
            watched = true;
            FieldEditor.INSTANCE.bindField(view, field, onFieldChanged);
            name.addTextChangedListener(new TagGatedTextWatcher(name,
                    new FieldTextListener(name, view, field, getViewContent(), onFieldChanged)));
        }
        // InputTypeFieldListener reads this tag to get the row's current field. It must be
        // refreshed on every bind, not only the first.
        name.setTag(R.string.field, field);
        // Silent until applyLabel and applyValue have set the texts: a new input type or
        // transformation sets the text again.
        name.setTag(R.string.listener, false);
        getViewContent().setTag(R.string.listener, false);
    }

    public void update(Field field) {
    }

    /** directInput: typed into the content; else the start icon asks for the value, given to handler. */
    public final void setInputHandler(Function1<String, Unit> handler, boolean directInput) {
        // With false the content takes no focus on touch, so the value can only arrive through the
        // dialog's handler.
        getViewContent().setFocusableInTouchMode(directInput);
        if (!directInput) {
            getInputLayout().setStartIconOnClickListener(v -> UiHelper.INSTANCE.showDialog(
                    ((FragmentActivity) view.getContext()).getSupportFragmentManager(),
                    new ActionDialogFragment(R.string.account_id, R.drawable.ic_device_hub, handler, 0)));
        }
    }

    public final TextInputLayout getInputLayout() {
        return view.findViewById(R.id.text_input_layout_field);
    }

    public final EditText getViewContent() {
        return view.findViewById(R.id.edit_text_content);
    }

    public final void applyLabel(Field field, boolean editMode) {
        EditText name = view.findViewById(R.id.text_view_name);
        setQuietly(name, field.name);
        name.setEnabled(editMode);
        getInputLayout().setHint(field.name);
    }

    /**
     * update runs while the content is still muted, so a subclass can change views there without
     * reporting an edit. The tag turns true only after update returns.
     */
    public void applyValue(Field field, boolean editMode) {
        EditText content = getViewContent();
        content.setTag(R.string.listener, false);
        content.setText(field.content);
        update(field);
        content.setTag(R.string.listener, true);
    }

    /**
     * Always leaves the tag true, whatever it was before the call, so typing after this call is
     * reported again.
     */
    static void setQuietly(EditText editText, String text) {
        editText.setTag(R.string.listener, false);
        editText.setText(text);
        editText.setTag(R.string.listener, true);
    }

    @Override
    public boolean isTouchable() {
        // Passes the holder's current adapter position. This can be RecyclerView.NO_POSITION (-1)
        // while the row is not bound.
        return dragCheck.invoke(getBindingAdapterPosition());
    }
}
