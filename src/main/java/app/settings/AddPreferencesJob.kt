package app.settings

import android.text.TextUtils
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.preference.f_2
import app.account.AccountGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper

suspend fun SettingsViewModel.addPreferencesJob(
    categories: List<AccountGroup>,
    screen: PreferenceScreen,
    onDone: () -> Unit
) {
    categories.map { category ->
        category.type.toString().let { name ->
            screen.c.getSharedPreferences(f_2.a(screen.c), 0).edit().putBoolean(name, false).apply()
            CheckBoxPreference(screen.c, null).apply{
                n = category.type.toString()
                // A preference that requires a key may not be left without one.
                if (t && TextUtils.isEmpty(n)) {
                    if (TextUtils.isEmpty(n)) {
                        throw IllegalStateException("Preference does not have a key assigned.")
                    }
                    t = true
                }
                v(category.getTitle(screen.c))
                w = false
                g = this@addPreferencesJob
                UiHelper.loadThemedDrawable(screen.c, category.getIconRes(screen.c), category.themeRes).let { icon ->
                    if (m !== icon) {
                        m = icon
                        l = 0
                        h()
                    }
                }
            }
        }
    }.let{
        withContext(Dispatchers.Main){
            screen.apply {
                synchronized(screen) {
                    // Removal shifts the list, so index 0 is removed once for every starting
                    // element.
                    S.size.also { size -> for (i in 0 until size) (this.D(S[0] as Preference)) }
                }
                J?.also{
                    (it as androidx.preference.d).g.removeCallbacks(it.h)
                    it.g.post(it.h)
                }
                // Here it is the list of checkboxes built above, added after the old ones were
                // cleared.
                for(item in it){
                    this.z(item)
                }
                onDone()
                this@addPreferencesJob.checkedBoxPreference?.z(false)
            }
        }
    }
}
