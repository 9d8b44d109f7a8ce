/*
 * Stand-in for com.nightonke:boommenu's HamButton (see BoomMenuButton): only its Builder, with the
 * setters the app calls. Text and listener are used; the look is kept for nothing else to read.
 */
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class HamButton {
    private HamButton() {}

    public static class Builder {
        public Drawable normalImageDrawable;
        public int normalTextRes;
        public int subNormalTextRes;
        public OnBMClickListener listener;

        public Builder normalImageDrawable(Drawable drawable) { normalImageDrawable = drawable; return this; }

        public Builder normalTextRes(int res) { normalTextRes = res; return this; }

        public Builder subNormalTextRes(int res) { subNormalTextRes = res; return this; }

        public Builder listener(OnBMClickListener listener) { this.listener = listener; return this; }

        public Builder shadowColor(int color) { return this; }

        public Builder normalColor(int color) { return this; }

        public Builder highlightedColor(int color) { return this; }

        public Builder buttonWidth(int width) { return this; }

        public Builder textSize(int size) { return this; }

        public Builder subTextSize(int size) { return this; }

        public Builder textGravity(int gravity) { return this; }

        public Builder imagePadding(Rect padding) { return this; }

        /** The item's text and, below it, its sub text. */
        public CharSequence label(Context context) {
            return context.getString(normalTextRes) + "\n" + context.getString(subNormalTextRes);
        }
    }
}
