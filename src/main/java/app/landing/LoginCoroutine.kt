/*
 * Performs login on the calling dispatcher: the entered password becomes the database key, opening
 * the database tests it, and success or failure is reported on the main thread.
 */
package app.landing

import app.auth.AuthService
import app.dao.AppDatabase
import app.login.LoginResult
import app.result.AuthResult
import app.session.UserSession
import uiutil.CryptoUtils
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginCoroutine(
    viewModel: LandingViewModel,
    password: CharArray,
    onResult: (LoginResult) -> Unit,
) {
    val authService: AuthService = viewModel.authService
    val result: AuthResult<UserSession> = try {
        val context = authService.dataSource.context.applicationContext
        val db: AppDatabase = AppDatabase.getInstance(context)

        // The database key comes from the entered password.
        AppDatabase.passwordKey = CryptoUtils.deriveKey(password = String(password), key = CryptoUtils.SECRET_KEY)
        // If this throws, the catch turns it into AuthResult.Error, so no UserSession is created.
        db.getDatabase()

        // The user name is read only after the database has opened without an exception.
        AuthResult.Success(UserSession(userName = AppUtils.getUserName(authService.dataSource.context)))
    } catch (ex: Exception) {
        AuthResult.Error(Exception("Error logging in", ex))
    }

    withContext(context = Dispatchers.Main) {
        setLoginResult(result, onResult)
    }
}
