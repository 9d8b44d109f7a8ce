package com.selmedor.benny.animation.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.account.ColorTheme

/**
 * A row of swatches, one per ColorTheme in order. A tap selects one and tells each listener its
 * index, as (index, index); the selected swatch is drawn larger.
 */
class ColorDialView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    @JvmField val colorSelectListeners: MutableList<(Int, Int) -> Unit> = ArrayList()
    private val colors = ColorTheme.values().map { theme ->
        context.obtainStyledAttributes(theme.styleRes, ColorTheme.colorAttrs).run { getColor(0, 0).also { recycle() } }
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selected = -1

    fun setSelectedColorValue(index: Int) {
        selected = index
        invalidate()
    }

    fun selectColor(index: Int) {
        setSelectedColorValue(index)
        colorSelectListeners.toList().forEach { it(index, index) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && width > 0) {
            selectColor((event.x * colors.size / width).toInt().coerceIn(0, colors.size - 1))
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width.toFloat() / colors.size
        colors.forEachIndexed { i, color ->
            paint.color = color
            val radius = minOf(cell, height.toFloat()) / (if (i == selected) 2f else 3f)
            canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, paint)
        }
    }
}
