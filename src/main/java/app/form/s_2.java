package app.form;

import json.h_2;
import json.v_2;
import json.w;

/** Factory for any two types that have the same serialized representation. */
public final class s_2 implements w {
    public final Class c;
    public final Class d;
    public final v_2 e;

    public s_2(Class firstType, Class secondType, v_2 adapter) {
        this.c = firstType;
        this.d = secondType;
        this.e = adapter;
    }

    @Override
    public final <T> v_2<T> a(h_2 gson, r3.a_2<T> type) {
        // Matches by exact class identity, so a subclass of either type gets no adapter from this
        // factory.
        Class<? super T> cls = type.a;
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
        return android.support.v4.media.a_2.q("Factory[type=").append(this.d.getName()).append("+").append(this.c.getName()).append(",adapter=").append(this.e).append("]").toString();
    }
}
