package com.selmedor.benny.main.settings.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import accountdetail.ViewModelFactory
import app.dialog.ActionMenuListener
import app.landing.ActivityResultRouter
import app.settings.BackInvokedListener
import app.settings.BackStackChangeListener
import app.settings.HeaderPreferencesFragment
import app.settings.SettingsBackCallback
import app.settings.SettingsViewModel
import com.selmedor.benny.R

/**
 * Hosts the settings screens: the header list, then one sub-screen at a time on the back stack.
 * On leaving it returns the pending category changes under "accountsDetail". The layout is set by
 * the constructor, so that the toolbar is there before the screens made anew after a rotation look
 * it up.
 */
class SettingsActivity : AppCompatActivity(R.layout.activity_settings), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    /** The categories screen while it is attached; the edit, visibility and delete menu goes to it. */
    @JvmField
    var optionMenuActions: ActionMenuListener? = null

    val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this)).get(SettingsViewModel::class.java)
    }

    private lateinit var progress: ProgressBar
    private var visibilityItem: MenuItem? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress = findViewById(R.id.progress)
        viewModel.progressVisibilityCallback = ::setProgressVisibility
        viewModel.categoryVisibilityCallback = { visible ->
            visibilityItem?.setIcon(if (visible) R.drawable.ic_visibility else R.drawable.ic_visibility_off)
        }
        viewModel.intentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultRouter(3, this) as ActivityResultCallback<ActivityResult>)
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(this))
        // Without the manifest's opt-in (which this aapt cannot write), API 33+ still delivers back
        // through onBackPressed, so the dispatcher's callback is there on every API level.
        onBackPressedDispatcher.addCallback(this, true, SettingsBackCallback(this) as OnBackPressedCallback.() -> Unit)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokedListener(this)
            )
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings, HeaderPreferencesFragment()).commit()
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment!!)
        supportFragmentManager.beginTransaction().replace(R.id.settings, fragment).addToBackStack(null).commit()
        return true
    }

    /** Pops the open sub-screen, or leaves with the pending category changes. */
    fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            optionMenuActions = null
            invalidateOptionsMenu()
            supportFragmentManager.popBackStack()
        } else {
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("accountsDetail", viewModel.pendingAccounts))
            finish()
        }
    }

    /** The screens set the toolbar's title themselves, so a title set here (as on the way back) goes there too. */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        supportActionBar?.title = title
    }

    fun setProgressVisibility(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        visibilityItem = menu.findItem(R.id.action_visibility)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.setGroupVisible(0, optionMenuActions != null)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val actions = optionMenuActions ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.action_edit -> actions.onActionMenuEdit(this)
            R.id.action_visibility -> actions.onActionMenuVisibility(this)
            R.id.action_delete -> actions.onActionMenuDelete(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
