/*
 * Stand-in for com.nightonke:boommenu's BoomMenuButton, which no registry here serves. Written from
 * the app's calls only: a plain "+" button that lists its HamButton items in a dialog and hands the
 * chosen index to that item's listener. Styling set on the builders is kept but not drawn.
 */
package com.nightonke.boommenu;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nightonke.boommenu.BoomButtons.HamButton;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {
    private final List<HamButton.Builder> builders = new ArrayList<>();
    private OnBoomListener onBoomListener;
    private boolean orientationAdaptable;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button button = new Button(context);
        button.setText("+");
        button.setOnClickListener(v -> boom());
        addView(button);
    }

    public void addBuilder(HamButton.Builder builder) { builders.add(builder); }

    public void setOnBoomListener(OnBoomListener onBoomListener) { this.onBoomListener = onBoomListener; }

    public boolean isOrientationAdaptable() { return orientationAdaptable; }

    public void setOrientationAdaptable(boolean orientationAdaptable) { this.orientationAdaptable = orientationAdaptable; }

    /** Shows the items; a pick calls the item's listener with its index, then the menu hides. */
    public void boom() {
        if (onBoomListener != null) onBoomListener.onBoomWillShow();
        CharSequence[] labels = new CharSequence[builders.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = builders.get(i).label(getContext());
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, index) -> {
                    HamButton.Builder builder = builders.get(index);
                    if (builder.listener != null) builder.listener.onBoomButtonClick(index);
                    if (onBoomListener != null) onBoomListener.onClicked(index);
                })
                .setOnDismissListener(dialog -> { if (onBoomListener != null) onBoomListener.onBoomDidHide(); })
                .show();
        if (onBoomListener != null) onBoomListener.onBoomDidShow();
    }
}
