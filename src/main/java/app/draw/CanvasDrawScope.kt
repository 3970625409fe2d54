/*
 * Holds the state a drawing scope reads from: a mutable DrawParams bundle of density, layout
 * direction, canvas and size, whose canvas starts as an EmptyCanvas. The scope's density and y()
 * forward to whatever density object DrawParams holds at call time, so replacing it through
 * getDrawParams().setDensity changes what both return.
 */
package app.draw

import f0.m_2
import g0.k_2
import g1.e_2
import g1.o_2
import app.draw.b_2
import app.draw.d_2
import app.draw.f_2

class CanvasDrawScope : e_2 {

    /**
     * Mutable holder whose equals and hashCode read all four current fields, so an instance must
     * not be changed while it sits in a hash-based collection.
     */
    class DrawParams(

        private var density: e_2 = b_2.b(),

        private var layoutDirection: o_2 = o_2.Ltr,

        private var canvas: k_2 = EmptyCanvas(),

        private var size: m_2 = m_2.a.b()
    ) {
        fun getDensity() = density


        fun getLayoutDirection() = layoutDirection


        fun getCanvas() = canvas


        fun getSize() = size


        override fun toString(): String {
            return "DrawParams(density=$density, layoutDirection=$layoutDirection, " +
                    "canvas=$canvas, size=$size)"
        }

        fun getDensity2(): e_2 {
            return density
        }

        fun setDensity(density: e_2) {
            this.density = density
        }

        fun setLayoutDirection(layoutDirection: o_2) {
            this.layoutDirection = layoutDirection
        }

        fun setCanvas(canvas: k_2) {
            this.canvas = canvas
        }

        fun setSize(size: m_2) {
            this.size = size
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawParams) return false
            if (density != other.density) return false
            if (layoutDirection != other.layoutDirection) return false
            if (canvas != other.canvas) return false
            if (size != other.size) return false
            return true
        }

        override fun hashCode(): Int {
            var result = density.hashCode()
            result = 31 * result + layoutDirection.hashCode()
            result = 31 * result + canvas.hashCode()
            result = 31 * result + size.hashCode()
            return result
        }
    }


    private val drawParams = DrawParams()


    override val density: Float
        get() = drawParams.getDensity().getDensity()

    override fun y(): Float = drawParams.getDensity().y()


    /**
     * Returns the scope's own instance, so setters called on it act on this scope directly.
     */
    fun getDrawParams(): DrawParams = drawParams

    /**
     * Inside the object expression, this refers to the anonymous d_2 instance, so the transform is
     * built from this context object itself.
     */
    private val drawContext: d_2 = object : d_2 {
        private val transform: f_2 = b_2.a(this)
    }

}
