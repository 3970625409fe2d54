/*
 * Consumes a primitive long without boxing, allowed to throw checked exceptions.
 */
package app.functional;

public interface ThrowingLongConsumer {
    void accept(long value) throws Exception;
}
