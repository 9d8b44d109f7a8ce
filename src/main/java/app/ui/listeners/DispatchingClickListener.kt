/*
 * Routes clicks from many dialogs and views through one View.OnClickListener: an integer kind
 * picks a branch in onClick, which casts the untyped owner to the class that branch expects and
 * calls into it. The extension properties at the top name views held in bindings, and the casts
 * they make run each time the property is read. No state is kept between clicks, since each branch
 * reads the owner's current fields when the click arrives. A kind paired with an owner of the
 * wrong type fails with ClassCastException at click time, not when the listener is built.
 */
package app.ui.listeners

import android.net.Uri
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import androidx.fragment.app.FragmentActivity
import app.accountlist.DeleteDatabaseDialog
import app.accountlist.ExitAppDialog
import app.accountlist.FileInfoDialog
import app.accountlist.FileItem
import app.accountlist.FileChooserDialog
import app.accountlist.FileViewHolder
import app.accountlist.ChooseStoragePathDialog
import app.binding.AccountItemBinding
import app.binding.DialogBinding
import app.dialog.ActionDialogFragment
import app.dialog.BackupRestoreDatabase
import app.dialog.ColorPickerView
import app.dialog.PasswordDialog
import app.dialog.UriUtil
import app.form.FileFieldHolder
import app.form.PasswordDialogListener
import app.form.PasswordFieldView
import app.settings.DeleteCategoryDialogFragment
import com.selmedor.benny.R
import java.io.File
import uiutil.UiHelper
import validation.Verifier

// The names this file reads the dialogs' views under.
private val AccountItemBinding.accountIdEditText get() = divider as EditText
/**
 * Defined on Any, so it compiles for any receiver, but reading it throws ClassCastException unless
 * the receiver is a DialogBinding whose messageView is a TextInputEditText.
 */
private val Any.editText get() = (this as DialogBinding).messageView as TextInputEditText
/**
 * Same cast rule as above, applied to the binding's divider view.
 */
private val Any.editTextConfirmation get() = (this as DialogBinding).divider as TextInputEditText
/**
 * Lets case 5 reach the field's context through view.
 */
private val PasswordFieldView.rootView get() = view

/**
 * Click listener shared by several dialogs and views; [kind] selects the
 * action that is performed on [owner].
 */
class DispatchingClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    /**
     * Every kind from 0 to 12 has its own branch, and any other value, negatives included, falls
     * to the FileViewHolder branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = owner as SendFeedbackDialog
                // The input field is null until the dialog is built; skip the callback then
                val editText = dialog.editText
                if (editText != null) {
                    val text = editText.text.toString()
                    // Whitespace-only input collapses to an empty message, so "   " is passed as
                    // "" while " hi " keeps its spaces.
                    val message = if (text.trim().isNotEmpty()) text else ""
                    dialog.callback(message)
                }
                // The dialog closes whether or not the callback ran.
                dialog.dismiss()
            }

            1 -> {
                val dialog = owner as ActionDialogFragment
                val input = dialog.addAccountBinding.accountIdEditText.text.toString()
                // Only an empty string is rejected, so input made of spaces still reaches
                // onConfirm.
                if (input.isNotEmpty()) {
                    dialog.onConfirm(dialog.addAccountBinding.accountIdEditText.text.toString())
                    dialog.dismiss()
                } else {
                    // The error is shown on the field and the dialog stays open for another try.
                    dialog.addAccountBinding.accountIdEditText.error = dialog.getString(R.string.enter_an_account_id)
                }
            }

            2 -> {
                val picker = owner as ColorPickerView
                // Block repeated taps for a short moment
                v.isEnabled = false
                // The view is re-enabled 250 ms later on its own message queue.
                v.postDelayed({ v.isEnabled = true }, 250)
                val context = picker.context
                val fm = UiHelper.supportFragmentManagerOf(context)
                picker.iconDialog.show(fm, "iconDialog")
            }

            3 -> {
                val dialog = owner as ActionDialogFragment
                // When the pair is refused, neither onConfirm nor dismiss runs, so the dialog
                // stays open.
                if (!Verifier.isPasswordPairRefused(dialog.binding.editText, dialog.binding.editTextConfirmation)) {
                    dialog.onConfirm(dialog.binding.editText.text.toString())
                    dialog.dismiss()
                }
            }

            4 -> {
                val holder = owner as FileFieldHolder
                // The file URI is stored as a string tag under the R.string.file key, and a
                // missing tag is treated like an empty one, so no dialog opens.
                val tag = holder.inputView().getTag(R.string.file) as String? ?: ""
                if (tag.isNotEmpty()) {
                    val fm = (holder.view.context as FragmentActivity).supportFragmentManager
                    val ctx = holder.view.context
                    val uri = Uri.parse(tag)
                    val fileName = UriUtil.getFileName(ctx, uri) ?: ctx.getString(R.string.unavailable)
                    var size: Long? = null
                    // A missing or unreadable size column leaves the size unknown
                    try {
                        ctx.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
                            if (cursor.moveToFirst() && !cursor.isNull(idx)) size = cursor.getLong(idx)
                        }
                    } catch (ignored: Exception) {
                    }

                    val sizeStr = size?.let { Formatter.formatFileSize(ctx, it) } ?: ctx.getString(R.string.unavailable)
                    // Keeps the text after the last separator, so "/storage/docs/report.pdf" gives
                    // "report.pdf", and a path without a separator is kept whole.
                    val path = uri.path?.let { it.substringAfterLast(File.separatorChar) } ?: ctx.getString(R.string.unavailable)
                    val fileItem = FileItem(fileName, sizeStr, path, "")
                    val fileInfoDialog = FileInfoDialog(fileItem, false)
                    UiHelper.showDialog(fm, fileInfoDialog)
                }
            }

            5 -> {
                val passwordView = owner as PasswordFieldView
                val fm = (passwordView.rootView.context as FragmentActivity).supportFragmentManager
                val listener = PasswordDialogListener(passwordView)
                val dialog = PasswordDialog(listener)
                UiHelper.showDialog(fm, dialog)
            }

            6 -> {
                val dialog = owner as DeleteCategoryDialogFragment
                dialog.dismiss()
                // Dismiss runs before the action, unlike case 11, where the handler runs first.
                dialog.onAction(DeleteCategoryDialogFragment.DeleteCategoryAction.DELETE_ACCOUNTS)
            }

            7 -> {
                val dialog = owner as ActionDialogFragment
                dialog.dismiss()
                // The same onConfirm as cases 1 and 3, here given false instead of text.
                dialog.onConfirm(false)
            }

            8 -> {
                val dialog = owner as HelpDialogFragment
                dialog.dismiss()
            }

            9 -> {
                val dialog = owner as DeleteDatabaseDialog
                dialog.dismiss()
                dialog.onAction(DeleteDatabaseDialog.DeleteChoice.DELETE_DATABASE)
            }

            10 -> {
                val dialog = owner as ExitAppDialog
                dialog.dismiss()
            }

            11 -> {
                val dialog = owner as ChooseStoragePathDialog
                dialog.onComplete(BackupRestoreDatabase.StorageLocation.SDCARD)
                dialog.dismiss()
            }

            12 -> {
                val dialog = owner as FileChooserDialog
                dialog.dismiss()
            }

            else -> {
                val holder = owner as FileViewHolder
                // The position is read at click time, so it follows the holder's current adapter
                // place, or is RecyclerView.NO_POSITION (-1) if the holder is unbound, and it is
                // passed on as is.
                holder.clickHandler(holder.bindingAdapterPosition)
            }
        }
    }
}
