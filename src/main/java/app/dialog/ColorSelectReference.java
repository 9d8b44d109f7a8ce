package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Bound reference to onSelectColor on the given view, taking two int arguments.
 */
public final class ColorSelectReference extends m5.g_2 implements Function2 {
	public ColorSelectReference(ColorPickerView colorPickerView) {
		super(2, colorPickerView, ColorPickerView.class, "onSelectColor", "onSelectColor(II)V");
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		invoke(((Number) p1).intValue(), ((Number) p2).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(int p1, int p2) {
		((ColorPickerView) this.d_3).onSelectColor(p1, p2);
	}
}
