/*
 * Supplies a Gson JsonElement; T appears in no method.
 */
package json;

import com.google.gson.JsonElement;
public interface ElementSource<T> {
    JsonElement getElement();
}
