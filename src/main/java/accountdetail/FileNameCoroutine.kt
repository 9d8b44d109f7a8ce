/*
 * Looks up a Uri's display name on the IO dispatcher and passes it to the callback on the main
 * thread, using an empty string when the lookup returns null.
 */
package accountdetail

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.dialog.UriUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun AccountDetailsViewModel.readDisplayName(context: Context, uri: Uri, receiverFileName: (String) -> Unit) {
	viewModelScope.launch(Dispatchers.IO) {
		val fileName = UriUtil.getFileName(context, uri) ?: ""
		withContext(Dispatchers.Main) {
			receiverFileName(fileName)
		}
	}
}
