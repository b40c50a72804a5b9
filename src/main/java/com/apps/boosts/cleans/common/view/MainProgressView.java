/*
 * Draws a circular gauge made of four thin white rings, a circle of 72 dots that light up with
 * progress, a large percent figure and a smaller label below it. The constructor sets the paints
 * and defaults, and onSizeChanged derives the center and radius from the view size minus padding.
 * Every onDraw reads those values together with the ones the setters store, and each setter calls
 * invalidate so the next frame shows the change. Progress is counted in degrees of the dot circle,
 * and the percent text is set separately.
 */
package com.apps.boosts.cleans.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MainProgressView extends View {
    private int centerX;
    private int centerY;

    private Paint ringPaint;
    private TextPaint textPaint;

    private int padding;
    /**
     * Measured in degrees on the dot circle: a dot at angle d is lit when d < progress, so 0
     * lights none and 360 or more lights all 72.
     */
    private int progress;
    private int radius;

    private String label;
    private String percent;

    public MainProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    /**
     * Scales by the display density and truncates, so 5dp at density 2.75 gives 13 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    private void drawRings(Canvas canvas) {
        // Style and color are set again on every draw because drawTicks leaves the shared paint
        // filled and possibly dim.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setColor(Color.parseColor("#ffffffff"));

        // The four circles form two bands: with radius 100 and 5dp = 10 px, the outer band spans
        // 90 to 100 and the inner one spans 75 to 85.
        canvas.drawCircle(centerX,
                centerY,
                radius,
                ringPaint);

        canvas.drawCircle(centerX,
                centerY,
                radius - dpToPx(5),
                ringPaint);

        canvas.drawCircle(centerX,
                centerY,
                radius - radius / 4,
                ringPaint);

        canvas.drawCircle(centerX,
                centerY,
                (radius - radius / 4) + dpToPx(5),
                ringPaint);
    }

    private void drawTicks(Canvas canvas) {
        // Each dot is drawn at the top of the circle, at 7/8 of the radius, and then the canvas
        // turns 5 degrees clockwise about the center, so the 72 turns add up to 360. Example:
        // progress 12 lights the dots at 0, 5 and 10.
        for (int deg = 0; deg < 360; deg += 5) {
            if (deg < progress) {
                ringPaint.setColor(Color.parseColor("#ffffffff"));
            } else {
                ringPaint.setColor(Color.parseColor("#22ffffff"));
            }
            ringPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX,
                    centerY - radius * 7 / 8,
                    dpToPx(3),
                    ringPaint);

            canvas.rotate(5, centerX, centerY);
        }
    }

    private void drawLabels(Canvas canvas) {
        textPaint.setColor(Color.parseColor("#ffffffff"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                70,
                getResources().getDisplayMetrics()));

        // Centered by subtracting half the width measured at 70sp, with the baseline a tenth of
        // the radius below the center.
        canvas.drawText(percent,
                centerX - textPaint.measureText(percent) / 2,
                centerY + radius / 10,
                textPaint);

        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                20,
                getResources().getDisplayMetrics()));

        canvas.drawText("%",
                centerX + textPaint.measureText(percent) / 2 + radius / 5,
                centerY + radius / 10,
                textPaint);

        textPaint.setColor(Color.parseColor("#ccffffff"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                18,
                getResources().getDisplayMetrics()));

        canvas.drawText(label, centerX - textPaint.measureText(label) / 2,
                centerY + radius * 2 / 5,
                textPaint);
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#ffffffff"));
        ringPaint.setStrokeWidth(2);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);

        progress = 0;
        percent = "0";
        label = "-- / --";

        padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10,
                getResources().getDisplayMetrics());
    }

    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case (MeasureSpec.EXACTLY):
                break;
            case (MeasureSpec.AT_MOST):
                size = Math.min(200, size);
                break;
            case (MeasureSpec.UNSPECIFIED):
            default:
                size = 200;
                break;
        }

        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRings(canvas);
        drawLabels(canvas);
        // Ticks come last because they rotate the canvas, so the rings and labels are drawn before
        // any rotation.
        drawTicks(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = measureSize(widthMeasureSpec);
        int mHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Example: a 300 x 200 px view with 20 px padding gives center (150, 100) and radius 80.
        radius = (Math.min(w, h)) / 2 - padding;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * Takes dp. The radius is recomputed only in onSizeChanged, so the new padding changes the
     * ring size at the next size change.
     */
    public void setPadding(int padding) {
        this.padding = dpToPx(padding);
        invalidate();
    }

    public void setPercent(String percent) {
        this.percent = percent;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
