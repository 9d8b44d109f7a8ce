/*
 * Requires only getId; the base class holds no state, and each subclass decides how its id is
 * kept.
 */
package app.model;

/**
 * Base of every row type that TableDao reads: each has its row id.
 */
public abstract class Entity {
    public abstract long getId();
}
