/*
 * Lazily creates one shared instance with double-checked locking: a volatile read serves the
 * common case, and the second check under the lock stops two threads from both creating it. After
 * creation the initializer is cleared, and arguments of later calls are ignored.
 */
package app.dao;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {
	
    public Function1<? super A, ? extends T> initializer;
    public volatile T instance = null;

    /**
     * Every holder, whatever its type arguments, starts with InstanceFactory.
     */
    public SingletonHolder() {
        InstanceFactory creator = InstanceFactory.INSTANCE;
        this.initializer = creator;
    }

    public final T getInstance(A context) {
        T cached = instance;
        if (cached != null) {
            return cached;
        }
        synchronized (this) {
            T current = instance;
            if (current != null) {
                return current;
            } else {
                Function1<? super A, ? extends T> factory = initializer;
                Intrinsics.checkNotNull(factory);
                T created = factory.invoke((A) context);
                instance = created;
                initializer = null;
                return created;
            }
        }
    }
}
