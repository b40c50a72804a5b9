/*
 * Paints a progress dial: a solid blue disk, a light blue track around it, a white arc whose
 * length follows progress, and yellow knobs at both ends of the arc. All sizes are fixed pixel
 * values, and the geometry is recomputed from the current width and height on every draw.
 */
package com.apps.boosts.cleans.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class QuickCleanBgView extends View {
    private float thumbWidth = 10;
    private float arcWidth = 20;
    private float knobRadius = 15;
    private float margin = 30;
    private Paint paint;
    RectF arcRect;
    /**
     * Sweep angle in degrees, measured clockwise from 12 o'clock.
     */
    private float progress = 30;

    public QuickCleanBgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        arcRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        // Keeps the outer edge of the track stroke margin px inside the shorter side; for a view
        // 400 px wide, 200 - 10 - 30 = 160.
        float radius = Math.min(getWidth(), getHeight()) / 2 - arcWidth / 2 - margin;

        //draw circle
        paint.setColor(0xFF0369FF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(
                centerX,
                centerY,
                radius - arcWidth / 2,
                paint
        );

        //draw base arc
        canvas.save();
        // Rotating by -90 puts angle 0 at 12 o'clock, so both arcs and both knobs are placed from
        // the top. The restore at the end undoes the rotation.
        canvas.rotate(-90, centerX, centerY);
        paint.setColor(0xFF81B4FF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth);
        arcRect.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );


        //draw background arc
        canvas.drawArc(arcRect,
                progress,
                360,
                false,
                paint
        );

        //draw progress arc
        paint.setColor(0xFFFFFFFF);
        // The track was drawn with a 360 degree sweep, so it is a full circle whatever its start
        // angle, and this white arc covers its first progress degrees.
        canvas.drawArc(arcRect,
                0,
                progress,
                false,
                paint
        );


        //draw start knob ball
        paint.setStrokeWidth(thumbWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(
                centerX + radius,
                centerY,
                knobRadius,
                paint
        );

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFCF00);
        canvas.drawCircle(
                centerX + radius,
                centerY,
                knobRadius - thumbWidth / 2,
                paint
        );


        //draw knob ball
        float ballX = (float) (centerX + radius * Math.cos(progress * Math.PI / 180));
        // Uses the same angle as the arc end in the rotated frame. Progress 90 gives (centerX,
        // centerY + radius), which appears at 3 o'clock on screen.
        float ballY = (float) (centerY + radius * Math.sin(progress * Math.PI / 180));

        paint.setStrokeWidth(thumbWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(ballX,
                ballY,
                knobRadius,
                paint
        );

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFCF00);
        canvas.drawCircle(ballX,
                ballY,
                knobRadius - thumbWidth / 2,
                paint
        );

        canvas.restore();

    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
