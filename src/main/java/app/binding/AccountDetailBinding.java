package app.binding;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

/**
 * Plain holder for an account detail layout: five views, two containers and a title. Every
 * argument is stored as given, without type or null checks.
 */
public final class AccountDetailBinding
{
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final ViewGroup leftContainer;
    public final ViewGroup rightContainer;
    public final MaterialTextView titleView;

    public AccountDetailBinding(ViewGroup root, View firstView, View secondView,
                                View thirdView, View fourthView, View fifthView,
                                ViewGroup leftContainer, ViewGroup rightContainer,
                                MaterialTextView titleView)
    {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleView = titleView;
    }
}
