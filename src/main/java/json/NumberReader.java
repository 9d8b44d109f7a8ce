/*
 * Reads a Number from the current position of a Gson JsonReader.
 */
package json;

import com.google.gson.stream.JsonReader;

public interface NumberReader {
    Number readNumber(JsonReader in);
}
