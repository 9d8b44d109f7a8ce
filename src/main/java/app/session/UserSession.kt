package app.session

/** The signed-in user, greeted by name after a login. */
data class UserSession(val displayName: String)
