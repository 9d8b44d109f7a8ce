package json;

import stream.JsonReader;
import stream.JsonWriter;

/**
 * Wraps an adapter so JSON null maps to Java null both ways.
 */
public final class NullSafeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) {
        // token kind 9 is read as null
        if (in.peek() == 9) {
            // The null token is consumed so the reader moves past it; the delegate never sees it.
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) {
        // The delegate is never called with null; null is written as JSON null.
        if (value == null)
            out.nullValue();
        else
            delegate.write(out, value);
    }
}
