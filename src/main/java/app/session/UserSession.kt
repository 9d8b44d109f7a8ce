/*
 * displayName returns userName unchanged; as a data class, two sessions are equal when their names
 * are.
 */
package app.session

/** The signed-in user, greeted by name after a login. */
data class UserSession(val userName: String) {
    val displayName: String get() = userName
}
