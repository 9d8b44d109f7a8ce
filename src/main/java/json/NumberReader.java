package json;

import stream.JsonReader;

/**
 * Reads one numeric token from the stream as a Number.
 */
public interface NumberReader {
    Number readNumber(JsonReader in);
}
