package com.selmedor.benny.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmedor.benny.R;

/** Views of layout_seekbar_thumb. */
public final class LayoutSeekbarThumbBinding {
    public final LinearLayout root;
    public final TextView tvProgress;

    private LayoutSeekbarThumbBinding(View root) {
        this.root = (LinearLayout) root;
        tvProgress = root.findViewById(R.id.tv_progress);
    }

    public static LayoutSeekbarThumbBinding bind(View root) {
        return new LayoutSeekbarThumbBinding(root);
    }
}
