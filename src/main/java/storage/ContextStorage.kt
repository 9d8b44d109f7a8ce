package storage

import android.content.Context

/** The app context that AuthService hands to the login. */
class ContextStorage(val context: Context)
