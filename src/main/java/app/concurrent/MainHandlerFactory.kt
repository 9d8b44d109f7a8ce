/*
 * Builds Handlers whose messages are posted asynchronously where the platform allows it, falling
 * back to a plain Handler. The init block makes a main-looper dispatcher once; any exception from
 * that is caught and yields null.
 */
package app.concurrent

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        Result.runCatching {
            createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // On P and later, Handler.createAsync is looked up and called by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            val handler = method.invoke(null, looper)
            return handler as Handler
        }
        try {
            val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
            // The third argument true asks for asynchronous messages.
            return constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // No async constructor on this platform: fall back to a plain handler
        }
        // Also reached when the three-argument constructor does not exist.
        return Handler(looper)
    }
}
