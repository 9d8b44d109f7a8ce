package app.collections;

import app.util.f_2;
import app.collections.b_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils extends SequenceBase {
    /**
     * Consumes the sequence's iterator to the end, so an IteratorSequence is exhausted afterwards.
     */
    public static final List toList(b_2 sequence) {
        Iterator it = sequence.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return f_2.k0(arrayList);
    }
}
