/*
 * Shows one account or category as an editable list of fields and hands the edited result back to
 * the calling activity. The fragment checks and binds its layout by hand, then fills the lazily
 * built FieldAdapter with a copy of account.fields so edits can be compared with the original. A
 * menu of five field types comes from the view model, and its click handler appends rows. Accounts
 * saved through the unsaved-changes dialog collect in unsavedAccounts and are consulted before the
 * repository. When the activity is finished, finishWithResult or confirmAndOpen sets the result.
 * Both methods build that result from collectAccount and the stored list.
 */
package accountdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar
import com.nightonke.boommenu.BoomButtons.HamButton
import com.nightonke.boommenu.BoomButtons.OnBMClickListener
import com.nightonke.boommenu.BoomMenuButton
import com.selmedor.benny.R
import com.selmedor.benny.landing.ui.LandingActivity
import app.dao.AppDatabase
import app.dao.FieldType
import app.binding.AccountsListBinding
import java.lang.ref.WeakReference
import app.account.AccountDescription
import app.account.AccountDetail
import app.account.AccountGroup
import app.account.CategoryType
import app.account.ColorTheme
import app.account.Field
import app.account.IconCatalog
import app.dialog.UnsavedChangesDialog
import app.swipe.SwipeCallback
import app.login.LiveDataObserver
import uiutil.TimeoutRegistry
import uiutil.UiHelper

/**
 * Fragment bound to one AccountDetail at a time. The account property is reassigned by
 * openAccount, so every method that reads it sees the account now on screen.
 */
