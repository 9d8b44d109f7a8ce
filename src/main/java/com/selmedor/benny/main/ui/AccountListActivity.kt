package com.selmedor.benny.main.ui

import activity.BaseActivity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.window.OnBackInvokedDispatcher
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountDescription
import app.account.AccountDetail
import app.account.AccountGroup
import app.account.ColorTheme
import app.account.Field
import app.account.FieldType
import app.account.InsertStatus
import app.account.ToolbarAction
import app.accountlist.AccountListAdapter
import app.accountlist.AccountListViewModel
import app.accountlist.AccountListViewModelFactory
import app.accountlist.ToolbarActionCallback
import app.accountlist.ActivityResultHandler
import app.accountlist.BackPressCallback
import app.accountlist.BoomMenuCallback
import app.accountlist.CategoryPickerDialog
import app.accountlist.DialogItemClickFunction
import app.accountlist.DrawerAdapter
import app.accountlist.DrawerToggleListener
import app.accountlist.ExitAppCallback
import app.accountlist.ExitAppDialog
import app.accountlist.DropboxListCallback
import app.accountlist.FileChooserFunction
import app.accountlist.MenuOptionListener
import app.accountlist.SearchCollapseListener
import app.accountlist.ShowSyncInfoAction
import app.accountlist.UpdateUsernameCoroutine
import app.accountlist.sortAccounts
import app.accountlist.sortCategories
import app.binding.ActivityAccountListBinding
import app.dialog.AccountBackCallback
import app.dao.AppDatabase
import app.dropbox.DropboxProxy
import app.util.AppUtils
import app.landing.ActivityResultRouter
import com.dropbox.core.v2.files.FileMetadata
import com.nightonke.boommenu.BoomButtons.HamButton
import com.selmedor.benny.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uiutil.UiHelper

/**
 * The main screen: the accounts of the category picked in the drawer, a search by name, the
 * toolbar actions and the settings menu. Its callbacks live in app.accountlist and main.ui.
 */
@Suppress("UNCHECKED_CAST")
class AccountListActivity : BaseActivity(), View.OnFocusChangeListener {

