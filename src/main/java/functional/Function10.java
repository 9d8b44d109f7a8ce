package functional;

/**
 * Base functional type for functions with 9 parameters.
 */
public interface Function10<
    P1, P2, P3, P4, P5,
    P6, P7, P8, P9, R
    > {}
