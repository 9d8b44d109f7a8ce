/*
 * Declares the calls a field row makes back to its screen. readDisplayName hands its answer to a
 * callback instead of returning it, and findAccount returns null when no account has the id.
 */
package accountdetail

import android.net.Uri
import app.account.AccountDescription
import app.account.Field

/** What the rows of FieldAdapter ask of the screen that shows them. */
interface AccountDetailsHost {
    fun isEditing(): Boolean

    fun showRemovedSnackbar(field: Field, position: Int)

    fun pickDocumentForField(field: Field, position: Int)

    fun openFile(uri: Uri)

    fun readDisplayName(uri: Uri, onResult: (String?) -> Unit)

    fun findAccount(id: Long): AccountDescription?

    fun onItemClick(id: Long)
}
