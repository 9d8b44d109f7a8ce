package app.form;

import json.h_2;
import json.v_2;
import json.w;

/** Factory for any two types that have the same serialized representation. */
public final class t_2 implements w {
    public final Class c;
    public final Class d;
    public final v_2 e;

    public t_2(Class firstType, Class secondType, q_2$r adapter) {
        this.c = firstType;
        this.d = secondType;
        this.e = adapter;
    }

    @Override
    public final <T> v_2<T> a(h_2 gson, r3.a_2<T> type) {
        // Only exact class identity matches; a subclass of either type is not handled here.
        Class<? super T> cls = type.a;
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
        return android.support.v4.media.a_2.q("Factory[type=").append(this.c.getName()).append("+").append(this.d.getName()).append(",adapter=").append(this.e).append("]").toString();
    }
}
