package accountdetail

import android.net.Uri
import app.account.AccountDescription
import app.account.Field2

/** What the rows of FieldAdapter ask of the screen that shows them. */
interface AccountDetailsHost {
    fun isEditing(): Boolean

    fun showRemovedSnackbar(field: Field2, position: Int)

    fun pickDocumentForField(field: Field2, position: Int)

    fun openFile(uri: Uri)

    fun readDisplayName(uri: Uri, onResult: (String?) -> Unit)

    fun findAccount(id: Long): AccountDescription?

    fun onItemClick(id: Long)
}
