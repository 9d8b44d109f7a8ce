package app.auth

import storage.ContextStorage

/** What the login needs from the app: its context, held by the data source. */
class AuthService(val dataSource: ContextStorage)