    companion object {
        /** pendingAction when nothing waits for the Dropbox sign-in. */
        const val ACTION_NONE = 1

        /** pendingAction while the sign-in runs before a sync (MenuOptionListener sets 2, a restore from Dropbox). */
        const val ACTION_SYNC = 3

        @JvmStatic
        fun setViewsVisible(visible: Boolean, vararg views: View) {
            for (view in views) view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun handleMenuAction(activity: AccountListActivity, action: ToolbarAction) = activity.onMenuAction(action)

        /** The mask of the defaulted arguments is not needed: null already means the selected category. */
        @JvmStatic
        fun refreshAccountList(activity: AccountListActivity, category: AccountGroup?, reload: Boolean, mask: Int) =
            activity.refreshAccountList(category, reload)

        @JvmStatic
        fun handleSavedAccount(activity: AccountListActivity, accountDetail: AccountDetail, status: InsertStatus) =
            activity.onSavedAccount(accountDetail, status)
    }

    /** Hides the progress and shows the result of a Dropbox sync. */
    class SyncResultHandler(private val activity: AccountListActivity) : (Boolean) -> Unit {
        override fun invoke(succeeded: Boolean) {
            setViewsVisible(false, activity.progressBarMain)
            ShowSyncInfoAction(activity, succeeded).invoke()
        }
    }

    lateinit var binding: ActivityAccountListBinding
    lateinit var progressBarMain: ProgressBar
    lateinit var progressBarDrawer: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var searchMenuItem: MenuItem

    @JvmField
    var pendingAction = ACTION_NONE

    @JvmField
    val accountAdapter = lazy { AccountListAdapter(ArrayList(), AccountQuickActionsProvider(this), AccountActionHandler(this)) }

    @JvmField
    val drawerAdapter = lazy { DrawerAdapter(DrawerItemClickHandler(this) as (AccountGroup) -> Unit) }

    @JvmField
    val openDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 0))

    private val accountDetailLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 1))

    private val settingsLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultRouter(4, this) as ActivityResultCallback<ActivityResult>)

    private val settingsOptionTexts = listOf(
        R.string.change_master_password_title to R.string.change_master_password_summary,
        R.string.backup_to_device to R.string.backup_to_device_summary,
        R.string.restore_backup_from_device to R.string.restore_from_device_summary,
        R.string.restore_from_dropbox to R.string.restore_from_dropbox_summary,
        R.string.help_and_feedback to R.string.help_and_feedback_summary,
        R.string.delete_database_title to R.string.delete_database_summary
    )

    val viewModel: AccountListViewModel by lazy {
        ViewModelProvider(
            this,
            AccountListViewModelFactory(CategoryVisibilityChecker(this), AppDatabase.getInstance(applicationContext))
        )[AccountListViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressBarMain = binding.progressBarMain
        progressBarDrawer = binding.progressBarDrawer
        recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = accountAdapter.value
        binding.recyclerViewDrawer.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewDrawer.adapter = drawerAdapter.value
        val toggle = DrawerToggleListener(this, binding.drawerLayout, binding.toolbar)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // One button per SettingsOption, in its order: the listener gets the option's code as index.
        for ((title, summary) in settingsOptionTexts) {
            binding.boomMenu.addBuilder(
                HamButton.Builder()
                    .normalImageDrawable(UiHelper.loadThemedDrawable(this, R.drawable.ic_settings, R.style.White))
                    .normalTextRes(title)
                    .subNormalTextRes(summary)
                    .listener(MenuOptionListener(this))
            )
        }
        binding.boomMenu.setOnBoomListener(BoomMenuCallback(binding.boomMenu))
        onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressCallback(this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, AccountBackCallback(this, 1))
        }
        viewModel.repository.observedAccounts.observe(this) {
            lifecycleScope.launch { sortAccounts(it, this@AccountListActivity, AccountListLoadHandler(this@AccountListActivity) as (List<AccountDescription>) -> Unit) }
        }
        viewModel.repository.observedCategories.observe(this) {
            lifecycleScope.launch { sortCategories(it, this@AccountListActivity, DrawerItemsUpdater(this@AccountListActivity) as (List<AccountGroup>) -> Unit) }
        }
        viewModel.state.observe(this) { if (it == true) goToLanding() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshState(this)
        // Back from the Dropbox sign-in: store the name and go on with what waited for it.
        if (pendingAction != ACTION_NONE && DropboxProxy.loadAccessToken(applicationContext).isNotEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.IO,
                block = UpdateUsernameCoroutine(applicationContext, null) as suspend CoroutineScope.() -> Unit)
            if (pendingAction == ACTION_SYNC) syncWithDropbox() else restoreFromDropbox()
        }
        pendingAction = ACTION_NONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_account_list, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = onQueryTextChange(query)

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.observeAccountDescriptionByName(newText)
                return true
            }
        })
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.root.post(SearchCollapseListener(this@AccountListActivity))
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.root.post(SearchCollapseListener(this@AccountListActivity))
                refreshAccountList()
                return true
            }
        })
        return true
    }

    /** Menu items carry the code of their ToolbarAction in their order. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val code = when (item.itemId) {
            R.id.action_add -> ToolbarAction.ADD.code
            R.id.action_create_category -> ToolbarAction.CREATE_CATEGORY.code
            R.id.action_sync -> ToolbarAction.SYNC.code
            R.id.action_settings -> ToolbarAction.SETTINGS.code
            R.id.action_more -> ToolbarAction.MORE.code
            else -> return super.onOptionsItemSelected(item)
        }
        ToolbarActionCallback(this).invoke(binding.toolbar, code)
        return true
    }

    fun onMenuAction(action: ToolbarAction) {
        when (action) {
            ToolbarAction.ADD -> UiHelper.showDialog(
                supportFragmentManager,
                CategoryPickerDialog(R.string.add_account, R.drawable.ic_add, ColorTheme.White,
                    drawerAdapter.value.items.filter { it.type >= 0 }, DialogItemClickFunction(this) as (AccountGroup) -> Unit)
            )
            // As the settings menu's Dropbox option: sign in first where no token is stored.
            ToolbarAction.SYNC -> syncWithDropbox()
            ToolbarAction.SETTINGS -> settingsLauncher.launch(screen("com.selmedor.benny.main.settings.ui.SettingsActivity"))
            ToolbarAction.MORE -> binding.boomMenu.boom()
            // The category form: a new category (id 0) with the placeholder icon and its name field.
            ToolbarAction.CREATE_CATEGORY -> showAccountDetailActivity(AccountDetail(0, true, 0, "", R.drawable.ic_category,
                ColorTheme.White.styleRes, listOf(Field(getString(R.string.category_name), FieldType.CREATE_CATEGORY, ""))))
            ToolbarAction.EMPTY_SLOT -> {}
        }
    }

    /** Restore from Dropbox: the listing goes to FileChooserFunction, which offers the files to pick from. */
    fun restoreFromDropbox() {
        setViewsVisible(true, progressBarMain)
        viewModel.listDropboxFiles(this, FileChooserFunction(this) as (List<FileMetadata>?) -> Unit)
    }

    /** The Dropbox sync, after the sign-in if there is no token: DropboxListCallback ends in a SyncResultHandler. */
    fun syncWithDropbox() {
        if (DropboxProxy.loadAccessToken(this).isEmpty()) {
            pendingAction = ACTION_SYNC
            AppUtils.checkAuthRedirect(this)
            return
        }
        setViewsVisible(true, progressBarMain)
        viewModel.listDropboxFiles(this, DropboxListCallback(this, viewModel, SyncResultHandler(this)) as (List<FileMetadata>?) -> Unit)
    }

    /** Shows the given category again (null: the one selected in the drawer), or reloads everything. */
    fun refreshAccountList(category: AccountGroup? = null, reload: Boolean = false) {
        val adapter = drawerAdapter.value
        val group = category ?: adapter.items.getOrNull(adapter.selectedPosition)
        if (reload || group == null) viewModel.initialize() else DrawerItemClickHandler(this).invoke(group)
    }

    fun onSavedAccount(accountDetail: AccountDetail, status: InsertStatus) {
        setViewsVisible(false, progressBarMain, progressBarDrawer)
        val message = when (status) {
            InsertStatus.INSERT_CATEGORY_SUCCESS -> R.string.category_saved_successfully
            InsertStatus.INSERT_CATEGORY_FAILED -> R.string.category_save_failed
            InsertStatus.INSERT_ACCOUNT_SUCCESS -> R.string.account_saved_successfully
            InsertStatus.INSERT_ACCOUNT_FAILED -> R.string.account_save_failed
        }
        UiHelper.showToast(this, message)
        if (status == InsertStatus.INSERT_ACCOUNT_SUCCESS || status == InsertStatus.INSERT_CATEGORY_SUCCESS) refreshAccountList()
    }

    fun showAccountDetailActivity(accountDetail: AccountDetail) {
        setViewsVisible(false, progressBarMain)
        accountDetailLauncher.launch(screen("com.selmedor.benny.main.manage.AccountDetailsActivity").putExtra("accountDetail", accountDetail))
    }

    /** The other screens are named, not imported: each builds in its own area. */
    private fun screen(className: String) = Intent().setClassName(this, className)

    fun goToLanding() {
        startActivity(screen("com.selmedor.benny.landing.ui.LandingActivity"))
        finishAffinity()
    }

    fun showMenuOrExit() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) closeDrawer()
        else UiHelper.showDialog(supportFragmentManager, ExitAppDialog(ExitAppCallback(this)))
    }

    /** The settings menu shows while the search is not in use. */
    override fun onFocusChange(v: View?, hasFocus: Boolean) = setViewsVisible(hasFocus, binding.boomMenu)

    fun closeDrawer() = binding.drawerLayout.closeDrawer(GravityCompat.START)

    fun isCategoryVisible(type: Int) =
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("category_visibility_$type", true)
}
