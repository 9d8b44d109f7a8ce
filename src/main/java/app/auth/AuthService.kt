package app.auth

import android.content.Context

/** What the login needs from the app: its context, held by the data source. */
class AuthService(val dataSource: ContextStorage)

class ContextStorage(val context: Context)
