/*
 * Holds LiveData for boom-menu item builders and for account details, each exposing its mutable
 * source as a read-only view. The coroutine extensions in this package, such as loadAll, fill the
 * details. A nested boom listener ignores every menu callback except the one that runs before the
 * menu shows.
 */
package accountdetail

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.Account
import com.nightonke.boommenu.BoomButtons.HamButton
import com.nightonke.boommenu.BoomMenuButton
import com.nightonke.boommenu.OnBoomListener

class AccountDetailsViewModel(val repository: AccountDetailsRepository) : ViewModel() {
	val boomItems = MutableLiveData<List<HamButton.Builder>>()
	val items: LiveData<List<HamButton.Builder>> = boomItems
	/**
	 * Internal so that the package's coroutine extensions can post results to it on the main
	 * thread.
	 */
	internal val _details = MutableLiveData<List<Account>>()
	val details: LiveData<List<Account>> = _details

	/**
	 * Keeps the button so it can change the button's orientation setting and reach its context and
	 * window token.
	 */
	class BoomMenuKeyboardListener(private val button: BoomMenuButton) : OnBoomListener {
		override fun onClicked(index: Int) {}

		override fun onBackgroundClick() {}

		override fun onBoomWillHide() {}

		/**
		 * Only onBoomWillShow acts: it enables orientation adaptation unless it is already on, then
		 * hides the soft keyboard for the button's window.
		 */
		override fun onBoomWillShow() {
			if (!button.isOrientationAdaptable) {
				button.setOrientationAdaptable(true)
			}
			val inputMethodManager = button.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			inputMethodManager.hideSoftInputFromWindow(button.windowToken, 0)
		}

		override fun onBoomDidHide() {}

		override fun onBoomDidShow() {}
	}
}
