package app.collections;

import app.util.f_2;

/**
 * Declares nothing of its own. Every member comes from f_2.
 */
public class SequenceBase extends f_2 {
}
