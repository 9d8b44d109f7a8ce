/*
 * Drives the landing screen: on creation it checks whether a database exists and publishes the
 * answer through databaseState. Its methods start login, file-transfer restore and local database
 * restore on viewModelScope with the IO dispatcher. Results return through callbacks rather than
 * LiveData, apart from the database check. Restoring from BROWSE instead opens the system document
 * picker through activityResultLauncher, so the chosen file is handled by whoever registered that
 * launcher.
 */
package app.landing

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthService
import app.dialog.BackupRestoreDatabase.StorageLocation
import app.login.LoginResult
import app.result.AuthResult
import app.session.UserSession
import app.landing.data.LandingRepository
import uiutil.UiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class LandingViewModel(
    val databaseRepository: LandingRepository,
    val authService: AuthService,
) : ViewModel() {

    /**
     * Written only inside withContext(Dispatchers.Main), because setting a LiveData value off the
     * main thread throws.
     */
    private val databaseReady: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val databaseState: LiveData<Boolean> = databaseReady

    /**
     * Must be assigned before restoreDatabase is called with BROWSE, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    init {
        checkDatabaseState()
    }

    fun launchFileTransfer(context: Context, file: File, overwrite: Boolean, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(context = Dispatchers.IO) {
            restoreDatabaseSuspend(context, file, overwrite, this@LandingViewModel, onResult)
        }
    }

    fun attemptLogin(password: CharArray, onResult: (LoginResult) -> Unit) {
        // The password array is passed on unchanged, and loginCoroutine turns it into a String to
        // derive the database key.
        viewModelScope.launch(Dispatchers.IO) {
            loginCoroutine(this@LandingViewModel, password, onResult)
        }
    }

    fun checkDatabaseState() {
        viewModelScope.launch(Dispatchers.IO) {
            val exists: Boolean = databaseRepository.hasDatabase()
            withContext(context = Dispatchers.Main) {
                databaseReady.value = exists
            }
        }
    }

    fun restoreDatabase(context: Context, path: StorageLocation) {
        when (path) {
            // INTERNAL and SDCARD share the suspend restore path, and its result is shown through
            // UiHelper.showImportResult.
            StorageLocation.INTERNAL, StorageLocation.SDCARD -> {
                viewModelScope.launch(context = Dispatchers.IO) {
                    restoreWithFallbackSuspend(context, path, this@LandingViewModel) { success: Boolean ->
                        UiHelper.showImportResult(context, success)
                    }
                }
            }
            StorageLocation.BROWSE -> {
                activityResultLauncher.launch(
                    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        // With a generic binary MIME type, the picker offers files advertised as
                        // application/octet-stream.
                        type = "application/octet-stream"
                    },
                )
            }
        }
    }
}

/** Hands the login outcome to the screen: the user on success, R.string.login_failed otherwise. */
fun setLoginResult(result: AuthResult<UserSession>, onResult: (LoginResult) -> Unit) {
    SetLoginResultCoroutine(result, onResult, null).invokeSuspend(Unit)
}
