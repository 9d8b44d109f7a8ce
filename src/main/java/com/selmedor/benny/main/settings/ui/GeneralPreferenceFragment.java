/*
 * General settings screen with the user name, a login-timeout seek bar, account and category
 * totals and the hidden-categories entry. Data comes from an activity-scoped SettingsViewModel.
 * onViewCreated starts a fetch if the repository is unloaded, observes entities through
 * CategoriesObserver and fields through LiveDataObserver, and wires the name and timeout
 * preferences. Four steps each raise jobsDone by one: user-name setup, category total,
 * hidden-categories result and account total. The progress shown in onAttach is hidden once the
 * count reaches TOTAL_JOBS. Listener classes reach the private logic through the public static
 * entry points.
 */
package com.selmedor.benny.main.settings.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.selmedor.benny.R;

import accountdetail.ViewModelFactory;
import app.account.AccountGroup;
import app.account.ColorTheme;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import app.login.LiveDataObserver;
import app.settings.FetchAllEntitiesCoroutine;
import app.settings.HiddenCategoriesCoroutine;
import app.settings.PreferenceChangeListener;
import app.settings.UserNameChangeListener;
import app.settings.SettingsViewModel;
import app.settings.SummaryProviderListener;
import kotlinx.coroutines.Dispatchers;
import uiutil.UiHelper;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModelKt;

/**
 * A {@link PreferenceFragmentCompat} showing the general settings.
 */
public final class GeneralPreferenceFragment extends PreferenceFragmentCompat {

    /**
     * Matches the four setJobsDone increments in setUsername, setTotalCategories,
     * HiddenCategoriesCallback.invoke and updateTotalAccounts. If the number of reporting steps
     * changes, this must change with it, or progress hides too early or not at all.
     */
    public static final int TOTAL_JOBS = 4;

    @NonNull
    private final Lazy viewModelLazy;

    /**
     * Looked up by the key your_name on first use, so it must not be read before
     * onCreatePreferences inflates the layout. A missing key fails the non-null check.
     */
    @NonNull
    private final Lazy usernameLazy;

    /**
     * Created once per fragment, so the same provider instance is attached whenever setUsername
     * runs.
     */
    @NonNull
    private final Lazy summaryProviderEditTextPreferenceLazy;

    /**
     * Created once and held here. SharedPreferences keeps change listeners only weakly, so this
     * field keeps the listener alive while the fragment exists.
     */
    @NonNull
    private final Lazy sharedPreferenceListenerLazy;

    /**
     * Counts finished loading steps. It is package-private so HiddenCategoriesCallback can read it
     * when incrementing. Nothing here resets it, and every count at or above TOTAL_JOBS hides
     * progress again.
     */
    int jobsDone;

    /**
     * Assigned in onViewCreated. The seek-bar helpers throw UninitializedPropertyAccessException
     * if they run before that.
     */
    private SeekBarPreference seekBarPreference;

