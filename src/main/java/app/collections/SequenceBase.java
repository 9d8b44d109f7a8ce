package app.collections;



/**
 * Declares nothing of its own. Every member comes from f_2.
 */
public class SequenceBase {
}
