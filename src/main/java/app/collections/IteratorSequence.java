package app.collections;

import kotlin.sequences.Sequence;

import java.util.Iterator;

// Wraps an existing iterator; every call to iterator() returns that same instance.
public final class IteratorSequence implements Sequence<Object> {
    public final Iterator source;

    public IteratorSequence(Iterator it) {
        this.source = it;
    }

    @Override
    public final Iterator<Object> iterator() {
        // A second traversal continues where the first stopped and sees nothing if that one
        // finished.
        return this.source;
    }
}