    @NonNull
    private SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModelLazy.getValue();
    }

    @NonNull
    public EditTextPreference getUsername() {
        return (EditTextPreference) usernameLazy.getValue();
    }

    @NonNull
    public Preference.SummaryProvider<EditTextPreference> getSummaryProviderEditTextPreference() {
        return (Preference.SummaryProvider) summaryProviderEditTextPreferenceLazy.getValue();
    }

    @NonNull
    private SharedPreferences.OnSharedPreferenceChangeListener getSharedPreferenceListener() {
        return (SharedPreferences.OnSharedPreferenceChangeListener) sharedPreferenceListenerLazy.getValue();
    }

    public GeneralPreferenceFragment() {

        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            @NonNull
            public final Object invoke() {
                FragmentActivity activity = requireActivity();
                Fragment fragment = GeneralPreferenceFragment.this;
                Intrinsics.checkNotNullExpressionValue(activity, "it");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ViewModelFactory viewModelFactory = new ViewModelFactory(context);
                return new ViewModelProvider(activity, viewModelFactory).get(SettingsViewModel.class);
            }
        }
        ViewModelInitializer viewModelInitializer = new ViewModelInitializer();
        this.viewModelLazy = LazyKt.lazy(viewModelInitializer);
        final class UsernameInitializer extends Lambda implements Function0 {
            public UsernameInitializer() {
                super(0);
            }

            @NonNull
            @Override
            public final Object invoke() {
                Preference preference = GeneralPreferenceFragment.this.findPreference("your_name");
                Intrinsics.checkNotNull(preference);
                return (EditTextPreference) preference;
            }
        }
        this.usernameLazy = LazyKt.lazy(new UsernameInitializer());
        final class SummaryProviderInitializer extends Lambda implements Function0 {
            public SummaryProviderInitializer() {
                super(0);
            }

            @Override
            @NonNull
            public final Object invoke() {
                GeneralPreferenceFragment fragment = GeneralPreferenceFragment.this;
                return new SummaryProviderListener(fragment);
            }
        }
        this.summaryProviderEditTextPreferenceLazy = LazyKt.lazy(new SummaryProviderInitializer());
        final class SharedPreferenceListenerInitializer extends Lambda implements Function0 {
            public SharedPreferenceListenerInitializer() {
                super(0);
            }

            @Override
            @NonNull
            public final Object invoke() {
                return new UserNameChangeListener(GeneralPreferenceFragment.this);
            }
        }

        this.sharedPreferenceListenerLazy = LazyKt.lazy(new SharedPreferenceListenerInitializer());
    }


    /**
     * Keeps title and icon in step with one minutes value, both for the stored value at start-up
     * and for each change.
     */
    private void updateSeekBarContent(int minutes) {
        updateSeekBarProgressTitle(minutes);
        updateSeekBarIcon(minutes);
    }

    private void updateSeekBarIcon(int minutes) {
        final VectorDrawableCompat colorDrawable;
        Preference preference = this.seekBarPreference;
        if (preference != null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Zero minutes shows the timer-off icon; any other value shows the plain timer icon.
            if (minutes == 0) {
                colorDrawable = UiHelper.loadWhiteThemeDrawable(context, R.drawable.ic_timer_off_color);
            } else {
                colorDrawable = UiHelper.loadWhiteThemeDrawable(context, R.drawable.ic_timer_color);
            }
            preference.setIcon(colorDrawable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarPreference");
            throw null;
        }
    }

    private void updateSeekBarProgressTitle(int minutes) {
        // For example, 0 picks timeout_none, 1 picks timeout_d_minute and 5 picks
        // timeout_d_minutes. The minutes value is passed as the format argument in every case.
        int titleRes = minutes != 0 ? minutes != 1 ? R.string.timeout_d_minutes : R.string.timeout_d_minute : R.string.timeout_none;
        Preference preference = this.seekBarPreference;
        if (preference != null) {
            preference.setTitle(getString(titleRes, minutes));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarPreference");
            throw null;
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // Preferences must be inflated before any findPreference lookup, including the lazy
        // user-name lookup used in onViewCreated.
        setPreferencesFromResource(R.xml.general_preferences, rootKey);
        // The toolbar belongs to the host activity's layout. A host without an R.id.toolbar view
        // fails the non-null check.
        View toolbarView = requireActivity().findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "requireActivity().findViewById(R.id.toolbar)");
        initToolbar((Toolbar) toolbarView);
    }

    private void initToolbar(Toolbar toolbar) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        UiHelper.setupToolbar(context, toolbar, R.string.general_header, null,
                R.drawable.ic_settings, ColorTheme.LightLightGreen);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SettingsViewModel viewModel = getViewModel();
        // The fetch runs on the IO dispatcher in the view model's scope. If the repository is
        // already loaded, the observers alone deliver data.
        if (!viewModel.repository.loaded) {
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel),
                 Dispatchers.getIO(), new FetchAllEntitiesCoroutine(viewModel, null), 2);
        }
        // Each entity list emitted while the view exists reaches onCategoriesFetched, through
        // CategoriesObserver and CategoriesFetchedReference.
        viewModel.repository.getEntitiesLiveData().observe(getViewLifecycleOwner(),
                     new CategoriesObserver(new CategoriesFetchedReference(this)));
        // Neither call touches seekBarPreference, which is assigned just below, before
        // updateSeekBarContent reads it.
        setTotalAccounts();
        setUsername();
        Preference timeoutPreference = findPreference("login_timeout");
        Intrinsics.checkNotNull(timeoutPreference);
        this.seekBarPreference = (SeekBarPreference) timeoutPreference;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The initial title and icon come from the stored login timeout read through AppUtils, not
        // from the seek bar itself.
        updateSeekBarContent(AppUtils.getLoginTimeout(context));
        Preference preference = this.seekBarPreference;
        if (preference != null) {
            // Later changes go through this listener. Its tag 0 is passed as given.
            preference.setOnPreferenceChangeListener(new PreferenceChangeListener(this, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarPreference");
            throw null;
        }
    }

    // Entry points for the listener classes.
    public static void updateGeneral(GeneralPreferenceFragment fragment, List list) {
        updateTotalAccounts(fragment, list);
    }

    public static boolean notifyTimeoutChanged(GeneralPreferenceFragment fragment, Preference preference,
                                               Serializable newValue) {
        return onTimeoutChanged(fragment, preference, newValue);
    }

    public static void applyUsernameInputType(EditText editText) {
        setUsernameInputType(editText);
    }

    /**
     * Parses the new value from its string form. An Integer 7 becomes 7 and updates the title and
     * icon. Returning true lets the preference keep the value. A value whose text is not an
     * integer throws NumberFormatException.
     */
    private static boolean onTimeoutChanged(GeneralPreferenceFragment fragment, Preference preference,
                                            Object newValue) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "<anonymous parameter 0>");
        fragment.updateSeekBarContent(Integer.parseInt(newValue.toString()));
        return true;
    }

    /**
     * Adapts LiveData to the Kotlin callback. Each emission is cast to List, checked against null,
     * and forwarded unchanged.
     */
    public static final class CategoriesObserver implements Observer {

        @NonNull
        public final Function1<List<? extends AccountGroup>, Unit> callback;

        public CategoriesObserver(CategoriesFetchedReference function) {
            this.callback = function;
        }

        @Override
        public final void onChanged(Object obj) {
            List list = (List) obj;
            Intrinsics.checkNotNullParameter(list, "categories");
            callback.invoke(list);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof SettingsActivity) {
            // Progress is shown only in SettingsActivity. It is cleared only by setJobsDone once
            // the count reaches TOTAL_JOBS.
            getViewModel().showProgress(true);
        }
    }

    private void setUsername() {
        // Each time the edit dialog binds its EditText, the field is set to capitalise words.
        getUsername().setOnBindEditTextListener(GeneralPreferenceFragment::applyUsernameInputType);
        getUsername().setSummaryProvider(getSummaryProviderEditTextPreference());
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceListener = getSharedPreferenceListener();
        Intrinsics.checkNotNullParameter(sharedPreferenceListener, "listener");
        // The package name plus _preferences, in private mode, is the file that PreferenceManager
        // uses for default preferences. Edits to the name preference therefore reach the listener.
        SharedPreferences defaultSharedPreferences = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceListener);
        // Counts as one of the four loading steps even though nothing is fetched.
        setJobsDone(jobsDone + 1);
    }

    /**
     * The total is counted at once. The hidden list counts later, when HiddenCategoriesCallback
     * receives it.
     */
    final void onCategoriesFetched(List<? extends AccountGroup> list) {
        setTotalCategories(list);
        setHiddenCategories();
    }

    private void setHiddenCategories() {
        // The XML must declare hidden_categories_list as a CategoriesDialogPreference, or the cast
        // below fails.
        Preference listPreference = findPreference("hidden_categories_list");
        Intrinsics.checkNotNull(listPreference);
        CategoriesDialogPreference preference = (CategoriesDialogPreference) listPreference;
        SettingsViewModel viewModel = getViewModel();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        HiddenCategoriesCallback callback =
                new HiddenCategoriesCallback(preference, this);
        // An empty holder handed to the coroutine. Its element starts as null.
        Ref.ObjectRef<List<AccountGroup>> hiddenCategories = new Ref.ObjectRef<>();
        // Unlike the fetches, this passes no dispatcher. The coroutine's outcome is handed to
        // HiddenCategoriesCallback, which also counts the step.
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), null,
            new HiddenCategoriesCoroutine(hiddenCategories, viewModel, context,
                    preference, callback, null), 3);
    }

    private void setTotalCategories(List<? extends AccountGroup> list) {
        Preference totalPreference = findPreference("total_categories");
        if (totalPreference != null) {
            Context context = requireContext();
            // For example, a list of 3 groups formats total_categories with 3.
            String title = context.getString(R.string.total_categories, list.size());
            totalPreference.setTitle(title);
        }
        // Counted even when total_categories is missing from the layout, so progress can still
        // finish.
        setJobsDone(jobsDone + 1);
    }

    private void setTotalAccounts() {
        SettingsViewModel viewModel = getViewModel();
        // onViewCreated runs the same loaded check just before this. While the repository is still
        // unloaded, both places launch a fetch.
        if (!viewModel.repository.loaded) {
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel),
                 Dispatchers.getIO(), new FetchAllEntitiesCoroutine(viewModel, null), 2);
        }
        // Account data comes from the field LiveData, observed for the view's lifetime. The
        // observer receives this fragment and tag 3.
        viewModel.repository.getFieldsLiveData().observe(getViewLifecycleOwner(),
                    new LiveDataObserver(GeneralPreferenceFragment.this, 3));
    }

    private static void updateTotalAccounts(GeneralPreferenceFragment generalPreferenceFragment, List list) {
        Preference totalPreference;
        Intrinsics.checkNotNullParameter(generalPreferenceFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "accounts");
        // For example, 12 accounts title the preference with total_accounts and 12. The step is
        // counted even if the preference is absent.
        if ((totalPreference = generalPreferenceFragment.findPreference("total_accounts")) != null) {
            Context context = generalPreferenceFragment.requireContext();

            String title = context.getString(R.string.total_accounts, list.size());
            totalPreference.setTitle(title);
        }
        generalPreferenceFragment.setJobsDone(generalPreferenceFragment.jobsDone + 1);
    }

    void setJobsDone(int count) {
        jobsDone = count;
        // Uses at-or-above rather than equality, so increments beyond TOTAL_JOBS only hide
        // progress again.
        if (count >= TOTAL_JOBS) {
            getViewModel().showProgress(false);
        }
    }

    private static void setUsernameInputType(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "it");
        // Plain text input with the first letter of each word capitalised.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    }
}
