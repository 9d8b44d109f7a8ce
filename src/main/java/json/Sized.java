/*
 * Anything that reports an integer size through getSize.
 */
package json;

public interface Sized {
    int getSize();
}
