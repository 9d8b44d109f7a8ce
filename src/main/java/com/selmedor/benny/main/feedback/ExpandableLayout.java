package com.selmedor.benny.main.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selmedor.benny.R;

/**
 * A FAQ row: a tap on the question part (question_layout) shows or hides the answer part
 * (answer_layout) and reports it through OnExpandListener.
 */
public class ExpandableLayout extends LinearLayout {
    public interface OnExpandListener {
        void onExpand();
    }

    private OnExpandListener onExpandListener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.question_layout).setOnClickListener(v -> {
            setExpand(!isExpanded());
            if (onExpandListener != null) {
                onExpandListener.onExpand();
            }
        });
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.onExpandListener = listener;
    }

    public boolean isExpanded() {
        return findViewById(R.id.answer_layout).getVisibility() == View.VISIBLE;
    }

    public void setExpand(boolean expand) {
        findViewById(R.id.answer_layout).setVisibility(expand ? View.VISIBLE : View.GONE);
    }
}
