/*
 * Holds the paints, path and colors used to draw a fading shadow from one base color.
 */
package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter
{
    public static final int[] threeColors = new int[3];
    /**
     * Gradient stop positions paired with the color arrays of the same length; in the four-stop
     * set the first two stops coincide at 0.
     */
    public static final float[] threeStops = {0.0f, 0.5f, 1.0f};
    public static final int[] fourColors = new int[4];
    public static final float[] fourStops = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Path path = new Path();
    public int startColor;
    public int midColor;
    public int endColor;
    public Paint transparentPaint;
    public final Paint colorPaint;
    public final Paint blurPaint;
    public final Paint shadowPaint;

    public ShadowPainter() {
        transparentPaint = new Paint();

        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);

        colorPaint = new Paint();
        // colorPaint must exist before this call, because updateColors sets its color.
        updateColors(Color.BLACK);
        transparentPaint.setColor(Color.TRANSPARENT);

        // Copies blurPaint's dither flag and fill style.
        shadowPaint = new Paint(blurPaint);
    }

    /**
     * Keeps the RGB of baseColor and sets alpha 68, 20 and 0 out of 255: base 0xFF112233 gives
     * start 0x44112233, mid 0x14112233 and a fully transparent end 0x00112233.
     */
    public void updateColors(int baseColor) {
        startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        midColor = ColorUtils.setAlphaComponent(baseColor, 20);
        endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        colorPaint.setColor(startColor);
    }
}
