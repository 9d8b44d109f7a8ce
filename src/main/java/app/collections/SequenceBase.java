package app.collections;

/**
 * Declares nothing of its own. It has no base class: the stdlib part it once copied is not public.
 */
public class SequenceBase {
}
