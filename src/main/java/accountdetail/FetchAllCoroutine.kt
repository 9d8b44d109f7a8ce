/*
 * Fetches all accounts on the IO dispatcher, then publishes the repository's list to the details
 * LiveData on the main thread.
 */
package accountdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun AccountDetailsViewModel.loadAll() {
	viewModelScope.launch(Dispatchers.IO) {
		repository.fetchAllEntities()
		val entities = repository.entities
		withContext(Dispatchers.Main) {
			_details.value = entities
		}
	}
}
