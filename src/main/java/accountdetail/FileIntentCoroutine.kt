/*
 * Resolves an Intent for a Uri off the main thread and hands it to the callback on the main
 * thread, even when the Intent is null. The work is cancelled with viewModelScope.
 */
package accountdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.dialog.UriUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun AccountDetailsViewModel.openFile(context: Context, uri: Uri, receiveIntent: (Intent?) -> Unit) {
	viewModelScope.launch(Dispatchers.IO) {
		val intent = UriUtil.getIntentForUri(context, uri)
		withContext(Dispatchers.Main) {
			receiveIntent(intent)
		}
	}
}
