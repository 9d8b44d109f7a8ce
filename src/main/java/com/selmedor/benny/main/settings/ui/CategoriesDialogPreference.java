/*
 * Shows a dialog of hidden categories when the preference is clicked. Other code must first fill
 * its two public fields with the category list and the FragmentManager that hosts the dialog.
 * Until both are set, a click does nothing.
 */
package com.selmedor.benny.main.settings.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import java.util.List;

import com.selmedor.benny.R;

import app.accountlist.CategoryPickerDialog;
import app.accountlist.NoOpResultFunction;
import app.account.AccountGroup;
import app.account.ColorTheme;
import uiutil.UiHelper;

/**
 * A Preference that shows a dialog listing the hidden categories when the user clicks on it.
 */
public final class CategoriesDialogPreference extends Preference {

    /**
     * Stays null until HiddenCategoriesCallback receives a non-empty hidden list; that callback
     * stores it already sorted.
     */
    @Nullable
    public List<? extends AccountGroup> categories;

    /**
     * Filled together with categories. It is the parent FragmentManager of the general settings
     * fragment.
     */
    @Nullable
    public FragmentManager fragmentManager;

    public CategoriesDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onClick() {
        // Both fields are needed, so a click before the hidden list arrives, or when nothing is
        // hidden, opens no dialog. The dialog is given a no-op result function, so choosing an
        // entry changes nothing here.
        if (categories != null && fragmentManager != null) {
            UiHelper.showDialog(fragmentManager, new CategoryPickerDialog(
                    R.string.hidden_categories, R.drawable.ic_visibility_off,
                    ColorTheme.LightLightOrange, categories, NoOpResultFunction.INSTANCE));
        }
    }
}
