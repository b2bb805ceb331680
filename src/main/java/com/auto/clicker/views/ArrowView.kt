package com.auto.clicker.views

import android.graphics.Canvas
import android.graphics.Path
import android.view.View

import com.auto.clicker.FloatingWindowService

import app.overlay.OverlayController

import kotlin.math.cos
import kotlin.math.sin

class ArrowView(private val arrowStyle: OverlayController, service: FloatingWindowService) : View(service) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制箭头主干线（保持长度归零效果）
        canvas.drawLine(0f, 0f, 0f, 0f, arrowStyle.paint)

        // 计算箭头方向
        val angle = Math.atan2(0f.toDouble(), 0f.toDouble()) // 方向角度
        // atan2(0, 0) is 0, so the head points along +x from a tip at the origin. With padding p,
        // the side ends fall near (-0.88p, 0.48p) and (-0.88p, -0.48p).
        val arrowAngle = 0.5 // 箭头张开角度（弧度）

        // 计算箭头两个侧线的端点坐标
        val leftX = 0f - cos(angle - arrowAngle).toFloat() * arrowStyle.arrowPadding
        val leftY = 0f - sin(angle - arrowAngle).toFloat() * arrowStyle.arrowPadding
        val rightX = 0f - cos(angle + arrowAngle).toFloat() * arrowStyle.arrowPadding
        val rightY = 0f - sin(angle + arrowAngle).toFloat() * arrowStyle.arrowPadding

        // 绘制箭头头部
        val path = Path().apply {
            moveTo(leftX, leftY)    // 左侧端点
            lineTo(0f, 0f)       // 箭头尖部
            lineTo(rightX, rightY)  // 右侧端点
        }
        canvas.drawPath(path, arrowStyle.paint)
    }
}
