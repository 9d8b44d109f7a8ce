/*
 * Handles biometric prompt outcomes for the login screen: success shows a toast, fills the
 * password field with the secret from the fingerprint key store and starts a login attempt, while
 * failure only shows a toast.
 */
package app.login;

import androidx.biometric.BiometricPrompt;

import app.binding.LoginBinding;
import kotlin.jvm.internal.Intrinsics;
import uiutil.FingerprintKeyStore;
import uiutil.UiHelper;

public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final LoginFragment fragment;

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {

        Intrinsics.checkNotNullParameter(result, "result");
        UiHelper.INSTANCE.showToast(fragment.requireContext(), "Authentication succeeded!", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
        LoginBinding binding = fragment.binding;
        // Throws if the fragment's binding is null at the time the callback runs.
        Intrinsics.checkNotNull(binding);
        binding.password.setText(FingerprintKeyStore.readSecret(fragment.requireContext()));
        fragment.attemptLogin();

    }

    @Override
    public void onAuthenticationFailed() {
        UiHelper.INSTANCE.showToast(fragment.requireContext(), "Authentication failed", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
    }

    public AuthCallback(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
