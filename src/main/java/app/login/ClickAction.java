package app.login;

import android.view.View;

/**
 * Lambda wrapper for setting on click listeners.
 *
 * index defines which click action to perform;
 * fragment is the {@link LoginFragment} to perform the action on.
 */
public final class ClickAction implements View.OnClickListener {
    public final int index;
    public final LoginFragment fragment;

    @Override
    public final void onClick(View view) {
        // 0 submits the login form; every other index starts biometric login.
        switch (index) {
            case 0:
                fragment.attemptLogin();
                return;
            default:
                fragment.startBiometricLogin();
                return;
        }
    }

    /**
     * The argument order is (fragment, index), the reverse of field order.
     */
    public ClickAction(LoginFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
