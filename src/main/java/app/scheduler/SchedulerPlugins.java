package app.scheduler;

import app.functional.d_2;

import java.util.concurrent.Callable;

import yd.j_2;

/**
 * Static hook points for creating and wrapping schedulers; each handler is read once per call into
 * a local, so a concurrent swap cannot change it mid-call.
 */
public final class SchedulerPlugins {
  private static volatile d_2<Callable<j_2>, j_2> initSchedulerHandler;
  private static volatile d_2<j_2, j_2> schedulerHandler;

  static <T, R> R applyHandler(
      d_2<T, R> f, T v) {
    try {
      return f.apply(v);
    } catch (Throwable ex) {
      // Every throwable, checked or not, leaves here converted by ce.a_2.a, so callers never see a
      // raw checked exception.
      throw ce.a_2.a(ex);
    }
  }

  static j_2 applyRequireNonNull(
      d_2<Callable<j_2>, j_2> handler, Callable<j_2> v) {
    // A handler that returns null is rejected here rather than letting a null scheduler spread to
    // callers.
    j_2 schedulerResult = applyHandler(handler , v);
    if (schedulerResult == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return schedulerResult;
  }

  static j_2 callRequireNonNull(Callable<j_2> s) {
    try {
      j_2 schedulerCallResult = s.call();
      if (schedulerCallResult == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return schedulerCallResult;
    } catch (Throwable ex) {
      // The null check's NullPointerException is also caught here and passed through ce.a_2.a,
      // like any failure of the callable.
      throw ce.a_2.a(ex);
    }
  }

  /** Creates the scheduler from the callable, through the installed handler if there is one. */
  public static j_2 initScheduler(Callable<j_2> callable) {
    if(callable == null) {
      throw new NullPointerException("scheduler == null");
    }
    d_2<Callable<j_2>, j_2> f = initSchedulerHandler;
    // With no init handler the callable is run directly; with one, the handler decides how the
    // callable is used.
    return f == null ? callRequireNonNull(callable) : applyRequireNonNull(f, callable);
  }

  /**
   * Wraps the given scheduler if a
   * hook wrapper function is installed.
   * @param scheduler the scheduler to wrap, not null
   * @return the wrapped or original scheduler, not null
   */
  public static j_2 wrapScheduler(j_2 scheduler) {
    if(scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    d_2<j_2, j_2> f = schedulerHandler;
    // No handler installed means the scheduler is returned unchanged, never copied or wrapped.
    if (f == null) {
      return scheduler;
    }
    return applyHandler(f, scheduler);
  }
}
