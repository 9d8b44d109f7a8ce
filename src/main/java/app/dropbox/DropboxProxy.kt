package app.dropbox

import android.content.Context
import android.content.SharedPreferences
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.AuthActivity
import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.DbxUserFilesRequests
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.WriteMode
import com.dropbox.core.v2.users.FullAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import androidx.preference.PreferenceManager

// FIXME: handle errors returned within operations' responses

object DropboxProxy {
    object ClientHolder
    {
        var ready: Boolean = false
        // Only assigned when a non-empty token arrives; reading it before that throws
        // UninitializedPropertyAccessException, since it is lateinit.
        lateinit var client: DbxClientV2
    }

    /** The client's state; ready once a token has built the client. */
    @JvmField
    val state = ClientHolder

    /** Setting "dropbox_host": a base URL such as http://127.0.0.1:8080 that takes the place of
     *  Dropbox's hosts; empty means the SDK's default hosts. Read by loadAccessToken. */
    @JvmStatic
    var hostUrl: String = ""

    // Retrieve access token either from preferences or from last AuthActivity result (or empty if not found)
    @JvmStatic
    fun loadAccessToken(ctx: Context) : String
    {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
        hostUrl = prefs.getString("dropbox_host", "")!!
        var access_token: String? = prefs.getString("access-token", "")

        // 1. try to take in from SharedPrefs
        if (access_token.isNullOrEmpty()) {
            // 2. if failed - try to take from last Auth intent
            val cred: DbxCredential? = AuthActivity.result?.let {
                // All three extras must be non-empty, though UID only gates the check and is not
                // stored.
                if (!it.getStringExtra("ACCESS_TOKEN").isNullOrEmpty() &&
                    !it.getStringExtra("ACCESS_SECRET").isNullOrEmpty() &&
                    !it.getStringExtra("UID").isNullOrEmpty())
                {
                    val accessTokenSecret: String = it.getStringExtra("ACCESS_SECRET")!!
                    val consumerKey: String? = it.getStringExtra("CONSUMER_KEY")
                    val refreshToken: String? = it.getStringExtra("REFRESH_TOKEN")

                    // NOTE: takeIf returns this value if it matches the given predicate or null if it does not.
                    val expiresAt: Long? = it.getLongExtra("EXPIRES_AT", -1).takeIf{ it >= 0 }

                    DbxCredential(accessTokenSecret, expiresAt, refreshToken, consumerKey, null)
                }
                else
                {
                    null
                }
            }

            // No result or a failed check gives an empty string, which leaves the client not
            // ready.
            access_token = cred?.getAccessToken() ?: ""

            // try saving tokens on successful retrieval
            if (access_token.isNotEmpty())
            {
                // Once saved, later calls take the preferences path and no longer read
                // AuthActivity.result.
                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("access-token", access_token).apply()
            }
        }

        // Runs on both paths, so every call replaces the client with one built from the current
        // token.
        initClient(access_token)
        return access_token
    }

    @JvmStatic
    fun initClient(accessToken: String ) {
        if (accessToken.isNotEmpty()) {
            ClientHolder.client = clientOf(accessToken)
            ClientHolder.ready = true
        }
        else {
            // Any earlier client object stays assigned; only the flag changes.
            ClientHolder.ready = false
        }
    }

    private fun clientOf(accessToken: String): DbxClientV2 {
        if (hostUrl.isEmpty())
            return DbxClientV2(DbxRequestConfig("Benny"), accessToken)
        // The SDK builds https://<host>/<path> URLs with no port: send them to the set URL instead.
        val host = java.net.URI(hostUrl).host
        val requestor = object : StandardHttpRequestor(StandardHttpRequestor.Config.DEFAULT_INSTANCE) {
            override fun prepRequest(url: String, headers: Iterable<HttpRequestor.Header>, streaming: Boolean) =
                super.prepRequest(hostUrl + url.removePrefix("https://$host"), headers, streaming)
        }
        val config = DbxRequestConfig.newBuilder("Benny").withHttpRequestor(requestor).build()
        return DbxClientV2(config, accessToken, DbxHost(host, host, host, host))
    }

    // Forgets the stored token and the last AuthActivity result, so the client stays not ready
    // until the user links again.
    fun unlink(ctx: Context) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("access-token").apply()
        AuthActivity.result = null
        initClient("")
    }

    // Retrieve information about the current user’s account.
    // @returns a FullAccount object
    fun getCurrentAccount() : FullAccount
    {
        // Needs an earlier loadAccessToken call that found a non-empty token, or the client is
        // still unassigned and this throws.
        return ClientHolder.client.users().currentAccount
    }

    // Starts returning the contents of a folder.
    // @returns a list of file descriptors in the root folder
    fun listFolderEntries() : java.util.ArrayList<FileMetadata>
    {
        // IMPORTANT! listFolder() can only accept an empty path to represent a root of Dropbox directory
        val files: DbxUserFilesRequests = ClientHolder.client.files()
        var lfResult: ListFolderResult = files.listFolder("")
        val entries: java.util.ArrayList<Metadata> = java.util.ArrayList(lfResult.getEntries())
        // A long folder comes in pages; each further page is fetched with the last one's cursor.
        while (lfResult.hasMore) {
            lfResult = files.listFolderContinue(lfResult.cursor)
            entries.addAll(lfResult.entries)
        }

        // Folder and deleted entries are dropped, so only file entries are returned.
        return java.util.ArrayList(entries.filterIsInstance<FileMetadata>());
    }

    // Downloads specified file from Dropbox to @destPath
    // must check result for null to confirm successful downloading!

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun downloadFile(ctx: Context, file: FileMetadata, destPath: File?) : File?
    {
        // A null destination returns null without showing a toast.
        if (destPath == null)
            return null

        try {
            // write the downloaded content into the local file
            withContext(Dispatchers.IO) {
                val outputStream: FileOutputStream = destPath.outputStream()
                outputStream.use { out ->
                    ClientHolder.client.files().download(file.pathLower, file.rev).download(out)
                }
            }

            return destPath
        } catch (ex: java.lang.Exception) { // disregard failure
            // A download cut off partway leaves no truncated file behind.
            destPath.delete()
        }

        // Ops we've got an error
        withContext(Dispatchers.Main){
            // Toasts must be shown on the main thread.
            UiHelper.showToast(ctx, "Failed to download file: ${file.name}")
        }

        return null
    }

    // Uploads a specified file to Dropbox (into root folder)
    // returns result boolean representing success of operation
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun putFile(ctx: Context, file: File, dropboxPath: String) : Boolean
    {
        try
        {
            val inputStream: FileInputStream = File(file.path).inputStream()

            inputStream.use { input ->
                val files = ClientHolder.client.files()
                // The leading slash makes the path root-relative, e.g. "notes.txt" becomes
                // "/notes.txt"; OVERWRITE replaces any file already there.
                files.uploadBuilder("/${dropboxPath}")
                    .withMode(WriteMode.OVERWRITE)
                    .uploadAndFinish(input)
            }

            return true
        } catch (ex: java.lang.Exception) { // disregard failure
        }

        // Ops .. if we've got an error
        withContext(Dispatchers.Main){
            UiHelper.showToast(ctx, "Failed to upload file $dropboxPath to Dropbox")
        }

        return false
    }
}
