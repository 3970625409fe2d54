/*
 * Base for queue subscriptions whose state lives in the inherited AtomicInteger; offer is final
 * and always throws, so values are never pushed in.
 */
package subscriptions;

import ge.QueueSubscription;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractIntQueue<T> extends AtomicInteger implements QueueSubscription<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
