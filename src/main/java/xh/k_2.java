/*
 * Exposes static methods, each passing its arguments unchanged to the same-named static method of
 * p_2, l_2 or n_2 and returning that result, with no state of its own. b forwards to l_2; c, e, h,
 * i and j forward to n_2; all the others forward to p_2, even though the class also extends p_2.
 * Most take an h_2 first, and many return one, so calls can be nested on each other's results.
 */
package xh;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Static entry points that forward to the sequence operations in p_2, l_2 and n_2.
public final class k_2 extends p_2 {

    /**
     * A, E, p, q, t and z share the same shape of h_2 plus ff.l_2, but each forwards to its own
     * p_2 method, so they are not interchangeable.
     */
    public static h_2 A(h_2 sequence, ff.l_2 function1) {
        return p_2.A(sequence, function1);
    }

    public static h_2 B(h_2 sequence, Iterable iterable) {
        return p_2.B(sequence, iterable);
    }

    public static h_2 C(h_2 sequence, Object obj) {
        return p_2.C(sequence, obj);
    }

    public static long D(h_2 sequence) {
        return p_2.D(sequence);
    }

    public static h_2 E(h_2 sequence, ff.l_2 function1) {
        return p_2.E(sequence, function1);
    }

    public static List G(h_2 sequence) {
        return p_2.G(sequence);
    }

    public static List H(h_2 sequence) {
        return p_2.H(sequence);
    }

    public static Set I(h_2 sequence) {
        return p_2.I(sequence);
    }

    public static h_2 b(ff.p_2 function2) {
        return l_2.b(function2);
    }

    public static h_2 c(Iterator it) {
        return n_2.c(it);
    }

    public static h_2 e() {
        return n_2.e();
    }

    public static h_2 h(h_2 sequence) {
        return n_2.h(sequence);
    }

    public static h_2 i(ff.a_2 function0) {
        return n_2.i(function0);
    }

    public static h_2 j(Object obj, ff.l_2 function1) {
        return n_2.j(obj, function1);
    }

    public static Iterable l(h_2 sequence) {
        return p_2.l(sequence);
    }

    public static boolean m(h_2 sequence, Object obj) {
        return p_2.m(sequence, obj);
    }

    public static int n(h_2 sequence) {
        return p_2.n(sequence);
    }

    public static h_2 o(h_2 sequence, int i) {
        return p_2.o(sequence, i);
    }

    public static h_2 p(h_2 sequence, ff.l_2 function1) {
        return p_2.p(sequence, function1);
    }

    public static h_2 q(h_2 sequence, ff.l_2 function1) {
        return p_2.q(sequence, function1);
    }

    public static h_2 r(h_2 sequence) {
        return p_2.r(sequence);
    }

    public static Object s(h_2 sequence) {
        return p_2.s(sequence);
    }

    public static h_2 t(h_2 sequence, ff.l_2 function1) {
        return p_2.t(sequence, function1);
    }

    /**
     * All nine arguments, including the trailing int and Object, are passed on in order, and an
     * IOException from p_2.x reaches the caller unchanged.
     */
    public static String x(h_2 sequence, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, ff.l_2 function1, int i2, Object obj) throws IOException {
        return p_2.x(sequence, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    public static Object y(h_2 sequence) {
        return p_2.y(sequence);
    }

    public static h_2 z(h_2 sequence, ff.l_2 function1) {
        return p_2.z(sequence, function1);
    }
}
