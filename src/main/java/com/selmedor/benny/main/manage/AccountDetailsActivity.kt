package com.selmedor.benny.main.manage

import accountdetail.AccountDetailsFragment
import activity.BaseActivity
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.account.AccountDetail
import app.account.IconCatalog
import app.dialog.AccountBackCallback
import app.dialog.AccountDetailsBackHandler
import com.maltaisn.icondialog.IconDialog
import com.maltaisn.icondialog.data.Category
import com.maltaisn.icondialog.data.Icon
import com.maltaisn.icondialog.pack.IconDrawableLoader
import com.maltaisn.icondialog.pack.IconPack
import com.selmedor.benny.R
import uiutil.UiHelper

/**
 * Shows the account or category of the extra "accountDetail" in an AccountDetailsFragment, and
 * leaves through it on Back or Up. Its result goes to the screen that started it.
 */
class AccountDetailsActivity : BaseActivity(), IconDialog.Callback {

    private val fragment get() = supportFragmentManager.findFragmentById(R.id.account_details_container) as AccountDetailsFragment

    /** The icons of IconCatalog, under their catalog ids. */
    private val iconPack by lazy {
        val icons = IconCatalog.iconsById.entries.associate { (id, drawable) ->
            id to Icon(id, 0, emptyList(), "", 24, 24, drawable)
        }
        IconPack(null, icons.toMutableMap(), mutableMapOf(0 to Category(0, "", R.string.category_image)),
            mutableMapOf(), emptyList(), 0).apply { loadDrawables(IconDrawableLoader(this@AccountDetailsActivity)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val account = UiHelper.getAccountDetail(intent)!!
        // The fragment takes its account in its constructor, also when it is recreated.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == AccountDetailsFragment::class.java.name) AccountDetailsFragment(account)
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_details)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.account_details_container, AccountDetailsFragment.newInstance(account)).commitNow()
        }
        @Suppress("UNCHECKED_CAST")
        onBackPressedDispatcher.addCallback(this, true, AccountDetailsBackHandler(this) as OnBackPressedCallback.() -> Unit)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, AccountBackCallback(this, 0))
        }
    }

    /** Leaves the screen, asking first about unsaved changes. */
    fun goBack() {
        if (fragment.hasUnsavedChanges()) fragment.confirmAndOpen(-1L) else fragment.finishWithResult()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_account_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> { goBack(); true }
        R.id.action_edit -> { fragment.setEditMode(true); true }
        else -> super.onOptionsItemSelected(item)
    }

    override val iconDialogIconPack: IconPack get() = iconPack

    override fun onIconDialogIconsSelected(dialog: IconDialog, icons: List<Icon>) {
        val picker = fragment.adapter.pickerLazy.value
        picker.iconId = icons[0].id
        picker.updateColor(picker.color, fragment.adapter.getColorIndex())
    }

    override fun onIconDialogCancelled() {}
}
