/*
 * Serves as the canvas DrawParams starts with: every drawing operation except j throws
 * UnsupportedOperationException, so drawing before a real canvas is set throws rather than
 * silently drawing nothing.
 */
package app.draw

import g0.a0_2
import g0.c0_2
import g0.j_2
import g0.k_2
import f0.i_2

class EmptyCanvas : k_2 {
    override fun c(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }

    override fun i(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        paint: a0_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun a(path: c0_2, op: Int) {
        throw UnsupportedOperationException()
    }

    override fun b(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        op: Int
    ) {
        throw UnsupportedOperationException()
    }

    override fun d() {
        throw UnsupportedOperationException()
    }

    override fun e() {
        throw UnsupportedOperationException()
    }

    override fun h(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    /**
     * The only override that doesn't throw; it passes itself, the path and the paint on to j_2.a.
     */
    override fun j(path: i_2, paint: a0_2) {
        j_2.a(this, path, paint)
    }

    override fun f() {
        throw UnsupportedOperationException()
    }

    override fun g() {
        throw UnsupportedOperationException()
    }
}
