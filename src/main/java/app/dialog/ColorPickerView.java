/*
 * Keeps an icon view and a color dial in step with a chosen theme color. onSelectColor turns a
 * theme index into that theme's style resource and hands it to updateColor. updateColor redraws
 * the icon for iconId in that style and moves the dial to the given value. The context field must
 * be set before any selection reaches updateColor.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.selmedor.benny.animation.colorpicker.ColorDialView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.account.ColorTheme;
import app.account.IconCatalog;

import com.maltaisn.icondialog.IconDialog;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import uiutil.UiHelper;

public final class ColorPickerView {
	public final ColorDialView dialView;
	public int color, iconId;
	public final ImageView imageView;
	public IconDialog iconDialog;

	/**
	 * Must be assigned after construction; updateColor throws UninitializedPropertyAccessException
	 * while it is null.
	 */
	public Context context;

	public ColorPickerView(ImageView iconView, ColorDialView colorDialView, int color, int icon) {
		imageView = iconView;
		dialView = colorDialView;
		this.color = color;
		iconId = icon;
	}

	public final void onSelectColor(int index, int colorValue) {
		// Selections are ignored while iconId is zero or negative.
		if (iconId > 0) {
			ColorTheme[] themes = ColorTheme.values();
			int mapCapacity = MapsKt.mapCapacity(themes.length);
			// Capacity never drops below 16, so a handful of themes still gets a 16-slot map.
			int initialCapacity = mapCapacity < 16 ? 16 : mapCapacity;
			Map themeByOrdinal = new LinkedHashMap<>(initialCapacity);
			for (ColorTheme theme : themes) {
				themeByOrdinal.put(theme.ordinal(), theme);
			}
			// getValue throws NoSuchElementException when index is not a theme ordinal.
			int newColor = ((ColorTheme) MapsKt.getValue(themeByOrdinal, index)).styleRes;
			updateColor(newColor, colorValue);
		}
	}

	public final void updateColor(int newColor, int colorValue) {
		color = newColor;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			throw null;
		}
		// The icon follows iconId, so it must be a key in iconsById.
		int iconRes = ((Number) MapsKt.getValue(IconCatalog.iconsById, iconId)).intValue();
		VectorDrawableCompat themedDrawable = UiHelper.loadThemedDrawable(context, iconRes, newColor);
		imageView.setImageDrawable(themedDrawable);
		dialView.setSelectedColorValue(colorValue);
	}
}
