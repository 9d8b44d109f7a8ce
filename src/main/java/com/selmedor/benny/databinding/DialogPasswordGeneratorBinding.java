package com.selmedor.benny.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.textfield.TextInputEditText;
import com.selmedor.benny.R;

/** Views of dialog_password_generator. */
public final class DialogPasswordGeneratorBinding {
    public final LinearLayout root;
    public final CompoundButton switchUseAToZLower, switchUseAToZUpper, switchUse0To9, switchUseSpecials;
    public final TextInputEditText editTextContent;
    public final SeekBar seekBar;
    public final Button buttonGenerate, buttonUse;

    private DialogPasswordGeneratorBinding(View root) {
        this.root = (LinearLayout) root;
        switchUseAToZLower = root.findViewById(R.id.switch_use_a_to_z_lower);
        switchUseAToZUpper = root.findViewById(R.id.switch_use_a_to_z_upper);
        switchUse0To9 = root.findViewById(R.id.switch_use_0_to_9);
        switchUseSpecials = root.findViewById(R.id.switch_use_specials);
        editTextContent = root.findViewById(R.id.edit_text_content);
        seekBar = root.findViewById(R.id.seek_bar);
        buttonGenerate = root.findViewById(R.id.button_generate);
        buttonUse = root.findViewById(R.id.button_use);
    }

    public static DialogPasswordGeneratorBinding bind(View root) {
        return new DialogPasswordGeneratorBinding(root);
    }
}
