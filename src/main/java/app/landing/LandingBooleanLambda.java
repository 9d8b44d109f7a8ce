/*
 * Reports a restore outcome on the landing activity by passing the boolean to
 * UiHelper.showImportResult. The progress bar is left as it is.
 */
package app.landing;

import com.selmedor.benny.landing.ui.LandingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import uiutil.UiHelper;

public final class LandingBooleanLambda extends Lambda implements Function1 {

    public final LandingActivity activity;

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws if the caller passes null instead of a Boolean.
        boolean result = (Boolean) o;

        UiHelper.INSTANCE.showImportResult(activity, result);
        return Unit.INSTANCE;
    }

    public LandingBooleanLambda(LandingActivity activity) {
        super(1);
        this.activity = activity;
    }
}
