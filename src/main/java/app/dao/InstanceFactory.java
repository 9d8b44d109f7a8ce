/*
 * Function that builds a new AppDatabase from a Context; SingletonHolder uses it as its default
 * initializer, so each holder runs it at most once.
 */
package app.dao;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda implements Function1 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object context) {
        Intrinsics.checkNotNullParameter((Context) context, "p0");
        return new AppDatabase((Context) context);
    }
}
