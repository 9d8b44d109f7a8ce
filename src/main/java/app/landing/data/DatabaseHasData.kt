package app.landing.data

/** What LandingRepository finds at the database path. */
enum class DatabaseHasData { NOT_INIT, INIT_UNENCRYPTED, HAS_DATA }
