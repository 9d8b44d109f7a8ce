/*
 * Lets a test wait for suspend work that posts results back to the main thread, which Robolectric
 * runs only while the test idles the looper.
 */
package app.testing

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs block off the main thread while the main looper serves its LiveData updates. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> runServingMainLooper(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(5) }
    // The job has completed by now, so await returns its value at once or rethrows its exception.
    return runBlocking { result.await() }
}
