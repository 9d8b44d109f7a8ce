package app.util

/** Helpers that the Java and Kotlin code of every area calls statically (Java through @JvmStatic). */
object AppUtils {
    // data layer: schema, entities, collections, coroutines

    // landing and login

    // account list

    // account detail

    // settings

    // dialogs and UI

    // Dropbox
}
