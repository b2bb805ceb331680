/*
 * Draws a line from a start point to an end point, with a two-stroke arrowhead at the end, using
 * the OverlayController's paint and arrowPadding. updateCoordinates stores the points and redraws;
 * until the first call every point is (0, 0).
 */
package com.auto.clicker.views

import android.graphics.Canvas
import android.graphics.Path
import android.view.View

import com.auto.clicker.FloatingWindowService

import app.overlay.OverlayController

import kotlin.math.cos
import kotlin.math.sin

class ArrowView(private val arrowStyle: OverlayController, service: FloatingWindowService) : View(service) {

    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f

    /** Called by OverlayController (by reflection) whenever a swipe marker moves. */
    fun updateCoordinates(startX: Float, startY: Float, endX: Float, endY: Float) {
        this.startX = startX
        this.startY = startY
        this.endX = endX
        this.endY = endY
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制箭头主干线
        canvas.drawLine(startX, startY, endX, endY, arrowStyle.paint)

        // 计算箭头方向
        val angle = Math.atan2((endY - startY).toDouble(), (endX - startX).toDouble()) // 方向角度
        // Each side stroke runs back from the tip arrowPadding pixels, this many radians either
        // side of the shaft. With the end at (100, 0), a horizontal shaft and padding 20, the
        // strokes end near (82.4, 9.6) and (82.4, -9.6). If start equals end, atan2(0, 0) is 0, so
        // the head points along +x.
        val arrowAngle = 0.5 // 箭头张开角度（弧度）

        // 计算箭头两个侧线的端点坐标
        val leftX = endX - cos(angle - arrowAngle).toFloat() * arrowStyle.arrowPadding
        val leftY = endY - sin(angle - arrowAngle).toFloat() * arrowStyle.arrowPadding
        val rightX = endX - cos(angle + arrowAngle).toFloat() * arrowStyle.arrowPadding
        val rightY = endY - sin(angle + arrowAngle).toFloat() * arrowStyle.arrowPadding

        // 绘制箭头头部
        val path = Path().apply {
            moveTo(leftX, leftY)    // 左侧端点
            lineTo(endX, endY)       // 箭头尖部
            lineTo(rightX, rightY)  // 右侧端点
        }
        canvas.drawPath(path, arrowStyle.paint)
    }
}
