/*
 * Signs the user in with a password or a biometric prompt and, on success, opens
 * AccountListActivity. The activity-scoped LandingViewModel supplies databaseState, which decides
 * whether one password or a password plus its confirmation is validated, and it performs the login
 * itself, reporting back through a callback. A successful login saves the password, encrypted and
 * Base64-encoded, in default shared preferences and, when fingerprint sign-in is on, calls
 * FingerprintKeyStore.storeKey. The binding is set in onCreateView and progressLoginButton in
 * onViewCreated, so the click and editor handlers depend on that order; the binding is cleared
 * again in onDestroyView.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.selmedor.benny.R
import com.selmedor.benny.animation.circularbutton.CircularProgressButton
import com.selmedor.benny.main.ui.AccountListActivity
import animation.ButtonAnimationState
import animation.ButtonState
import app.account.ColorTheme
import app.binding.LoginBinding
import app.dialog.ActionDialogFragment
import app.landing.LandingViewModel
import app.landing.LandingViewModelFactory
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uiutil.CryptoUtils
import uiutil.FingerprintKeyStore
import uiutil.UiHelper
import validation.Verifier

class LoginFragment : Fragment(), TextView.OnEditorActionListener {

    /**
     * Scoped to the activity, so every fragment of that activity asking the provider for
     * LandingViewModel gets this one instance; the factory receives the application context, not
     * the activity.
     */
    private val viewModel: LandingViewModel by lazy {
        val activity = requireActivity()
        val factory = LandingViewModelFactory(requireContext().applicationContext)
        ViewModelProvider(activity, factory).get(LandingViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; calling attemptLogin or showLoginAnimation before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressLoginButton: CircularProgressButton
    /**
     * Non-null only between onCreateView and onDestroyView, which is the window every binding!!
     * below relies on.
     */
    @JvmField
    var binding: LoginBinding? = null


    /**
     * Held from onAttach to onDetach; code that reads it skips its toast and preference write when
     * it is null.
     */
    private var appContext: Context? = null

    /**
     * Main-thread executor, so the biometric callbacks are delivered on the UI thread.
     */
    private val mainExecutor: Executor by lazy {
        ContextCompat.getMainExecutor(requireContext().applicationContext)
    }

    /**
     * Built on first use by startBiometricLogin; results go to AuthCallback.
     */
    private val biometricPrompt: BiometricPrompt by lazy {
        BiometricPrompt(this, mainExecutor, AuthCallback(this))
    }

    /**
     * Validates the password input and, only if it passes, hands the characters to the view model,
     * whose callback drives the result animation, navigation and storage.
     */
    fun attemptLogin() {
        progressLoginButton.reset(ButtonAnimationState.ERROR)

        // true when the entered input does not pass validation
        val hasInputError = if (this.viewModel.databaseState.value == true) {
            // databaseState true: only the password field is validated.
            Verifier.isPasswordRefused(binding!!.password)
        } else {
            // false or not yet known: the password and its verify field must pass together.
            Verifier.isPasswordPairRefused(binding!!.password, binding!!.passwordVerify)
        }
        if (hasInputError) {
            showLoginAnimation(false)
        } else {
            // Error and success are each handled on their own non-null field, so a result with
            // both set would run both branches.
            this.viewModel.attemptLogin(binding!!.password.text.toString().toCharArray()) { result ->
                result.error?.let { messageRes ->
                    UiHelper.showToastResId(requireContext(), messageRes)
                    showLoginAnimation(false)
                }

                result.success?.let { model ->
                    showLoginAnimation(true)
                    val message = getString(R.string.welcome, model.displayName)
                    UiHelper.showToast(this.requireContext(), message)

                    val nextActivity = this.requireActivity()
                    val intent = Intent(nextActivity, AccountListActivity::class.java)

                    // Give the result animation time to finish before leaving the screen
                    this.viewModel.viewModelScope.launch(Dispatchers.Main) {
                        // 875 ms, the same pause a failed attempt waits before its button returns
                        // to idle; the coroutine lives in the view model's scope, so destroying
                        // this view does not cancel it.
                        delay(875L)
                        nextActivity.startActivity(intent)
                        // Closes the login activity once the account list has been started.
                        nextActivity.finish()
                    }

                    val context = this.requireContext()

                    // NO_WRAP keeps the Base64 text on one line with no trailing newline, so it is
                    // stored as a single string.
                    val encryptedPw = Base64.encodeToString(
                        CryptoUtils.encrypt(
                            binding!!.password.text.toString(),
                            CryptoUtils.SECRET_KEY
                        ), Base64.NO_WRAP
                    )
                    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                    // apply writes in the background without blocking the UI thread.
                    sharedPref.edit().putString("user_password_encrypted", encryptedPw).apply()


                    // The fingerprint key is stored only when fingerprint sign-in is switched
                    // on.
                    val isEnabled = FingerprintKeyStore.isEnabled(requireContext())
                    if (isEnabled) {
                        FingerprintKeyStore.storeKey(requireContext())
                    }
                }
            }
        }
    }


    /**
     * Does nothing if biometrics are unavailable; if switched on, prompts only when a stored password
     * exists; otherwise offers a dialog that turns the feature on for the next login.
     */
    fun startBiometricLogin() {
        val context = requireContext()

        val isAvailable = FingerprintKeyStore.isAvailable(context)
        if (isAvailable) {
            val isEnabled = FingerprintKeyStore.isEnabled(context)
            if (isEnabled) {
                val storedPassword = FingerprintKeyStore.storedPassword(context)
                if (storedPassword.isNotEmpty()) {
                    biometricPrompt.authenticate(FingerprintKeyStore.promptInfo)
                } else {
                    // appContext is read instead of requireContext; when it is null no toast is
                    // shown.
                    val ctx = appContext
                    if (ctx != null) {
                        UiHelper.showToast(
                            ctx,
                            getString(R.string.credentials_not_found_on_device_storage_login_and_try_again)
                        )
                    }
                }
            } else {

                val manager = requireActivity().supportFragmentManager

                val dialog = ActionDialogFragment(
                    R.string.biometric_login,
                    R.drawable.ic_fingerprint_color,
                    { accepted: Boolean ->
                    if (accepted) {
                        // Accepting only sets fingerprint_enabled; no key is stored until a later
                        // successful password login reaches the storeKey call in attemptLogin.
                        val ctx = appContext
                        if (ctx != null) {
                            UiHelper.showToast(
                                ctx,
                                getString(R.string.biometric_enabled_u_need_to_login_first)
                            )
                            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
                            sharedPreferences
                                .edit()
                                .putBoolean("fingerprint_enabled", true)
                                .apply()
                        }
                    }
                }, 2)

                // Shown through the activity's fragment manager, not this fragment's child
                // manager.
                UiHelper.showDialog(manager, dialog)
            }
        }
    }

    /**
     * Green done icon on success, red block icon on failure; only failure returns the button to
     * IDLE after 875 ms, so a success keeps its result while the screen is left.
     */
    private fun showLoginAnimation(success: Boolean) {
        if (success) {
            this.progressLoginButton.showResult(
                ContextCompat.getColor(this.requireContext(), android.R.color.holo_green_light),
                UiHelper.drawableToBitmap(this.requireContext(), R.drawable.ic_done)
            )
        } else if (!success) {
            this.progressLoginButton.showResult(
                ContextCompat.getColor(this.requireContext(), android.R.color.holo_red_light),
                UiHelper.drawableToBitmap(this.requireContext(), R.drawable.ic_block)
            )

            this.viewModel.viewModelScope.launch(Dispatchers.Main) {
                delay(875L)
                progressLoginButton.setState(ButtonState.IDLE)
            }
        }
    }

    /**
     * The binding is stored before the root view is returned, so onViewCreated can use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LoginBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = binding!!.root.findViewById(R.id.toolbar)
        UiHelper.setupToolbar(
            requireContext(),
            toolbar,
            R.string.title_activity_login,
            homeAsUpIndicator = R.drawable.ic_lock,
            theme = ColorTheme.Cyan
        )

        progressLoginButton = binding!!.buttonCircularProgressLogin


        // Hides the verify field when the database exists and shows it otherwise, matching the
        // validation attemptLogin chooses; observers bound to viewLifecycleOwner are removed when
        // the view is destroyed.
        viewModel.databaseState.observe(this.viewLifecycleOwner) { databaseExists ->
            binding?.textInputLayoutContentVerify?.visibility =
                if (databaseExists == true) View.GONE else View.VISIBLE
        }
        // A second observer on the same LiveData; both receive every value.
        viewModel.databaseState.observe(this.viewLifecycleOwner, LiveDataObserver(this, 0))


        // The prompt opens automatically only when fingerprint sign-in is switched on.
        val isEnabled = FingerprintKeyStore.isEnabled(requireContext())
        if (isEnabled) {
            startBiometricLogin()
        }

        progressLoginButton.setOnClickListener { attemptLogin() }

        // The IME done key reaches attemptLogin through onEditorAction.
        binding!!.password.setOnEditorActionListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context outlives the activity, so holding it does not keep the activity
        // alive.
        this.appContext = context.applicationContext
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; a new view gets a fresh binding in
        // onCreateView.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.appContext = null
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptLogin()
            // Returns false in both cases, so the action is reported as not consumed and the
            // editor's default handling still runs.
            return false
        }
        return false
    }

    companion object TopFragmentChecker {
        fun isLoginFragmentOnTop(fragmentManager: FragmentManager): Boolean {
            // Looks only at index 0 of the manager's fragment list; an empty list gives null and
            // so false.
            val topFragment = fragmentManager.fragments.getOrNull(0)
            return topFragment != null && topFragment is LoginFragment
        }
    }
}
