/*
 * Reads elevation-overlay theme values from a context once, at construction, into final fields.
 * The enabled flag is true only when the theme attribute resolves to a boolean with nonzero data;
 * a missing or non-boolean attribute leaves it false. Each color falls back to 0 when its
 * attribute is absent.
 */
package theme;


import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import com.selmedor.benny.R;
import com.google.android.material.color.MaterialColors;

public final class ElevationOverlayConfig {
    
    /**
     * Math.round of this value gives 5, so the constant is 5.
     */
    public static final int defaultScale = (int) Math.round( 5.1000000000000005 );
    
    public final int accentColor;
    public final int overlayColor;
    public final int surfaceColor;
    
    public final float density;
    
    public final boolean elevationEnabled;
    
    public ElevationOverlayConfig( Context context ) {
        boolean elevationEnabled = false;
        
        TypedValue elevationOverlayEnabledTypedValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        if ((elevationOverlayEnabledTypedValue != null) && (elevationOverlayEnabledTypedValue.type == TypedValue.TYPE_INT_BOOLEAN)) {
            elevationEnabled = elevationOverlayEnabledTypedValue.data != 0;
        }
        
        this.elevationEnabled = elevationEnabled;
        overlayColor = MaterialColors.getColor( context, R.attr.elevationOverlayColor, 0 );
        accentColor = MaterialColors.getColor( context, R.attr.elevationOverlayAccentColor, 0 );
        surfaceColor = MaterialColors.getColor( context, R.attr.colorSurface, 0 );
        // Display density from the context's resources, for example 2.0 on a 320 dpi screen.
        density = context.getResources().getDisplayMetrics().density;
    }
}
