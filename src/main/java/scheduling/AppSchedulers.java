package scheduling;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The schedulers the app's streams run on: work that blocks (files, network, opening a book)
 * goes to the I/O pool.
 */
public final class AppSchedulers {

    private AppSchedulers() {
    }

    /** For blocking work such as opening a book. */
    public static Scheduler background() {
        return io();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
