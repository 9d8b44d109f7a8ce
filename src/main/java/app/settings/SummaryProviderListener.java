/*
 * Supplies a preference's summary as the stored user name. The name is read through AppUtils each
 * time the summary is requested, using the owning general-settings fragment's context.
 */
package app.settings;

import android.content.Context;

import androidx.preference.Preference;

import com.selmedor.benny.main.settings.ui.GeneralPreferenceFragment;

import app.util.AppUtils;

public final class SummaryProviderListener implements Preference.SummaryProvider {
    public final GeneralPreferenceFragment fragment;

    public SummaryProviderListener(GeneralPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        GeneralPreferenceFragment fragment = this.fragment;
        // requireContext throws when the fragment is detached from its host.
        Context context = fragment.requireContext();
        return AppUtils.getUserName(context);
    }
}
