/*
 * Extends the compat accessibility delegate for a bottom bar so that setting up the node
 * advertises dismissal and performing that same action closes the bar.
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Offers a dismiss action to accessibility services and routes it to bar.dismiss().
 */
public final class BarAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final BaseTransientBottomBar bar;

    public BarAccessibilityDelegate(BaseTransientBottomBar bar) {
        super();
        this.bar = bar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Calling super first keeps the default node info, and the dismiss action and flag are
        // then added on top of it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
        info.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Only ACTION_DISMISS is handled here; returning true tells the accessibility service the
        // action was carried out.
        if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
            bar.dismiss();

            return true;
        }
        // Every other action falls through to the default handling.
        return super.performAccessibilityAction(host, action, args);
    }
}
