package app.snackbar;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import k0.a_2;
import l0.f_2;

/**
 * Offers a dismiss action to accessibility services and routes it to bar.a().
 */
public final class BarAccessibilityDelegate extends a_2 {

    public final BaseTransientBottomBar bar;

    public BarAccessibilityDelegate(BaseTransientBottomBar paramBar) {
        super();
        this.bar = paramBar;
    }

    @Override
    public final void d(View host, f_2 info) {
        // The default node info is filled in first; the dismiss action and flag are added on top.
        a.onInitializeAccessibilityNodeInfo(host, info.a);
        info.a(AccessibilityNodeInfo.ACTION_DISMISS);
        info.a.setDismissable(true);
    }

    @Override
    public final boolean g(View host, int action, Bundle args) {
        // Dismiss is handled here and reported as done by returning true. Any other action goes to
        // the superclass.
        if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
            bar.a();

            return true;
        }
        return super.g(host, action, args);
    }
}
