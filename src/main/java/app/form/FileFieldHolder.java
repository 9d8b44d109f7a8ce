/*
 * File row built on BaseFieldView. bind wires three actions: the start icon picks a document, a
 * tap on the content opens it, and the end icon shows its file info. It then sets the label and
 * the value. applyValue keeps the URI string apart from the displayed text and fills the text from
 * whatever name getFileName returns.
 */
package app.form;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.selmedor.benny.R;

import app.account.Field;
import app.ui.listeners.DispatchingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * File row (field_file). The content's tag R.string.file holds the document's URI and its text the
 * file's name. The start icon picks a document, a tap on the content opens it, the end icon shows
 * its file info.
 */
public final class FileFieldHolder extends BaseFieldView {
    private final Function2<Field, Integer, Unit> chooseFile;
    private final Function1<Uri, Unit> showFile;
    private final Function2<Uri, Function1<? super String, Unit>, Unit> getFileName;

    public FileFieldHolder(View view, Function1<Integer, Boolean> dragCheck, Function2<Field, Field, Unit> onFieldChanged,
                           Function2<Field, Integer, Unit> chooseFile, Function1<Uri, Unit> showFile,
                           Function2<Uri, Function1<? super String, Unit>, Unit> getFileName) {
        super(view, dragCheck, onFieldChanged);
        this.chooseFile = chooseFile;
        this.showFile = showFile;
        this.getFileName = getFileName;
    }

    /**
     * Returns the content view itself. The click handler reads the URI tag through it.
     */
    public View inputView() {
        return getViewContent();
    }

    @Override
    public void bind(Field field, boolean showName) {
        super.bind(field, showName);
        // Makes the content untypable. The start-icon dialog installed here is replaced on the
        // next line by the file chooser.
        setInputHandler(DefaultInputHandler.INSTANCE, false);
        // The position is read when the icon is clicked, so a row moved after binding still
        // reports where it is now.
        getInputLayout().setStartIconOnClickListener(v -> chooseFile.invoke(field, getBindingAdapterPosition()));
        getInputLayout().setEndIconOnClickListener(new DispatchingClickListener(4, this));
        getViewContent().setOnClickListener(v -> {
            // Reads the tag and not the text, because the text holds only the display name. A
            // missing or empty URI opens nothing.
            String uri = (String) inputView().getTag(R.string.file);
            if (uri != null && !uri.isEmpty()) showFile.invoke(Uri.parse(uri));
        });
        applyLabel(field, editMode);
        applyValue(field, editMode);
    }

    @Override
    public void applyValue(Field field, boolean editMode) {
        EditText content = getViewContent();
        // Stored even when empty, so a recycled row never keeps the previous field's URI.
        content.setTag(R.string.file, field.content);
        // Blank first. An empty content runs no name lookup, and otherwise the text stays blank
        // until getFileName calls back with a name.
        setQuietly(content, "");
        if (!field.content.isEmpty()) {
            getFileName.invoke(Uri.parse(field.content), name -> {
                setQuietly(content, name);
                return Unit.INSTANCE;
            });
        }
    }
}
