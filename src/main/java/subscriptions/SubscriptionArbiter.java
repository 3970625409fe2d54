/*
 * Lets a subscriber's demand outlive a series of upstream subscriptions, switching between them
 * while tracking requested and produced counts. The inherited integer is a work counter: a caller
 * that moves it from 0 to 1 updates the fields directly, while concurrent callers park their
 * change in the pending atomics and call drain. drainLoop then applies all parked subscriptions,
 * requests and produced amounts in passes until the counter returns to zero, and issues a single
 * upstream request at the end. Requested counts cap at Long.MAX_VALUE, which is treated as
 * unbounded.
 */
package subscriptions;

import e20.Subscription;

import fe.ObjectHelper;

import oe.BackpressureHelper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SubscriptionArbiter extends AtomicInteger implements Subscription {

    volatile boolean cancelled;

    /**
     * Set by request once the total reaches Long.MAX_VALUE; afterwards request and produced return
     * at once without touching the counts.
     */
    protected boolean unbounded;

    /**
     * When true, a subscription that is replaced, either current or still pending, is cancelled.
     */
    final boolean cancelPrevious;

    /**
     * Read and written only by the thread that holds the work counter.
     */
    Subscription currentSubscription;
    /**
     * Outstanding demand, also owned by the counter holder; Long.MAX_VALUE is never reduced.
     */
    long requested;

    final AtomicReference<Subscription> pendingSubscription;
    final AtomicLong pendingRequested;

    final AtomicLong pendingProduced;

    public SubscriptionArbiter(boolean cancelPrevious) {
        this.cancelPrevious = cancelPrevious;
        this.pendingSubscription = new AtomicReference<Subscription>();
        this.pendingRequested = new AtomicLong();
        this.pendingProduced = new AtomicLong();
    }

    /**
     * Only the caller that raises the counter from 0 enters the loop; the others just add to it,
     * and the loop's missed count makes it run another pass for them.
     */
    final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;

            drain();
        }
    }

    /**
     * Each pass swaps the pending values out with getAndSet only when non-zero or non-null, to
     * skip the atomic write when nothing is parked.
     */
    final void drainLoop() {

        int missed = 1;

        long requestAmount = 0L;
        Subscription requestTarget = null;

        for (; ; ) {

            Subscription nextSubscription = pendingSubscription.get();
            if (nextSubscription != null) {
                nextSubscription = pendingSubscription.getAndSet(null);
            }

            long r = pendingRequested.get();
            if (r != 0L) {
                r = pendingRequested.getAndSet(0L);
            }

            long p = pendingProduced.get();
            if (p != 0L) {
                p = pendingProduced.getAndSet(0L);
            }

            Subscription a = currentSubscription;

            // Once cancelled, parked requests and produced counts are dropped, and both the
            // current and any parked subscription are cancelled.
            if (cancelled) {
                if (a != null) {
                    a.cancel();
                    currentSubscription = null;
                }
                if (nextSubscription != null) {
                    nextSubscription.cancel();
                }
            } else {

                long requestSoFar = requested;

                if (requestSoFar != Long.MAX_VALUE) {
                    // Worked example: requested 5, parked request 3, parked produced 2 gives 5 + 3
                    // - 2 = 6; if produced exceeds demand, the excess is reported and demand is
                    // set to 0.
                    requestSoFar = BackpressureHelper.addCap(requestSoFar, r);

                    if (requestSoFar != Long.MAX_VALUE) {
                        long u = requestSoFar - p;
                        if (u < 0) {
                            SubscriptionHelper.reportMoreProduced(u);
                            u = 0;
                        }
                        requestSoFar = u;
                    }
                    requested = requestSoFar;
                }

                if (nextSubscription != null) {
                    if (a != null && cancelPrevious) {
                        a.cancel();
                    }

                    currentSubscription = nextSubscription;

                    // A newly installed subscription receives the whole outstanding demand, not
                    // only the amount parked in this pass.
                    if (requestSoFar != 0L) {
                        requestAmount = BackpressureHelper.addCap(requestAmount, requestSoFar);
                        requestTarget = nextSubscription;
                    }
                } else {

                    // Without a switch, the current subscription gets only the newly parked
                    // amount, since earlier demand was already sent to it.
                    if (a != null && r != 0L) {
                        requestAmount = BackpressureHelper.addCap(requestAmount, r);
                        requestTarget = a;
                    }
                }
            }

            // Subtracting the passes handled so far; a non-zero result means other callers arrived
            // meanwhile, so the loop runs again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

        // The upstream request is issued once, after the counter has returned to zero, and merges
        // amounts gathered over all passes.
        if (requestAmount != 0L) {
            requestTarget.request(requestAmount);
        }
    }

    public final void produced(long n) {
        if (unbounded) {
            return;
        }

        // Fast path: with the counter held, demand drops by n and clamps at 0, for example 3
        // requested and 5 produced reports -2 and stores 0.
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = requested;

            if (r != Long.MAX_VALUE) {
                r -= n;
                if (r < 0L) {
                    SubscriptionHelper.reportMoreProduced(r);
                    r = 0;
                }
                requested = r;
            }

            // If other callers queued work while the fast path ran, the loop picks it up before
            // returning.
            if (decrementAndGet() == 0) {
                return;
            }

            drainLoop();

            return;
        }

        BackpressureHelper.add(pendingProduced, n);

        drain();
    }

    /**
     * A subscription arriving after cancel is cancelled immediately and never installed.
     */
    public final void setSubscription(Subscription s) {
        if (cancelled) {
            s.cancel();
            return;
        }

        ObjectHelper.requireNonNull(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {
            Subscription a = currentSubscription;
            if (a != null && cancelPrevious) {
                a.cancel();
            }

            currentSubscription = s;

            long r = requested;

            // The loop runs before the upstream request, so parked changes are applied first; s
            // still receives the demand read before the loop.
            if (decrementAndGet() != 0) {
                drainLoop();
            }

            if (r != 0L) {
                s.request(r);
            }

            return;
        }

        // Only the latest parked subscription survives; one it displaces is cancelled when
        // cancelPrevious is set.
        Subscription a = pendingSubscription.getAndSet(s);
        if (a != null && cancelPrevious) {
            a.cancel();
        }
        drain();
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            if (unbounded) {
                return;
            }

            if (get() == 0 && compareAndSet(0, 1)) {
                long r = requested;

                if (r != Long.MAX_VALUE) {
                    // Addition caps at Long.MAX_VALUE instead of overflowing, and reaching it
                    // switches the arbiter to unbounded mode.
                    r = BackpressureHelper.addCap(r, n);
                    requested = r;
                    if (r == Long.MAX_VALUE) {
                        unbounded = true;
                    }
                }

                Subscription a = currentSubscription;

                if (decrementAndGet() != 0) {
                    drainLoop();
                }

                if (a != null) {
                    // Only the new amount n is forwarded, since the current subscription already
                    // received earlier demand.
                    a.request(n);
                }

                return;
            }

            // Contended case: the amount is added to the parked total and applied by whichever
            // thread runs the drain loop.
            BackpressureHelper.add(pendingRequested, n);

            drain();
        }
    }
}
