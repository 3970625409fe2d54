package subject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import yd.i_2;

/**
 * A Subject that emits items to currently subscribed observers and
 * terminal events from this {@code Subject} to <em>current and future</em> observers.
 *
 * @param <T>
 *          the type of item expected to be observed by the {@code Subject}
 */
public final class PublishSubject<T> extends Subject<T> {

    /**
     * Constructs an empty PublishSubject.
     * @param <T> the value type
     * @return the new PublishSubject
     */
    public static <T> PublishSubject<T> create() {
        return new PublishSubject<T>();
    }

    /**
     * Copy-on-write array of current subscribers. Each change swaps in a new array by
     * compare-and-set, so a published array is never modified and can be iterated without a lock.
     */
    final AtomicReference<PublishSubscription<T>[]> subscribers;
    /**
     * TERMINATED and EMPTY are both zero-length but are told apart only by identity (==), so they
     * must stay two distinct instances.
     */
    @SuppressWarnings("rawtypes")
    static final PublishSubscription[] TERMINATED = new PublishSubscription[0];
    @SuppressWarnings("rawtypes")
    static final PublishSubscription[] EMPTY = new PublishSubscription[0];
    /**
     * Written before subscribers is swapped to TERMINATED, so a subscriber whose add sees
     * TERMINATED also sees this value. It stays null when the subject ended through a().
     */
    Throwable error;

    @SuppressWarnings("unchecked")
    PublishSubject() {
        subscribers = new AtomicReference<PublishSubscription<T>[]>(EMPTY);
    }

    @Override
    public void a() {
        // The early check skips the swap on repeated calls. getAndSet hands the live array to a
        // single caller, so each subscriber gets at most one terminal call.
        if (subscribers.get() == TERMINATED) {
            return;
        }
        for (PublishSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
            s.emitComplete();
        }
    }

    @Override
    public void d(be.c_2 s) {
        if (subscribers.get() == TERMINATED) {
            s.dispose();
        }
    }

    @Override
    public void onError(Throwable t) {
        fe.b_2.e(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // After termination, a later error is passed to qe.a_2.k rather than to any subscriber.
        if (subscribers.get() == TERMINATED) {
            qe.a_2.k(t);
            return;
        }

        // Must be set before the swap; see the note on the field.
        error = t;
        for (PublishSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
            s.emitError(t);
        }
    }

    @Override
    public void onNext(T t) {
        fe.b_2.e(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");

        // Iterates a snapshot. Subscribers added during the loop miss this item, and those
        // disposed meanwhile are skipped by emitNext.
        for (PublishSubscription<T> s : subscribers.get()) {
            s.emitNext(t);
        }
    }

    @Override
    protected void u(i_2<? super T> t) {
        PublishSubscription<T> ps = new PublishSubscription<T>(t, this);
        t.d(ps);
        // t.d(ps) runs before add, so the observer may dispose inside it. That remove finds
        // nothing, so the disposed flag is checked again after adding.
        if (add(ps)) {
            if (ps.a()) {
                remove(ps);
            }
        } else {
            // add fails only once terminated. A null error means termination came through a().
            Throwable ex = error;
            if (ex != null) {
                t.onError(ex);
            } else {
                t.a();
            }
        }
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically
     * or returns false if the subject has terminated.
     * @param ps the subscriber to add
     * @return true if successful, false if the subject has terminated
     */
    boolean add(PublishSubscription<T> ps) {
        // On a lost compare-and-set, retry with the fresh array. For example, two subscribers
        // become a new array of length 3.
        for (;;) {
            PublishSubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;
            @SuppressWarnings("unchecked")
            PublishSubscription<T>[] b = new PublishSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to the subject.
     * @param ps the subscriber to remove
     */
    @SuppressWarnings("unchecked")
    void remove(PublishSubscription<T> ps) {
        for (;;) {
            PublishSubscription<T>[] a = subscribers.get();
            // EMPTY holds nothing to remove. This identity check works because line 164 reuses
            // EMPTY.
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;
            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            // A subscriber that is absent, because it was already removed or never added, is a
            // no-op.
            if (j < 0) {
                return;
            }
            PublishSubscription<T>[] b;

            if (n == 1) {
                b = EMPTY;
            } else {
                // Example: with n=4 and j=1, a[0] and a[2..3] are copied into a length-3 array.
                b = new PublishSubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Wraps the actual observer and removes itself from the current
     * subscribers array when disposed.
     *
     * @param <T> the value type
     */
    static final class PublishSubscription<T> extends AtomicBoolean implements be.c_2 {
        /** The actual subscriber. */
        final i_2<? super T> actual;
        /** The subject state. */
        final PublishSubject<T> parent;

        /**
         * The inherited AtomicBoolean starts false and becomes true only in dispose. It is read as
         * "disposed".
         */
        PublishSubscription(i_2<? super T> actual, PublishSubject<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        @Override
        public boolean a() {
            return get();
        }

        /**
         * Emits onComplete to the downstream observer if not disposed.
         */
        public void emitComplete() {
            if (!get()) {
                actual.a();
            }
        }

        /**
         * Emits onError to the downstream observer if not disposed, otherwise
         * it will call the global error handler.
         * @param e the exception to emit
         */
        public void emitError(Throwable e) {
            // Once disposed, the error is handed to qe.a_2.k instead of being dropped.
            if (get()) {
                qe.a_2.k(e);
            } else {
                actual.onError(e);
            }
        }

        /**
         * Emits onNext to the downstream observer if not disposed.
         * @param t the value to emit
         */
        public void emitNext(T t) {
            if (!get()) {
                actual.onNext(t);
            }
        }

        @Override
        public void dispose() {
            // compareAndSet makes remove run once, even if dispose is called concurrently or
            // repeatedly.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }
    }
}
