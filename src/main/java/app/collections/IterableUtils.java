/*
 * Drains a sequence into a new list by pulling its iterator's elements in order, then returns
 * AppUtils.optimizeReadOnlyList of that list.
 */
package app.collections;

import app.util.AppUtils;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils extends SequenceBase {
    public static final List toList(Sequence sequence) {
        // A sequence whose iterator never ends keeps this loop running forever.
        Iterator it = sequence.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return AppUtils.optimizeReadOnlyList(arrayList);
    }
}
