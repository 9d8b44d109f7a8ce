package json;

/**
 * Anything that can supply a JsonElement on request.
 */
public interface ElementSource<T> {
    JsonElement getElement();
}
