package app.binding;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

/**
 * Plain holder for the file info dialog's views: its cancel button, the name, path and size fields
 * with their layouts, and the backup warning. Every argument is stored as given, without type or
 * null checks.
 */
public final class AccountDetailBinding
{
    public final ViewGroup root;
    public final View cancelButton;
    public final View nameText;
    public final View pathText;
    public final View sizeText;
    public final View nameLayout;
    public final ViewGroup pathLayout;
    public final ViewGroup sizeLayout;
    public final MaterialTextView backupWarningView;

    public AccountDetailBinding(ViewGroup root, View cancelButton, View nameText,
                                View pathText, View sizeText, View nameLayout,
                                ViewGroup pathLayout, ViewGroup sizeLayout,
                                MaterialTextView backupWarningView)
    {
        this.root = root;
        this.cancelButton = cancelButton;
        this.nameText = nameText;
        this.pathText = pathText;
        this.sizeText = sizeText;
        this.nameLayout = nameLayout;
        this.pathLayout = pathLayout;
        this.sizeLayout = sizeLayout;
        this.backupWarningView = backupWarningView;
    }
}
