/*
 * Draws a full grey ring and, over it, a green arc whose sweep is the stored progress as a share
 * of 360 degrees. setProgress clamps and stores the value and then invalidates, and onDraw reads
 * it back. The ring is sized to the smaller padded side so it fits the view. Both paints share one
 * stroke width set in the constructor, 12 dp converted to pixels.
 */
package com.quavidex.charge.weidge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Percentage ring: a grey track with the battery percentage (0..100) drawn over it clockwise from
 * the top. The number itself is shown by a separate TextView.
 */
public class CircleSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 12 dp to pixels: at a density of 2.0 the stroke is 24 px.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#68BD00"));
    }

    /**
     * Values outside 0..100 are drawn as 0 or 100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so half its width comes off the radius to keep the
        // outer edge inside the padding.
        float half = trackPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For a 200 x 160 px content area and a 24 px stroke, radius = 160 / 2 - 12 = 68.
        float radius = Math.min(width, height) / 2 - half;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (progress > 0) {
            // Starts at -90 degrees, the top; a progress of 75 gives a sweep of 360 * 75 / 100 =
            // 270 degrees. At 0 only the track is drawn.
            canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        }
    }
}
