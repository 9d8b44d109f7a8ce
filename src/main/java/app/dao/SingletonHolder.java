package app.dao;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {
	
    public Function1<? super A, ? extends T> initializer;
    public volatile T instance = null;

    public SingletonHolder() {
        InstanceFactory creator = InstanceFactory.INSTANCE;
        this.initializer = creator;
    }

    /**
     * Double-checked locking: the volatile read skips the lock once built, the reread under the
     * lock stops a second creation, and clearing initializer means it runs at most once.
     */
    public final T getInstance(A context) {
        T i = instance;
        if (i != null) {
            return i;
        }
        synchronized (this) {
            T i2 = instance;
            if (i2 != null) {
                return i2;
            } else {
                Function1<? super A, ? extends T> c = initializer;
                Intrinsics.checkNotNull(c);
                T created = c.invoke((A) context);
                instance = created;
                initializer = null;
                return created;
            }
        }
    }
}
