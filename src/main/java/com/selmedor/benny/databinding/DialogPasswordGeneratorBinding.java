package com.selmedor.benny.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selmedor.benny.R;

/** View binding of layout/dialog_password_generator. */
public final class DialogPasswordGeneratorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CompoundButton switchUseAToZLower;
    public final CompoundButton switchUseAToZUpper;
    public final CompoundButton switchUse0To9;
    public final CompoundButton switchUseSpecials;
    public final TextInputEditText editTextContent;
    public final SeekBar seekBar;
    public final Button buttonGenerate;
    public final Button buttonUse;

    private DialogPasswordGeneratorBinding(LinearLayout rootView) {
        this.rootView = rootView;
        switchUseAToZLower = rootView.findViewById(R.id.switch_use_a_to_z_lower);
        switchUseAToZUpper = rootView.findViewById(R.id.switch_use_a_to_z_upper);
        switchUse0To9 = rootView.findViewById(R.id.switch_use_0_to_9);
        switchUseSpecials = rootView.findViewById(R.id.switch_use_specials);
        editTextContent = rootView.findViewById(R.id.edit_text_content);
        seekBar = rootView.findViewById(R.id.seek_bar);
        buttonGenerate = rootView.findViewById(R.id.button_generate);
        buttonUse = rootView.findViewById(R.id.button_use);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPasswordGeneratorBinding bind(View rootView) {
        return new DialogPasswordGeneratorBinding((LinearLayout) rootView);
    }
}
