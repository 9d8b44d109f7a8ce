/*
 * Settings screen that lists the categories. It inflates its preference layout, styles the
 * activity toolbar and takes its data from an activity-scoped SettingsViewModel. When attached to
 * SettingsActivity it turns progress on and registers itself as the activity's option-menu
 * handler. On view creation it starts a repository fetch if needed and observes the entity
 * LiveData. Each list that reaches onCategoriesLoaded is sorted and passed to AddPreferencesJob
 * together with a callback that turns progress off. Edit, delete and visibility menu actions are
 * forwarded to the view model.
 */
package com.selmedor.benny.main.settings.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.selmedor.benny.R;

import accountdetail.ViewModelFactory;
import app.account.AccountGroupComparator;
import app.dialog.ActionMenuListener;
import app.login.LiveDataObserver;
import app.settings.AddPreferencesJob;
import app.settings.FetchAllEntitiesCoroutine;
import app.settings.SettingsViewModel;
import kotlinx.coroutines.Dispatchers;
import uiutil.UiHelper;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModelKt;

/**
 * A settings screen listing the categories, with menu actions to edit, delete and change their visibility.
 */
public final class CategoriesPreferenceFragment extends PreferenceFragmentCompat implements
        ActionMenuListener {

    /**
     * The view model is resolved on first getValue and scoped to the activity. Fragments of the
     * same activity asking for SettingsViewModel therefore share one instance.
     */
    @NonNull
    private final Lazy settingsViewModelLazy;

    public CategoriesPreferenceFragment() {
        final class SettingsViewModelInitializer extends Lambda implements Function0 {
            public SettingsViewModelInitializer() {
                super(0);
            }

            @Override
            @NonNull
            public final Object invoke() {
                // requireActivity throws when the fragment is not attached, so the lazy value must
                // not be read before onAttach.
                FragmentActivity activity = CategoriesPreferenceFragment.this.requireActivity();
                Fragment fragment = CategoriesPreferenceFragment.this;
                Intrinsics.checkNotNullExpressionValue(activity, "it");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ViewModelFactory viewModelFactory = new ViewModelFactory(context);
                return new ViewModelProvider(activity, viewModelFactory).get(SettingsViewModel.class);
            }
        }
        SettingsViewModelInitializer settingsViewModelInitializer = new SettingsViewModelInitializer();
        this.settingsViewModelLazy = LazyKt.lazy(settingsViewModelInitializer);
    }

    @NonNull
    private SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) this.settingsViewModelLazy.getValue();
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // This inflates only the static layout. Category entries are built later by
        // AddPreferencesJob from the sorted list.
        setPreferencesFromResource(R.xml.categories_preferences, rootKey);
        // The toolbar belongs to the host activity's layout. A host without an R.id.toolbar view
        // fails the non-null check.
        View toolbarView = requireActivity().findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "requireActivity().findViewById(R.id.toolbar)");
        initToolbar((Toolbar) toolbarView);
    }

    private final void initToolbar(Toolbar toolbar) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        UiHelper.setupToolbar(context, toolbar, R.string.categories_header, null,
                R.drawable.ic_category, app.account.ColorTheme.White);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a SettingsActivity host gets progress shown and menu actions routed here. The
        // progress started here stays on until the hide callback in onCategoriesLoaded runs.
        if (context instanceof SettingsActivity) {
            getSettingsViewModel().showProgress(true);
            ((SettingsActivity) context).optionMenuActions = this;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SettingsViewModel settingsViewModel = getSettingsViewModel();
        // The fetch runs on the IO dispatcher in the view model's scope, not the fragment's. When
        // the repository is already loaded, only the observer below supplies data.
        if (!settingsViewModel.repository.loaded) {
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(settingsViewModel),
                 Dispatchers.getIO(), new FetchAllEntitiesCoroutine(settingsViewModel, null), 2);
        }
        // Tying the observer to the view lifecycle drops it when the view is destroyed. A new one
        // is added on the next onViewCreated.
        settingsViewModel.repository.getEntitiesLiveData().observe(getViewLifecycleOwner(),
                new LiveDataObserver(this, 2));
    }

    /**
     * Reached through updateCategories with each delivered category list. The list is sorted, then
     * AddPreferencesJob is launched on the Default dispatcher with the screen, the view model, the
     * sorted list and a progress-hiding callback.
     */
    private static final void onCategoriesLoaded(CategoriesPreferenceFragment fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "categories");
        SettingsViewModel settingsViewModel = fragment.getSettingsViewModel();
        PreferenceScreen preferenceScreen = fragment.getPreferenceScreen();
        Intrinsics.checkNotNullExpressionValue(preferenceScreen, "preferenceScreen");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // sortedWith returns a new list ordered by AccountGroupComparator and leaves the caller's
        // list untouched.
        List sortedCategories = CollectionsKt.sortedWith(list, new AccountGroupComparator<>(context));
        // Captures the fragment so the job can switch progress off on the view model once it
        // reaches that point asynchronously.
        final class HideProgressCallback extends Lambda implements Function0 {
            @Override
            @NonNull
            public final Object invoke() {
                fragment.getSettingsViewModel().showProgress(false);
                return Unit.INSTANCE;
            }

            public HideProgressCallback() {
                super(0);
            }
        }
        HideProgressCallback hideProgressCallback = new HideProgressCallback();
        // The job runs in the view model's scope, so it is not cancelled when this fragment's view
        // goes away.
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(settingsViewModel),
               Dispatchers.getDefault(), new AddPreferencesJob(preferenceScreen, settingsViewModel, sortedCategories, null, hideProgressCallback), 2);
    }

    // Entry point for the categories observer.
    public static void updateCategories(CategoriesPreferenceFragment fragment, List list) {
        onCategoriesLoaded(fragment, list);
    }

    @Override
    public void onDestroy() {
        // Unchecks the preference the view model keeps as checked. That reference lives in the
        // activity-scoped view model, which outlives this fragment.
        TwoStatePreference checkedBoxPreference = getSettingsViewModel().checkedBoxPreference;
        if (checkedBoxPreference != null) {
            checkedBoxPreference.setChecked(false);
        }
        super.onDestroy();
    }

    @Override
    public void onActionMenuEdit(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SettingsViewModel settingsViewModel = getSettingsViewModel();
        Context fragmentContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(fragmentContext, "requireContext()");
        // The context argument is only null-checked; the view model receives the fragment's own
        // context.
        settingsViewModel.onActionMenuEdit(fragmentContext);
    }

    @Override
    public void onActionMenuDelete(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        getSettingsViewModel().onActionMenuDelete(context);
    }

    /**
     * Always returns true, marking the menu event as handled whether or not anything changed.
     */
    @Override
    public boolean onActionMenuVisibility(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The visibility toggle runs only when ensureCategorySelected accepts. Its boolean result
        // is passed on to categoryVisibilityCallback.
        if (getSettingsViewModel().ensureCategorySelected(context)) {
            SettingsViewModel settingsViewModel = getSettingsViewModel();
            boolean visible = getSettingsViewModel().onActionMenuVisibility(context);
            Function1 callback = settingsViewModel.categoryVisibilityCallback;
            if (callback != null) {
                callback.invoke(visible);
            }
            else {
                // A null callback means the view model never set categoryVisibilityCallback. That
                // raises UninitializedPropertyAccessException, so throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("categoryVisibilityCallback");
                throw null;
            }
        }
        return true;
    }
}
