/*
 * Static entry points that forward every argument unchanged to a static method of j_2 or i_2 and
 * return that method's result, with no logic of their own. Each name appears twice: once typed,
 * and once as a raw overload that adds an int mask and an Object marker.
 */
package app.coroutines;

import app.coroutines.i_2;
import app.coroutines.j0_2;
import app.coroutines.j_2;
import app.coroutines.l0_2;
import app.coroutines.q1_2;

public final class BuildersKt {

  public static final q1_2 launch(
      j0_2 scope,
      ye.g_2 context,
      l0_2 start,
      ff.p_2<? super j0_2, ? super ye.d_2<? super ue.w_2>, ? extends Object> block) {
    return j_2.a(scope, context, start, block);
  }

  /**
   * This raw overload does not read mask or marker; it only hands them to j_2.b.
   */
  public static q1_2 launch(
      j0_2 scope,
      ye.g_2 context,
      l0_2 start,
      ff.p_2 block,
      int mask,
      Object marker) {
    return j_2.b(scope, context, start, block, mask, marker);
  }

  public static final <T> T runBlocking(
      ye.g_2 context,
      ff.p_2<? super j0_2, ? super ye.d_2<? super T>, ? extends Object> block)
      throws InterruptedException {
    return i_2.a(context, block);
  }

  public static Object runBlocking(
      ye.g_2 contextG,
              ff.p_2 block,
      int mask,
      Object marker)
      throws InterruptedException {
    return i_2.b(contextG, block, mask, marker);
  }

  public static final <T> Object withContext(
      ye.g_2 context,
      ff.p_2<? super j0_2, ? super ye.d_2<? super T>, ? extends Object> block,
      ye.d_2<? super T> $completion) {
    return j_2.c(context, block, $completion);
  }
}
