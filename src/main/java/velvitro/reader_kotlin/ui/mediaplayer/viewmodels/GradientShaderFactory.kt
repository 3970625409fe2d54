/*
 * Supplies a top-to-bottom linear gradient shader, rebuilt for the drawable's height on each
 * resize.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

class GradientShaderFactory internal constructor(private val startColor: Int, private val endColor: Int) : ShapeDrawable.ShaderFactory() {
    override fun resize(width: Int, height: Int): Shader {
        // Holds startColor to 3%, blends to endColor by 25%, keeps it to 37%, returns to
        // startColor by 70%; height 200 gives solid endColor from y=50 to y=74.
        val positions = floatArrayOf(0f, 0.03f, 0.25f, 0.37f, 0.7f, 1f)
        val colors = intArrayOf(startColor, startColor, endColor, endColor, startColor, startColor)
        return LinearGradient(0f, 0f, 0f, height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
    }
}
