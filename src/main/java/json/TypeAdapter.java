/*
 * Converts T values from a JsonReader and to a JsonWriter.
 */
package json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class TypeAdapter<T> {
    public abstract T read(JsonReader in);

    public abstract void write(JsonWriter out, T value);
}
