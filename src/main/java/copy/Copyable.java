/*
 * Declares a single copy operation that returns a value of type T.
 */
package copy;

public interface Copyable<T> {
    T copy();
}
