package accountdetail;

import android.content.Context;
import android.view.View;

import com.selmedor.benny.R;

import app.account.IconCatalog;
import app.dialog.ColorPickerView;
import app.dialog.ColorSelectReference;
import app.ui.listeners.DispatchingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import uiutil.UiHelper;

/**
 * Runs when the category row's image view is set up and wires the shared picker state to it.
 */
public final class CategoryImageInit extends m5.g_2 implements Function1<View, Unit> {
	public CategoryImageInit(Object receiver){
		super(1, receiver, FieldAdapter.class, "initCategoryImage", "initCategoryImage(Landroid/view/View;)V");
	}
	
	@Override
	public Unit invoke(View view){
		final FieldAdapter adapter = (FieldAdapter)this.d_3;
		// Stored first, so binding and drag checks treat position 1 as fixed from now on.
		adapter.categoryImageView = view;
		
		final ColorPickerView state = (ColorPickerView)adapter.dialStateLazy.getValue();
		final Context context = view.getContext();
		state.context = context;
		// An icon dialog already registered under "iconDialog" is reused. A new one is built only
		// when none is found.
		t3.a_2 iconDialog = (t3.a_2)UiHelper.supportFragmentManagerOf(context).E("iconDialog");
		if(iconDialog == null){
			final t3.i_2 settings = new t3.i_2(new v3.a_2(), t3.a_2.d.IF_LANGUAGE_AVAILABLE, t3.a_2.b_2.STICKY, t3.a_2.e_2.IF_SEARCH_HIDDEN, R.string.icd_title, 1, false, true, false);
			iconDialog = new t3.a_2();
			iconDialog.t = settings;
		}
		state.iconDialog = iconDialog;
		state.imageView.setOnClickListener(new DispatchingClickListener(2, state));
		state.dialView.colorSelectListeners.add(new ColorSelectReference(state));
		// An unknown position is mapped to a known one before the color is applied.
		if(state.dialPosition != -1){// dialPosition is set
			// This throws if the picker color matches no ColorTheme.
			final int colorIndex = adapter.getColorIndex();
			final int dialPosition = state.dialPosition;
			state.dialPosition = !IconCatalog.isKnown(dialPosition) ? IconCatalog.toKnown(dialPosition) : dialPosition;
			state.updateColor(R.style.White, colorIndex);
			state.onSelectColor(colorIndex, colorIndex);
		}
		return Unit.INSTANCE;
	}
}
