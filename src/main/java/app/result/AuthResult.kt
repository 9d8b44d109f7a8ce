/*
 * Error is an AuthResult<Nothing>, so through the out variance it fits any AuthResult<T> without a
 * type argument.
 */
package app.result

/** The outcome of a login attempt. */
sealed class AuthResult<out T> {
    class Success<out T>(@JvmField val data: T) : AuthResult<T>()
    class Error(@JvmField val exception: Exception) : AuthResult<Nothing>()
}
