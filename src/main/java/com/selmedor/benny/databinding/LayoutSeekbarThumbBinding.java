package com.selmedor.benny.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selmedor.benny.R;

/** View binding of layout/layout_seekbar_thumb. */
public final class LayoutSeekbarThumbBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvProgress;

    private LayoutSeekbarThumbBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvProgress = rootView.findViewById(R.id.tv_progress);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSeekbarThumbBinding bind(View rootView) {
        return new LayoutSeekbarThumbBinding((LinearLayout) rootView);
    }
}
