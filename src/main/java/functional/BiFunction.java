/*
 * Function of two arguments, P1 and P2, returning R.
 */
package functional;

public interface BiFunction<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
