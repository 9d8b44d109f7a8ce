package app.popup;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Touch interceptor of the ActionPopup window
public final class PopupTouchListener implements View.OnTouchListener {
    public final ActionPopup popup;

    public PopupTouchListener(ActionPopup actionPopup) {
        this.popup = actionPopup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ActionPopup popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        // Close the popup when touched outside of it
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.window.dismiss();
        }
        return view.performClick();
    }
}
