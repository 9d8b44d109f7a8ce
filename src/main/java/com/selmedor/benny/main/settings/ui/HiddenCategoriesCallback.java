/*
 * Receives the hidden categories fetched for the general settings screen. For a non-empty list it
 * gives the dialog preference the fragment's parent FragmentManager and the list sorted with
 * AccountGroupComparator, which lets the preference's click open a dialog. Whether or not the list
 * is empty, it counts one finished loading step on the fragment.
 */
package com.selmedor.benny.main.settings.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.account.AccountGroup;
import app.account.AccountGroupComparator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback run with the list of hidden categories once it has been fetched.
 */
public final class HiddenCategoriesCallback extends Lambda implements Function1 {

    @NonNull
    public final CategoriesDialogPreference preference;

    @NonNull
    public final GeneralPreferenceFragment fragment;

    public HiddenCategoriesCallback(CategoriesDialogPreference categoriesDialogPreference, GeneralPreferenceFragment generalPreferenceFragment) {
        super(1);
        preference = categoriesDialogPreference;
        fragment = generalPreferenceFragment;
    }

    @Override
    @NonNull
    public final Object invoke(Object hiddenCategories) {
        List<? extends AccountGroup> list = (List) hiddenCategories;
        Intrinsics.checkNotNullParameter(list, "hiddenCategories");
        // An empty list leaves the preference's fields as they were. With nothing hidden and no
        // earlier fill, a click opens no dialog.
        if (!list.isEmpty()) {
            CategoriesDialogPreference categoriesDialogPreference = preference;
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            categoriesDialogPreference.fragmentManager = parentFragmentManager;
            Context context = categoriesDialogPreference.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Sorting uses the preference's own context and produces a new list, so the fetched
            // list is not reordered.
            categoriesDialogPreference.categories = CollectionsKt.sortedWith(
                    list, new AccountGroupComparator<>(context));
        }
        GeneralPreferenceFragment generalPreferenceFragment = fragment;
        // Counted outside the branch, so an empty result still lets jobsDone reach TOTAL_JOBS and
        // hide progress.
        generalPreferenceFragment.setJobsDone(generalPreferenceFragment.jobsDone + 1);
        return Unit.INSTANCE;
    }
}
