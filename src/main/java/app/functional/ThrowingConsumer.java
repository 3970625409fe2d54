/*
 * Single-argument action returning nothing, allowed to throw any checked exception.
 */
package app.functional;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
