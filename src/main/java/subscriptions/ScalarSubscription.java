/*
 * Delivers one fixed value to one subscriber, either on the first valid request or through poll,
 * using the inherited integer as state: 0 not yet taken, 1 taken, 2 cancelled.
 */
package subscriptions;

import e20.Subscriber;

import ge.QueueSubscription;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription<T> extends AtomicInteger implements QueueSubscription<T> {

    final T value;

    public ScalarSubscription(Subscriber<? super T> subscriber, T value) {
        this.downstream = subscriber;
        this.value = value;
    }

    @Override
    public boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        // Any state other than 0, whether taken or cancelled, counts as empty.
        return get() != 0;
    }

    @Override
    public T poll() {
        if (get() == 0) {
            lazySet(1);
            return value;
        }
        return null;
    }

    @Override
    public void clear() {
        lazySet(1);
    }

    final Subscriber<? super T> downstream;

    @Override
    public void request(long n) {
        if (!SubscriptionHelper.validate(n)) {
            return;
        }

        // The compare-and-set lets only the first valid request emit; onComplete is skipped when
        // cancel ran during onNext and set the state to 2.
        if (compareAndSet(0, 1)) {

            Subscriber<? super T> s = downstream;
            s.onNext(value);
            if (get() != 2) {
                s.onComplete();
            }
        }

    }

    @Override
    public void cancel() {
        lazySet(2);
    }

    @Override
    public int requestFusion(int mode) {
        // only synchronous fusion is supported
        return mode & 1;
    }
}
