/*
 * Static wrappers over u1_2: each method hands its arguments to one of u1_2's methods a through k,
 * in the order declared here, and returns its result when it has one. cancelScope,
 * cancelWithReason and getJobHandle each also have a raw overload that adds an int mask and an
 * Object marker.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import app.coroutines.q1_2;
import app.coroutines.u1_2;
import app.coroutines.v_2;
import app.coroutines.y0_2;

public final class ScopesKt {

  public static final v_2 getJobHandle(q1_2 job) {
    return u1_2.a(job);
  }

  public static v_2 getJobHandle(q1_2 job, int mask, Object marker) {
    return u1_2.b(job, mask, marker);
  }

  public static final void cancelScope(ye.g_2 context, CancellationException cause) {
    u1_2.c(context, cause);
  }

  /**
   * reason and error go to u1_2.d as given, and nothing is checked for null here.
   */
  public static final void cancelWithReason(q1_2 job, String reason, Throwable error) {
    u1_2.d(job, reason, error);
  }

  public static void cancelScope(ye.g_2 contextG, CancellationException cancelException, int mask, Object marker) {
    u1_2.e(contextG, cancelException, mask, marker);
  }

  public static void cancelWithReason(q1_2 job, String reason, Throwable errorG, int mask, Object marker) {
    u1_2.f(job, reason, errorG, mask, marker);
  }

  public static final y0_2 attachChild(q1_2 job, y0_2 child) {
    return u1_2.g(job, child);
  }

  public static final void cancelAll(ye.g_2 context) {
    u1_2.h(context);
  }

  public static final void cancelJob(q1_2 job) {
    u1_2.i(job);
  }

  public static final q1_2 createJob(ye.g_2 context) {
    return u1_2.j(context);
  }

  public static final boolean isActiveScope(ye.g_2 context) {
    return u1_2.k(context);
  }
}
