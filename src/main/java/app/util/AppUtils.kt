package app.util

/** Helpers that the Java and Kotlin code of every area calls statically (Java through @JvmStatic). */
object AppUtils {
    // data layer: schema, entities, collections, coroutines

    // landing and login

    /** The user's name from the settings ("your_name"), "" when none is set. */
    @JvmStatic
    fun getUserName(context: android.content.Context): String =
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("your_name", "") ?: ""

    /** Sends the user to Dropbox to sign in; DropboxProxy.loadAccessToken picks up the result. */
    @JvmStatic
    fun checkAuthRedirect(activity: android.app.Activity) {
        com.dropbox.core.android.Auth.startOAuth2Authentication(
            activity, activity.getString(com.selmedor.benny.R.string.dropbox_app_key))
    }

    // account list

    // account detail

    // settings

    // dialogs and UI

    // Dropbox
}
