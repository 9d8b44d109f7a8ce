/*
 * A Kotlin two-argument function reference bound to one ColorPickerView, so a color dial can
 * report selections straight to onSelectColor.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ColorSelectReference extends FunctionReferenceImpl implements Function2 {
	public ColorSelectReference(ColorPickerView colorPickerView) {
		super(2, colorPickerView, ColorPickerView.class, "onSelectColor", "onSelectColor(II)V", 0);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Both arguments must be Numbers; anything else throws ClassCastException.
		invoke(((Number) p1).intValue(), ((Number) p2).intValue());
		return Unit.INSTANCE;
	}

	public final void invoke(int p1, int p2) {
		((ColorPickerView) this.receiver).onSelectColor(p1, p2);
	}
}
