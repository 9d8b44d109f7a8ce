/*
 * Reacts to LiveData changes for one of four fragments, with index deciding both which fragment
 * type the owner is cast to and how the new value is used. Index 0 takes a Boolean saying whether
 * the database exists and switches the login screen between sign-in and create modes. Index 1
 * rebinds related-account rows in the account details adapter. Index 2 and every other index pass
 * the value as a List to the categories or general preference fragment. The index must match the
 * owner's type, otherwise the cast throws ClassCastException.
 */
package app.login;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmedor.benny.R;
import com.selmedor.benny.main.settings.ui.CategoriesPreferenceFragment;
import com.selmedor.benny.main.settings.ui.GeneralPreferenceFragment;

import accountdetail.AccountDetailsFragment;
import app.account.Field;
import app.dao.FieldType;
import uiutil.UiHelper;

import java.util.List;

public final class LiveDataObserver implements Observer {
    public final int index;
    public final Fragment fragment;

    public LiveDataObserver(Fragment ownerFragment, int index) {
        this.index = index;
        fragment = ownerFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int position = 0;
        switch (index) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) fragment;
                // Unboxing throws NullPointerException if a null Boolean is delivered.
                boolean dbExists = (Boolean) value;
                if (dbExists) {
                    loginFragment.progressLoginButton.setText(loginFragment.getString(R.string.sign_in));
                } else loginFragment.progressLoginButton.setText(loginFragment.getString(R.string.create));

                // With an existing database only the fingerprint area shows; the header, body text
                // and verify field belong to the create flow.
                loginFragment.binding.textViewHeader.setVisibility(dbExists ? View.GONE : View.VISIBLE);
                loginFragment.binding.textViewBody.setVisibility(dbExists ? View.GONE : View.VISIBLE);
                loginFragment.binding.textInputLayoutContentVerify.setVisibility(dbExists ? View.GONE : View.VISIBLE);
                loginFragment.binding.fingerprintLayout.setVisibility(dbExists ? View.VISIBLE : View.GONE);
                if (dbExists) {
                    ImageButton fingerprintButton = loginFragment.binding.fingerprintButton;
                    fingerprintButton.setVisibility(View.VISIBLE);
                    fingerprintButton.setImageDrawable(UiHelper.loadThemedDrawable(loginFragment.requireContext(), R.drawable.ic_fingerprint, R.style.Cyan));
                    // Index 1 makes ClickAction start biometric login instead of a password
                    // attempt.
                    fingerprintButton.setOnClickListener(new ClickAction(loginFragment, 1));
                }
                break;
            case 1:
                // Case 1 rebinds every RELATED row, so that it shows the account that its id names.
                AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) fragment;
                for (Object item : accountDetailsFragment.getAdapter().fields) {
                    int next = position + 1;
                    // Position can only go negative if the int counter wraps past
                    // Integer.MAX_VALUE, and this turns that into an exception.
                    if (position < 0)
                        throw new ArithmeticException("Index overflow has happened.");
                    if (((Field) item).type == FieldType.RELATED)
                        accountDetailsFragment.getAdapter().rebindAt(position);
                    position = next;
                }
                break;
            case 2:
                CategoriesPreferenceFragment categoriesPreferenceFragment = (CategoriesPreferenceFragment) fragment;
                CategoriesPreferenceFragment.updateCategories(categoriesPreferenceFragment, (List) value);
                break;
            default:
                GeneralPreferenceFragment generalPreferenceFragment = (GeneralPreferenceFragment) fragment;
                GeneralPreferenceFragment.updateGeneral(generalPreferenceFragment, (List) value);
                break;
        }
    }
}
