/*
 * Prepares the category preview once a create-category row supplies its view. Storing the view on
 * the FieldAdapter moves its description row to position 1. The adapter's lazily built
 * ColorPickerView then gets a context, an icon dialog and its listeners. When an icon is already
 * chosen, it also gets a normalized icon id and a color.
 */
package accountdetail;

import android.content.Context;
import android.view.View;

import com.maltaisn.icondialog.IconDialog;
import com.maltaisn.icondialog.IconDialogSettings;
import com.maltaisn.icondialog.filter.DefaultIconFilter;
import com.selmedor.benny.R;

import app.account.IconCatalog;
import app.dialog.ColorPickerView;
import app.dialog.ColorSelectReference;
import app.ui.listeners.DispatchingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import uiutil.UiHelper;

public final class CategoryImageInit extends kotlin.jvm.internal.Lambda<Unit> implements Function1<View, Unit> {
	private final Object receiver;
	public CategoryImageInit(Object receiver){
		super(1);
		this.receiver = receiver;
	}
	
	@Override
	public Unit invoke(View view){
		final FieldAdapter adapter = (FieldAdapter)this.receiver;
		adapter.categoryImageView = view;
		
		final ColorPickerView picker = adapter.pickerLazy.getValue();
		final Context context = view.getContext();
		picker.context = context;
		// Reuses a fragment already registered under the "iconDialog" tag, so a new dialog is
		// built only when none is found.
		IconDialog iconDialog = (IconDialog)UiHelper.supportFragmentManagerOf(context).findFragmentByTag("iconDialog");
		if(iconDialog == null){
			final IconDialogSettings settings = new IconDialogSettings(new DefaultIconFilter(), IconDialog.SearchVisibility.IF_LANGUAGE_AVAILABLE, IconDialog.HeadersVisibility.STICKY, IconDialog.TitleVisibility.IF_SEARCH_HIDDEN, R.string.icd_title, 1, false, true, false);
			iconDialog = IconDialog.Companion.newInstance(settings);
		}
		picker.iconDialog = iconDialog;
		picker.imageView.setOnClickListener(new DispatchingClickListener(2, picker));
		picker.dialView.colorSelectListeners.add(new ColorSelectReference(picker));
		if(picker.iconId != -1){// iconId is set
			// Read before updateColor, so the index reflects the picker's current color;
			// getColorIndex throws if that color matches no ColorTheme.
			final int colorIndex = adapter.getColorIndex();
			final int iconId = picker.iconId;
			// An id the catalog lacks is passed to findIdByIcon and replaced by the id it returns;
			// a known id is kept.
			picker.iconId = !IconCatalog.containsId(iconId) ? IconCatalog.findIdByIcon(iconId) : iconId;
			picker.updateColor(R.style.White, colorIndex);
			picker.onSelectColor(colorIndex, colorIndex);
		}
		return Unit.INSTANCE;
	}
}
