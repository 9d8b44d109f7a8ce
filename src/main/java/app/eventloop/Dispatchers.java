package app.eventloop;

import kotlinx.coroutines.CoroutineDispatcher;

/** Adapter: the first commit reads Dispatchers.IO under this name. */
public final class Dispatchers {
    public static final CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getIO();
}
