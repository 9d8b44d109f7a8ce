/*
 * Passes touches outside a dialog's content area to Dialog.onTouchEvent as outside touches, so the
 * dialog can react as it does to a touch beyond its window. The content bounds are shifted by the
 * left and top of the rectangle given to the constructor.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect outRect) {
        this.dialog = dialog;

        left = outRect.left;
        top = outRect.top;

        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);

        // For example, left 16 and a content view at 0 with width 300 give an x range of 16 to
        // 316.
        int left = this.left + contentView.getLeft();
        int right = left + contentView.getWidth();
        int top = this.top + contentView.getTop();
        int bottom = top + contentView.getHeight();
        // this touch was inside the window bounds, so ignore
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            return false;
        } else {
            // The copy is changed instead of the original, so the caller's event keeps its action
            // and coordinates.
            MotionEvent copiedEvent = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                copiedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // Before Android P, the copy becomes an ACTION_DOWN at minus touchSlop minus 1, for
            // example -9,-9 for a slop of 8. That point lies past the dialog's slop margin and
            // counts as out of bounds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                copiedEvent.setAction(MotionEvent.ACTION_DOWN);

                // move the event just outside the touch slop of the dialog
                copiedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            // tell view that a click has occurred
            v.performClick();
            // The dialog's handling result is returned as whether the touch was consumed.
            return dialog.onTouchEvent(copiedEvent);
        }
    }
}
