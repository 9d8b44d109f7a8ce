/*
 * Finishes a landing-screen import by hiding the activity's progress bar and then showing the
 * boolean result through UiHelper.showImportResult.
 */
package app.landing;

import android.view.View;

import com.selmedor.benny.landing.ui.LandingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import uiutil.UiHelper;

public final class ProgressHidingLambda extends Lambda implements Function1 {

    public final LandingActivity activity;

    @Override
    public final Object invoke(Object o) {
        boolean result = (Boolean) o;

        // progressBar must be initialised. Otherwise this throws before the result is shown.
        View view = activity.progressBar;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }

        // GONE, not INVISIBLE, so the bar stops taking layout space.
        view.setVisibility(View.GONE);
        UiHelper.INSTANCE.showImportResult(activity, result);
        return Unit.INSTANCE;
    }

    public ProgressHidingLambda(LandingActivity activity) {
        super(1);
        this.activity = activity;
    }
}
