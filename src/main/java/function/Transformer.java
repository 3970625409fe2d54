package function;

/**
 * Equivalent to a {@link java.util.function.Function} but without allowing exceptions.
 */
public interface Transformer<T, R> {
    /**
     * Applies the given value and returns a result value.
     * @param t the input value
     * @return the output value
     */
    R apply(T t);
}