class AccountDetailsFragment(var account: AccountDetail) : Fragment(), AccountDetailsHost,
    TimeoutRegistry.TimeoutListener {

    /**
     * Non-null only from onCreateView until onDestroyView, so each binding!! caller needs a live
     * view.
     */
    var binding : AccountsListBinding? = null
    /**
     * Field and list position waiting for a document pick, set by pickDocumentForField and read
     * when the picker returns.
     */
    var pendingField: Pair<Field, Int>? = null

    /**
     * Scoped to this fragment through a factory built on the application-wide database. Because it
     * is lazy, the first access must come after the fragment is attached, since requireContext is
     * called.
     */
    val viewModel: AccountDetailsViewModel by lazy {
            val appContext = requireContext().applicationContext
            val factory = ViewModelFactory(AppDatabase.getInstance(appContext))
            ViewModelProvider(this, factory)[AccountDetailsViewModel::class.java]
    }

    /**
     * Registered during construction because activity-result launchers must exist before the
     * fragment reaches STARTED. A cancelled pick or a missing URI leaves the field unchanged.
     */
    private val attachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            // Keeps read access to the picked document after restarts, so the stored URI string
            // can be opened later.
            requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Replaces the waiting row with a copy holding the URI as content and redraws only
            // that row.
            pendingField?.let { (field, position) ->
                adapter.fields[position] = field.copy(content = uri.toString())
                adapter.notifyItemChanged(position)
            }
        }
    }
    /**
     * Exposed through isEditing and changed only by setEditMode.
     */
    private var editing = false
    /**
     * Weak so the undo bar is not kept alive here. openAccount uses it to dismiss a bar whose
     * position no longer fits the new list.
     */
    var snackbarRef: WeakReference<Snackbar>? = null
    private val boomMenuButton : BoomMenuButton by lazy {
        binding!!.rootLayout.findViewById<View>(R.id.boom_menu_button) as BoomMenuButton
    }

    /**
     * Built on first access, and that access also wires the RecyclerView and swipe handling
     * through binding!!. It therefore must first be touched after onCreateView, which
     * onSaveInstanceState guards against.
     */
    val adapter by lazy {
        FieldAdapter(
            mutableListOf(),
            this,
            account.categoryImage,
            account.categoryTheme
        )
        .also { adapter ->
            UiHelper.setupRecyclerView(binding!!.recyclerView, requireContext(), adapter)
            binding!!.recyclerView.setHasFixedSize(false)
            ItemTouchHelper(SwipeCallback(adapter)).attachToRecyclerView(binding!!.recyclerView)
        }
    }

    /**
     * Accounts saved from the unsaved-changes dialog but not yet returned to the caller, matched
     * by id on insert and on lookup.
     */
    private val unsavedAccounts: ArrayList<AccountDetail> by lazy(ArrayListFactory)

    /**
     * Looks up each required view in turn. missingId always names the one being checked, so a
     * failure at any depth reports that id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.account_details_fragment, container, false)
        val rootLayout = view as LinearLayout
        // Id of the first required view that is missing from the layout
        var missingId = R.id.container
        // Order of checks is container, boom include and its menu button, toolbar include and its
        // toolbar, scroll view, then recycler view. Nested includes throw at once with their own
        // child id.
        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.container) != null) {
            missingId = R.id.include_boom
            val includeBoom = ViewBindings.findChildViewById<View>(view, R.id.include_boom)
            if (includeBoom != null) {
                if (ViewBindings.findChildViewById<BoomMenuButton>(includeBoom, R.id.boom_menu_button) == null) {
                    val resourceName = includeBoom.resources.getResourceName(R.id.boom_menu_button)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                missingId = R.id.include_toolbar
                val includeToolbar = ViewBindings.findChildViewById<View>(view, R.id.include_toolbar)
                if (includeToolbar != null) {
                    if (ViewBindings.findChildViewById<Toolbar>(includeToolbar, R.id.toolbar) == null) {
                        val resourceName = includeToolbar.resources.getResourceName(R.id.toolbar)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    missingId = R.id.nestedScrollView
                    val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView)
                    if (scrollView != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                        if (recyclerView != null) {
                            // Only the root, scroll view and recycler view are kept. The toolbar
                            // is set up here, and the menu button is found later through
                            // rootLayout.
                            binding = AccountsListBinding(
                                rootLayout,
                                scrollView,
                                recyclerView
                            )
                            rootLayout.findViewById<Toolbar>(R.id.toolbar).let { toolbar -> setupToolbar(toolbar) }
                            return binding!!.rootLayout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object Factory {
        fun newInstance(account: AccountDetail) = AccountDetailsFragment(account)

        /** The list position that no field has. */
        const val DEFAULT_POSITION = -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadAll()

        val ctx = requireContext()
        // Pixel text sizes are divided by scaledDensity to get the sp values the menu builder
        // takes. For example, 48 px at a scaledDensity of 3 gives a text size of 16. The image
        // padding is taken in pixels.
        val density = ctx.resources.displayMetrics.scaledDensity
        val boomTextSize = ctx.resources.getDimensionPixelSize(R.dimen.text_size_boom_button) / density
        val boomSubTextSize = ctx.resources.getDimensionPixelSize(R.dimen.text_size_sub_title_boom_button) / density
        val boomPadding = ctx.resources.getDimensionPixelSize(R.dimen.image_padding_boom_button)

        val boomItems = ArrayList<HamButton.Builder>()
        // The button order here fixes the index passed to onBoomButtonClick. The else branch only
        // fires if this list gains a type that has no case.
        for (type in listOf(FieldType.TEXT, FieldType.NOTE, FieldType.PASSWORD, FieldType.IMAGE, FieldType.RELATED)) {
            val builder = when (type) {
                FieldType.TEXT -> HamButton.Builder()
                    .normalImageDrawable(UiHelper.getThemedDrawable(ctx, R.drawable.ic_short_text))
                    .normalTextRes(R.string.text_field)
                    .subNormalTextRes(R.string.text_field_sub)
                FieldType.NOTE -> HamButton.Builder()
                    .normalImageDrawable(UiHelper.getThemedDrawable(ctx, R.drawable.ic_long_text))
                    .normalTextRes(R.string.note_field)
                    .subNormalTextRes(R.string.note_field_sub)
                FieldType.PASSWORD -> HamButton.Builder()
                    .normalImageDrawable(UiHelper.getThemedDrawable(ctx, R.drawable.ic_security, R.style.LightLightBlue))
                    .normalTextRes(R.string.password_field)
                    .subNormalTextRes(R.string.password_field_sub)
                FieldType.IMAGE -> HamButton.Builder()
                    .normalImageDrawable(UiHelper.getThemedDrawable(ctx, R.drawable.ic_insert_drive_file, R.style.LightLightGreen))
                    .normalTextRes(R.string.file_field)
                    .subNormalTextRes(R.string.file_field_sub)
                FieldType.RELATED -> HamButton.Builder()
                    .normalImageDrawable(UiHelper.getThemedDrawable(ctx, R.drawable.ic_device_hub, R.style.LightLightYellow))
                    .normalTextRes(R.string.related_field)
                    .subNormalTextRes(R.string.related_field_sub)
                else -> throw RuntimeException("Trying to add filed with value $type")
            }
            builder.shadowColor(ctx.getColor(android.R.color.transparent))
                .normalColor(ctx.getColor(R.color.colorPrimaryLess))
                .highlightedColor(ctx.getColor(R.color.colorPrimarySuperDarker))
                .buttonWidth(ctx.resources.getDimension(R.dimen.frame_size_boom_button).toInt())
                .textSize(boomTextSize.toInt())
                .subTextSize(boomSubTextSize.toInt())
                .textGravity(Gravity.CENTER_VERTICAL)
                .imagePadding(Rect(boomPadding, boomPadding, boomPadding, boomPadding))
            boomItems.add(builder)
        }
        // Builders are handed to the view model rather than added to the menu directly.
        viewModel.boomItems.value = boomItems

        // BoomMenuHandler attaches a listener to each builder and adds it to the menu as items
        // arrive.
        viewModel.items.observe(viewLifecycleOwner, BoomMenuHandler())
        // The adapter gets a copy, so edits never touch account.fields. hasUnsavedChanges relies
        // on this to compare the two. After a rotation it gets the fields as they were edited.
        adapter.fields = (savedInstanceState?.let { BundleCompat.getParcelableArrayList(it, "fields", Field::class.java) } ?: account.fields).toMutableList()
        // Full rebind because the whole list was replaced.
        adapter.notifyDataSetChanged()
        viewModel.details.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        // Categories open in edit mode, and plain accounts open read-only.
        setEditMode(editMode = account.isCategory)
        getProgressBar().visibility = View.GONE
        // Paired with the unregister in onDestroy.
        TimeoutRegistry.register(this)
    }

    override fun onDestroy() {
        TimeoutRegistry.unregister(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped once the view is gone, because reading adapter could then create it and
        // dereference a null binding.
        if (binding != null) outState.putParcelableArrayList("fields", ArrayList(adapter.fields))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held past the view lifecycle.
        binding = null
    }

    // Opens the account with the given id, asking to save pending changes first
    override fun onItemClick(id: Long) {
        // validateFields returns true on failure. So an account opens only when the current fields
        // pass, directly if nothing changed or after the dialog otherwise. A failed check shows
        // its own errors and opens nothing.
        when {
            this.account.isCategory -> { requireContext().let { UiHelper.showToast(it, getString(R.string.can_not_launch_account_when_editing_category)) } }
            !validateFields() -> {
                if (!hasUnsavedChanges()) {
                    openAccount(id)
                } else {
                    confirmAndOpen(id)
                }
            }
        }
    }

    override fun isEditing(): Boolean = editing

    override fun getAppContext(): Context = requireContext()

    override fun goToLanding() {
        startActivity(Intent(requireContext(), LandingActivity::class.java))
        requireActivity().finishAffinity()
    }

    /**
     * Remembers the target row, then opens the system picker for any openable document type. The
     * result lands in attachmentLauncher.
     */
    override fun pickDocumentForField(field: Field, position: Int) {
        pendingField = field to position
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        attachmentLauncher.launch(intent)
    }

    /**
     * The progress bar stays visible until the view model calls back. No activity is started when
     * the returned intent is null.
     */
    override fun openFile(uri: Uri) {
        getProgressBar().visibility = View.VISIBLE
        viewModel.openFile(requireActivity(), uri) { intent ->
            intent?.let { startActivity(it) }
            getProgressBar().visibility = View.GONE
        }
    }

    /**
     * Offers undo for a swiped-away field, reinserting it at its old position.
     */
    override fun showRemovedSnackbar(field: Field, position: Int) {
        val msg =  getString(R.string.item_name_was_removed, field.name)
        val snackbar = Snackbar.make(requireView(), msg, Snackbar.LENGTH_LONG)
        snackbarRef = WeakReference(snackbar)

       snackbar.setAction(snackbar.context.getText(R.string.undo)) {
            reinsertField(field, position)
        }
        // Duration in milliseconds, replacing LENGTH_LONG set above.
        snackbar.duration = 6000
        snackbar.show()
    }

    override fun readDisplayName(uri: Uri, onResult: (String?) -> Unit) {
        viewModel.readDisplayName(requireContext(), uri, onResult)
    }

    /**
     * Builds the account to return from the adapter rows. For example, rows [CREATE_CATEGORY
     * "Work", TEXT "Login"] give an account named "Work" whose only field is "Login". Identity
     * fields come from the current account.
     */
    fun collectAccount(): AccountDetail {
        val fields = adapter.fields
        var category = account.copy(fields = emptyList())
        val editedFields = buildList {
            for (field in fields) {
                // This row is dropped from the fields. Its content becomes the category name, and
                // the picker's icon and the adapter's color index fill the image and theme.
                if (field.type == FieldType.CREATE_CATEGORY) {
                    category = account.copy(
                        categoryName = field.content,
                        categoryImage = adapter.pickerLazy.value.iconId,
                        categoryTheme = adapter.getColorIndex(),
                        fields = emptyList()
                    )
                    continue
                }

                // Only when the account's type matches a CategoryType code, a name of one or two
                // characters that parses to a number from 0 to 20 gets a trailing space. For
                // example, "7" becomes "7 " and "21" stays unchanged.
                val name = if (CategoryType.values().any { type -> type.code == account.categoryType}) {
                    val potentialNumber = field.name.toIntOrNull()
                    if (field.name.length <= 2 && potentialNumber != null && potentialNumber in 0..20) field.name + " "
                    else field.name
                } else field.name

                add(field.copy(name = name))
            }
        }
        // Rebuilding the account with the edited fields
        return category.copy(fields = editedFields)
    }

    /**
     * Field changes are found by list equality against the untouched account.fields. A category
     * also counts as changed when its icon or theme index differs, unless the picked icon is still
     * the default ic_category.
     */
    fun hasUnsavedChanges(): Boolean {
        // Checking the state of the fields
        if (adapter.fields != account.fields) return true

        // Check if the category icon and theme were updated
        return account.isCategory &&
                (IconCatalog.findIdByIcon(account.categoryImage) != adapter.pickerLazy.value.iconId ||
                    ColorTheme.values().first { it.code == account.categoryTheme }.ordinal != adapter.getColorIndex()) &&
                adapter.pickerLazy.value.iconId != IconCatalog.findIdByIcon(R.drawable.ic_category)
    }

    fun setupToolbar(toolbar: Toolbar) {
         UiHelper.setupToolbar(
            ctx = requireContext(),
            toolbar = toolbar,
            categoryName = account.categoryName,
            categoryImage = account.categoryImage,
            categoryTheme = ColorTheme.values().first { it.code == account.categoryTheme },
        )?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * When something changed, any earlier saved copy of this account is removed from the list and
     * the fresh one is sent as "accountDetail" with RESULT_OK. Otherwise only the list goes back
     * with RESULT_CANCELED.
     */
    fun finishWithResult() {
        val updatedAccounts: ArrayList<AccountDetail> = unsavedAccounts
        val resultIntent = Intent().putParcelableArrayListExtra("accountsDetail", updatedAccounts)
        val resultCode = if (hasUnsavedChanges()) {
            updatedAccounts.removeIf { it.id == account.id }
            resultIntent.putExtra("accountDetail", collectAccount())
            Activity.RESULT_OK
        } else Activity.RESULT_CANCELED
        requireActivity().run {
            setResult(resultCode, resultIntent)
            finish()
        }
    }

    /**
     * Returns true when a required field is empty or the category image is not chosen.
     */
    fun validateFields(): Boolean {
        // Checks run in order and stop at the first failure: category name if its row exists, then
        // a chosen icon for categories, then the description for plain accounts. Only false means
        // all checks passed.
        val categoryNameValid = if (adapter.isCategoryFieldViewInitialized) {
            val title = adapter.categoryFieldView.findViewById<EditText>(R.id.edit_text_content)
            val notEmpty = title.text.isNotEmpty()
            if (!notEmpty) {
                title.error = title.context.getString(R.string.category_name_can_not_be_empty)
                title.requestFocus()
            }
            notEmpty
        } else true

        if (categoryNameValid) {
            // A category still showing the default ic_category icon counts as not chosen.
            val imageChosen = !(account.isCategory &&
                    adapter.pickerLazy.value.iconId == IconCatalog.findIdByIcon(R.drawable.ic_category))
            if (!imageChosen) {
                UiHelper.showToast(requireContext(), getString(R.string.category_image_not_set_please_choose_image))
            }
            if (imageChosen) {
                if (!account.isCategory) {
                    val description = adapter.descriptionFieldView.findViewById<EditText>(R.id.edit_text_content)
                    val notEmpty = description.text.isNotEmpty()
                    if (!notEmpty) {
                        description.error = description.context.getString(R.string.description_field_can_not_be_empty)
                        description.requestFocus()
                    }
                    if (!notEmpty) return true
                }
                return false
            }
        }
        return true
    }

    /**
     * A copy from unsavedAccounts wins over the stored one, so edits saved through the dialog
     * survive switching between accounts. The fallback builds an AccountDetail from the repository
     * entity, its description, category and field entity.
     */
    fun openAccount(id: Long) {
        val openAccount = unsavedAccounts.find { it.id == id } ?: run {
            val context = requireContext()
            val repository = viewModel.repository
            repository.findEntityById(id)?.let { accountEntity ->
                repository.toDescription(accountEntity).let { description ->
                    val category = description.category
                    val fieldEntity = repository.findFieldById(repository.findAccountById(description.id).fieldId)
                    @Suppress("UNCHECKED_CAST") val detailFields = Field.FieldFactory.createFields(context, fieldEntity, category) as List<Field>
                    AccountDetail(
                        description.id,
                        false,
                        category.type,
                        category.getTitle(context),
                        category.getIconRes(context),
                        category.themeRes,
                        detailFields
                    )
                }
            }
        }

        // Reloads the screen for the new account: toolbar, read-only mode and a fresh copy of its
        // fields. A missing account only shows a toast.
        if (openAccount != null) {
            account = openAccount
            val toolbar = binding!!.rootLayout.findViewById<Toolbar>(R.id.toolbar)
            setupToolbar(toolbar)
            setEditMode(editMode = false)
            adapter.fields = account.fields.toMutableList()
            adapter.notifyDataSetChanged()
            // A pending undo would reinsert a field from the previous account, so it is dismissed.
            snackbarRef?.get()?.let { snackbar ->
                if (snackbar.isShownOrQueued) snackbar.dismiss()
            }
        } else UiHelper.showToastResId(requireContext(), R.string.not_found_account_to_open)
    }

    /**
     * An id of -1 means leave the screen rather than open another account.
     */
    fun confirmAndOpen(id: Long) {
        val dialog = UnsavedChangesDialog { action ->
            when (action) {
                UnsavedChangesDialog.UnsavedChangesAction.SAVE -> collectAccount().let { updatedAccount ->
                    if (!validateFields()) {
                        // Replaces an entry with the same id, or appends when none exists, so each
                        // account appears once.
                        unsavedAccounts.find { it.id == updatedAccount.id }?.let {
                            unsavedAccounts[unsavedAccounts.indexOfFirst { it.id == updatedAccount.id }] = updatedAccount
                        } ?: run {
                            unsavedAccounts += updatedAccount
                        }

                        // Sets the list as the result now, so it is delivered even if the activity
                        // is later finished without finishWithResult.
                        Intent().putParcelableArrayListExtra("accountsDetail", unsavedAccounts).let {
                            requireActivity().setResult(Activity.RESULT_CANCELED, it)
                        }
                        // Saving does nothing further when validation fails, leaving the user on
                        // the current account.
                        when (id) {
                            -1L -> finishWithResult()
                            else -> openAccount(id)
                        }
                    }
                }
                // Discarding drops the current edits without storing them.
                UnsavedChangesDialog.UnsavedChangesAction.DISCARD -> when (id) {
                    -1L -> requireActivity().finish()
                    else -> openAccount(id)
                }
                else -> Unit
            }
        }
        UiHelper.showDialog(requireActivity().supportFragmentManager, dialog)
    }

    /**
     * An unsaved account is described by the content of its first field and the group for its
     * category type. Any other id is looked up in the repository.
     */
    override fun findAccount(id: Long): AccountDescription? = unsavedAccounts.find { it.id == id }
        ?.run {
            AccountDescription(
                id,
                fields.first().content,
                AccountGroup.AccountGroupFactory.create(viewModel.repository.findCategoryByType(categoryType), 0)
            )
        }
        ?: viewModel.repository.findEntityById(id)?.let { accountEntity -> viewModel.repository.toDescription(accountEntity) }

    /**
     * An account's categoryTheme is compared with this style resource, not with the enum ordinal.
     */
    private val ColorTheme.code get() = styleRes

    /**
     * Routes all field copies through FieldFactory so only name and content change.
     */
    private fun Field.copy(name: String = this.name, content: String = this.content) = Field.FieldFactory.copy(this, name, content, 2)

    /**
     * Keeps id, isCategory and categoryType, and replaces only the category look and the fields.
     */
    private fun AccountDetail.copy(categoryName: String = this.categoryName, categoryImage: Int = this.categoryImage,
                                   categoryTheme: Int = this.categoryTheme, fields: List<Field> = this.fields) =
        AccountDetail(id, isCategory, categoryType, categoryName, categoryImage, categoryTheme, fields)

    /**
     * Needs a live view because of binding!!.
     */
    fun getProgressBar(): ProgressBar = binding!!.rootLayout.findViewById(R.id.progressBar)

    fun setEditMode(editMode: Boolean) {
        // The menu shows for categories and in edit mode. The full rebind lets rows
        // pick up the new isEditing value.
        boomMenuButton.visibility = if (editMode || account.isCategory) View.VISIBLE else View.INVISIBLE
        // Set before the rebind so rows read the new value.
        editing = editMode
        adapter.notifyDataSetChanged()
    }

    /**
     * Undo target. The position comes from the removal, so it fits the list only until the list
     * changes.
     */
    private fun reinsertField(field: Field, position: Int) {
        adapter.fields.add(position, field)
        adapter.notifyItemInserted(position)
    }

    /**
     * Scroll to the end of the scrollView
     */
    private fun scrollToBottom() { binding?.scrollView?.fullScroll(View.FOCUS_DOWN) }

    /**
     * Feeds the menu with builders and adds a field row for each menu tap.
     */
    inner class BoomMenuHandler : Observer<List<HamButton.Builder>?>, OnBMClickListener {

        // Adds a new field of the chosen type at the end of the list
        override fun onBoomButtonClick(index: Int) {
            // The button index is mapped through FieldType.fromCode. The default name covers any
            // type without its own string.
            val fieldType: FieldType = FieldType.fromCode(index)
            val context = requireContext()
            // Select the appropriate name for the field type (from string resources)
            val fieldName = when (fieldType) {
                FieldType.TEXT -> context.getString(R.string.title)
                FieldType.NOTE -> context.getString(R.string.note)
                FieldType.PASSWORD -> context.getString(R.string.password)
                FieldType.IMAGE -> context.getString(R.string.file)
                FieldType.RELATED -> context.getString(R.string.related_account)
                FieldType.CREATE_CATEGORY -> context.getString(R.string.create_category)
                else -> context.getString(R.string.title)
            }

            val fieldToAdd = Field(fieldName, fieldType, "")
            adapter.fields.add(fieldToAdd)
            val lastItemPosition = adapter.fields.lastIndex
            adapter.notifyItemInserted(lastItemPosition)

            // Posted so the scroll runs after the new row has been laid out.
            binding!!.scrollView.post { scrollToBottom() }
        }

        /**
         * A null list adds nothing, but the boom listener is still set.
         */
        override fun onChanged(items: List<HamButton.Builder>?) {
            items?.forEach { builder ->
                builder.listener(this)
                boomMenuButton.addBuilder(builder)
            }
            // The listener gets the menu button it is attached to.
            boomMenuButton.setOnBoomListener(AccountDetailsViewModel.BoomMenuKeyboardListener(boomMenuButton))
        }
    }

}
