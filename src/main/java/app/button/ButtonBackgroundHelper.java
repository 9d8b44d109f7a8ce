package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.selmedor.benny.R;

import drawable.DrawableHelper.DrawableCompat;
import ripple.RippleUtils;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceDrawable;
import shape.ShapeAppearanceModel;
import app.util.AppUtils;

import java.util.WeakHashMap;

import view.ViewCompat;
import view.ViewPropertyState;

/**
 * Keeps a MaterialButton's background settings and builds its RippleDrawable. The ripple's content
 * is an InsetDrawable around a two-layer LayerDrawable: the surface-stroke layer at index 0 and
 * the tinted shape at index 1. A shape mask limits the ripple to the button's outline.
 */
public final class ButtonBackgroundHelper {
    public final MaterialButton button;
    public boolean isBackgroundSet = false;

    public ShapeAppearanceModel shapeAppearance;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public MaterialShapeDrawable maskDrawable;
    public int insetTop = 0;
    public int insetBottom = 0;
    public int insetLeft = 0;
    public int insetRight = 0;
    public int strokeWidth;
    public int cornerRadius;

    public boolean useSurfaceColor = false;
    public int elevation;
    public boolean isElevated = false;
    public RippleDrawable rippleDrawable;

    public boolean hasCheckedState;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Sets the Material Shape used while drawing the view's background.
     */
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // The layers are null until rebuildBackground has run. The model is still stored, so the
        // next rebuild uses it.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaterialShapeDrawable() != null) {
            getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Sets the top and bottom insets, keeping the content padding in place, and rebuilds
     * the background unless isBackgroundSet is true.
     */
    public final void updatePaddingAndInsets(int insetTop, int insetBottom) {
        WeakHashMap<View, ViewPropertyState> viewPropertyStates = ViewCompat.viewPropertyStates;
        // Padding is read before the insets change, so the adjustment below starts from the old
        // padding.
        int paddingStart = ViewCompat.PaddingCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.PaddingCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;

        // The fields must be set before rebuildBackground, because it reads them to build the
        // InsetDrawable.
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;

        if (!isBackgroundSet) {
            rebuildBackground();
        }

        // Padding moves by the change in inset so the content keeps its place inside the visible
        // background. For example, paddingTop 20 with the top inset going from 6 to 10 gives 24.
        ViewCompat.PaddingCompat.setPaddingRelative(button,
                paddingStart,
                paddingTop + insetTop - oldInsetTop,
                paddingEnd,
                paddingBottom + insetBottom - oldInsetBottom);
    }

    /**
     * Builds the ripple background from the shape layer, the surface stroke layer and the mask.
     */
    public final void rebuildBackground() {
        // MaterialShapeDrawable
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
        }
        shapeDrawable.drawableState.strokeWidth = strokeWidth;
        shapeDrawable.invalidateSelf();
        MaterialShapeDrawable.MaterialShapeDrawableState shapeState = shapeDrawable.drawableState;
        // Stroke colors are compared by reference, not by color. onStateChange resolves the new
        // list against the current drawable state.
        if (shapeState.strokeColor != this.strokeColor) {
            shapeState.strokeColor = this.strokeColor;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }

        // MaterialShapeDrawable with a surface colored stroke if enabled.
        MaterialShapeDrawable shapeDrawableCompat = new MaterialShapeDrawable(shapeAppearance);
        // The fill is transparent, so only the stroke shows. When useSurfaceColor is false the
        // stroke is also transparent and this layer draws nothing.
        shapeDrawableCompat.setTint(Color.TRANSPARENT);
        int strokeColor = this.useSurfaceColor ? AppUtils.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
        shapeDrawableCompat.drawableState.strokeWidth = strokeWidth;
        shapeDrawableCompat.invalidateSelf();
        ColorStateList surfaceStrokeColor = ColorStateList.valueOf(strokeColor);
        MaterialShapeDrawable.MaterialShapeDrawableState compatState = shapeDrawableCompat.drawableState;
        if (compatState.strokeColor != surfaceStrokeColor) {
            compatState.strokeColor = surfaceStrokeColor;
            shapeDrawableCompat.onStateChange(shapeDrawableCompat.getState());
        }

        // MaterialShapeDrawable as mask for RippleDrawable
        maskDrawable = new MaterialShapeDrawable(shapeAppearance);
        // RippleDrawable uses only the mask's shape and alpha. Opaque white clips the ripple to
        // the full shape.
        DrawableCompat.setTint(maskDrawable, Color.WHITE);

        ColorStateList maskColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // getShapeDrawable relies on this order: index 0 is the stroke layer and index 1 is the
        // tinted shape. Changing the order here means changing it there too.
        Drawable[] layers = new Drawable[]{shapeDrawableCompat, shapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);

        rippleDrawable = new RippleDrawable(maskColor, insetDrawable, maskDrawable);
        button.setInternalBackground(rippleDrawable);
        // This reads the rippleDrawable assigned just above, so it returns the layer just built.
        MaterialShapeDrawable backgroundDrawable = getShapeDrawable(false);
        if (backgroundDrawable != null) {
            backgroundDrawable.setElevation(elevation);
        }
    }

    /**
     * Updates MaterialShapeDrawable with the strokeWidth and strokeColor.
     */
    public final void updateMaterialShapeDrawable() {
        // Nothing is updated until a background has been built. The stroke layer is only touched
        // when the main layer exists.
        MaterialShapeDrawable materialShapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable compatShapeDrawable = getShapeDrawable(true);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.drawableState.strokeWidth = strokeWidth;
            materialShapeDrawable.invalidateSelf();
            MaterialShapeDrawable.MaterialShapeDrawableState shapeState = materialShapeDrawable.drawableState;
            if (shapeState.strokeColor != strokeColor) {
                shapeState.strokeColor = strokeColor;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }
            if (compatShapeDrawable != null) {
                int color = this.useSurfaceColor ? AppUtils.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                compatShapeDrawable.drawableState.strokeWidth = strokeWidth;
                compatShapeDrawable.invalidateSelf();
                ColorStateList colorList = ColorStateList.valueOf(color);
                MaterialShapeDrawable.MaterialShapeDrawableState compatState = compatShapeDrawable.drawableState;
                if (compatState.strokeColor != colorList) {
                    compatState.strokeColor = colorList;
                    compatShapeDrawable.onStateChange(compatShapeDrawable.getState());
                }
            }
        }
    }

    /**
     * Returns the inner MaterialShapeDrawable from {@link #rippleDrawable}.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean getStroke) {
        MaterialShapeDrawable shapeDrawable = null;
        // Returns null before the first rebuild. The casts assume the layout built by
        // rebuildBackground; any other background shape throws ClassCastException.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            shapeDrawable = (MaterialShapeDrawable) layerDrawable.getDrawable(getStroke ? 0 : 1);
        }
        return shapeDrawable;
    }

    /**
     * Returns the mask layer from {@link #rippleDrawable}.
     */
    public final ShapeAppearanceDrawable getMaterialShapeDrawable() {
        ShapeAppearanceDrawable materialShapeDrawable = null;
        // The ripple holds its content at index 0 and the mask next. When there are more than two
        // layers, the mask is read from index 2.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            materialShapeDrawable =
                    (ShapeAppearanceDrawable)
                            (rippleDrawable.getNumberOfLayers() > 2
                                    ? rippleDrawable.getDrawable(2)
                                    : rippleDrawable.getDrawable(1));
        }
        return materialShapeDrawable;
    }
}
