package future;

import concurrent.ObservableFuture;

/**
 * A transformation of type {@code I} to type {@code O} whose result is delivered as a future.
 */
@FunctionalInterface
public interface AsyncFunction<I, O> {
    /**
     * A null return fails the TransformingFuture with a NullPointerException.
     */
    ObservableFuture<O> apply(I input);
}
