/*
 * Returns one Gson TypeAdapter for exactly two raw classes; every other type gets null, so Gson
 * moves on to its other factories. The classes and the adapter are set once in the constructor,
 * and create only checks identity against them.
 */
package app.form;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** Factory for any two types that have the same serialized representation. */
public final class BoxedTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * c is firstType, d is secondType and e is the adapter handed out for both. All three are
     * final and set in the constructor.
     */
    public final Class c;
    public final Class d;
    public final TypeAdapter e;

    public BoxedTypeAdapterFactory(Class firstType, Class secondType, TypeAdapter adapter) {
        this.c = firstType;
        this.d = secondType;
        this.e = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matches by exact class identity, so a subclass of either type gets no adapter from this
        // factory.
        Class<? super T> cls = type.getRawType();
        if (cls == this.c) {
            return this.e;
        }
        if (cls == this.d) {
            return this.e;
        }
        // Null means neither of the two types was requested, so this factory does not handle it.
        return null;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Factory[type=").append(this.d.getName()).append("+").append(this.c.getName()).append(",adapter=").append(this.e).append("]").toString();
    }
}
