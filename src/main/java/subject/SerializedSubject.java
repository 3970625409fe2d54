/*
 * Wraps another Subject so that only one caller forwards to it at a time. The emitting flag, read
 * and set inside synchronized(this), marks a call in progress; a call arriving meanwhile converts
 * its event through g_2 and hands it to queue instead of forwarding. onNext and d run drainLoop
 * after forwarding, which passes this to each detached queue via q.c, and c hands an object and
 * the wrapped subject to g_2.b. Once the volatile done flag is set, later values are dropped,
 * errors go to qe.a_2.k and subscriptions given to d are disposed.
 */
package subject;

import oe.g_2;

import yd.i_2;

/**
 * Serializes the calls to the wrapped subject, queueing the events that arrive
 * while another call is emitting.
 */
final class SerializedSubject<T> extends Subject<T> implements oe.a_2.a_3<Object> {
    final Subject<T> subject;

    boolean emitting;
    oe.a_2<Object> queue;
    volatile boolean done;

    SerializedSubject(Subject<T> subject) {
        this.subject = subject;
    }

    @Override
    public void a() {
        // The unlocked check of the volatile done skips the lock once terminated; it is repeated
        // inside because another thread may set done in between.
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;

            if (emitting) {
                oe.a_2<Object> q = queue;
                if (q == null) {
                    q = new oe.a_2<Object>(4);
                    queue = q;
                }
                // Stored rather than forwarded because another call is emitting; that call's
                // drainLoop picks it up.
                q.b(g_2.c());
                return;
            }

            emitting = true;
        }

        subject.a();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            qe.a_2.k(t);
            return;
        }
        // Set when done turned true between the unlocked check and the lock, so the error goes to
        // qe.a_2.k outside the lock instead of to the subject.
        boolean alreadyEmitting = false;
        synchronized (this) {
            if (done) {
                alreadyEmitting = true;
            } else {
                done = true;

                if (emitting) {
                    oe.a_2<Object> q = queue;
                    if (q == null) {
                        q = new oe.a_2<Object>(4);
                        queue = q;
                    }
                    q.d(g_2.e(t));
                    return;
                }

                emitting = true;
            }
        }

        if (alreadyEmitting) {
            qe.a_2.k(t);
            return;
        }

        subject.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }

            if (emitting) {
                oe.a_2<Object> q = queue;
                if (q == null) {
                    q = new oe.a_2<Object>(4);
                    queue = q;
                }

                q.b(g_2.j(t));
                return;
            }

            emitting = true;
        }

        subject.onNext(t);

        drainLoop();
    }

    @Override
    public void d(be.c_2 d) {
        // Starts as true so that a subscription arriving after done is disposed instead of
        // forwarded.
        boolean cancel = true;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        oe.a_2<Object> q = queue;
                        if (q == null) {
                            q = new oe.a_2<Object>(4);
                            queue = q;
                        }
                        q.b(g_2.d(d));
                        return;
                    }

                    cancel = false;
                    emitting = true;
                }
            }
        }
        if (cancel) {
            d.dispose();
        } else {
            subject.d(d);
            drainLoop();
        }
    }

    @Override
    protected void u(i_2<? super T> observer) {
        subject.b(observer);
    }

    /**
     * Replays the queued events until no more are left.
     */
    void drainLoop() {
        for (; ; ) {
            oe.a_2<Object> q;

            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // Clearing queue under the lock lets concurrent calls start a fresh one while this
                // batch is replayed outside the lock; the loop repeats until no new queue was
                // created.
                queue = null;
            }

            q.c(this);
        }
    }

    @Override
    public boolean c(Object o) {
        return g_2.b(o, subject);
    }
}
