package accountdetail

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.Account
import com.nightonke.boommenu.BoomMenuButton
import x3.l_2

class AccountDetailsViewModel(val repository: AccountDetailsRepository) : ViewModel() {
	private val _items = MutableLiveData<List<z3.h_2.a_2>>()
	val items: LiveData<List<z3.h_2.a_2>> = _items
	/**
	 * Internal so the coroutine extensions in this module can post results.
	 */
	internal val _details = MutableLiveData<List<Account>>()
	val details: LiveData<List<Account>> = _details

	class BoomMenuKeyboardListener(private val button: BoomMenuButton) : l_2 {
		override fun a() {}

		override fun b() {}

		override fun c() {}

		/**
		 * Only d() acts: it enables orientation adaptation unless V0 is set, then hides the soft
		 * keyboard for the button's window.
		 */
		override fun d() {
			if (!button.V0) {
				button.setOrientationAdaptable(true)
			}
			val innerView = button
			val contentView = innerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			contentView.hideSoftInputFromWindow(innerView.windowToken, 0)
		}

		override fun e() {}

		override fun f() {}
	}
}
