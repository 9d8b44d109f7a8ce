/*
 * Returns one Gson TypeAdapter for exactly two raw classes and declines every other type, so Gson
 * asks its next registered factory. The constructor fixes the pair and the adapter. create only
 * compares the requested raw type against them.
 */
package app.form;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** Factory for any two types that have the same serialized representation. */
public final class BaseAndSubtypeAdapterFactory implements TypeAdapterFactory {
    /**
     * c is firstType, d is secondType and e is the adapter returned for either one. None of them
     * changes after construction.
     */
    public final Class c;
    public final Class d;
    public final TypeAdapter e;

    public BaseAndSubtypeAdapterFactory(Class firstType, Class secondType, TypeAdapter adapter) {
        this.c = firstType;
        this.d = secondType;
        this.e = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only exact class identity matches; a subclass of either type is not handled here.
        Class<? super T> cls = type.getRawType();
        if (cls == this.c) {
            return this.e;
        }
        if (cls == this.d) {
            return this.e;
        }
        // Returning null signals that the requested type is neither of the two types this factory
        // serves.
        return null;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Factory[type=").append(this.c.getName()).append("+").append(this.d.getName()).append(",adapter=").append(this.e).append("]").toString();
    }
}
