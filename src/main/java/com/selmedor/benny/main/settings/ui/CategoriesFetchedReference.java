/*
 * A one-argument function object bound to a GeneralPreferenceFragment. Each call forwards the
 * given category list to that fragment's onCategoriesFetched and returns Unit. CategoriesObserver
 * holds one of these as its callback.
 */
package com.selmedor.benny.main.settings.ui;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesFetchedReference extends FunctionReferenceImpl implements Function1 {

    @Override
    @NonNull
    public final Object invoke(@NonNull Object p0) {
        // The argument is cast to List and must not be null before it reaches the fragment.
        List list = (List) p0;
        Intrinsics.checkNotNullParameter(list, "p0");
        GeneralPreferenceFragment generalPreferenceFragment = (GeneralPreferenceFragment) this.receiver;
        generalPreferenceFragment.onCategoriesFetched(list);
        return Unit.INSTANCE;
    }

    public CategoriesFetchedReference(Object obj) {
        // Arity 1 and the receiver passed here let invoke cast this.receiver back to the fragment.
        super(1, obj, GeneralPreferenceFragment.class, "onCategoriesFetched",
             "onCategoriesFetched(Ljava/util/List;)V", 0);
    }
}
