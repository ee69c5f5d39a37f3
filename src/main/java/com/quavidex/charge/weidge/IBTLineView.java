/*
 * Turns two epoch-millisecond bounds and a list of timestamped percentages into a plotted chart.
 * setStartEndTextXs and setPoints parse text into startX, endX and the points list, and each call
 * invalidates the view. onDraw then maps time linearly between the inset left and right edges, and
 * percentage between bottom and top. Five grid lines mark 0 to 100 %, the two bounds are printed
 * as MM/dd in the default locale, and each point gets a dot while a Path joins the points in list
 * order. Until the bounds are set both are 0, so every point sits at the left edge.
 */
package com.quavidex.charge.weidge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Percentage-over-time chart of the IBT tester: a 0-100 % axis, the first and last day under the
 * time axis, and one point per "time-percentage" entry joined by a line.
 */
public class IBTLineView extends View {

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    private final float density;

    /**
     * Both bounds start at 0. Whenever endX is not greater than startX, the x mapping puts every
     * point at the left edge.
     */
    private long startX;
    private long endX;
    /**
     * Each entry is {time in ms, percentage}, oldest first.
     */
    private final List<long[]> points = new ArrayList<>();

    public IBTLineView(Context context) {
        this(context, null);
    }

    public IBTLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IBTLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.parseColor("#DDDDDD"));
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#757575"));
        textPaint.setTextSize(11 * density);
        linePaint.setColor(Color.parseColor("#1E88E5"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.parseColor("#1E88E5"));
    }

    /**
     * Start and end of the time axis, as epoch milliseconds in decimal text.
     */
    public void setStartEndTextXs(String start, String end) {
        // Long.parseLong throws NumberFormatException on text that is not decimal. If only end
        // fails, startX has already changed and no redraw is requested.
        startX = Long.parseLong(start);
        endX = Long.parseLong(end);
        invalidate();
    }

    /**
     * Each point is "time-percentage", e.g. "1700006400000-85", oldest first.
     */
    public void setPoints(String[] points) {
        // Clears first, so each call replaces the whole list; an empty array leaves no points and
        // draws no line.
        this.points.clear();
        for (String point : points) {
            // Only the first dash splits an entry. An entry without a dash gives -1, and
            // substring(0, -1) throws.
            int dash = point.indexOf('-');
            this.points.add(new long[]{Long.parseLong(point.substring(0, dash)), Long.parseLong(point.substring(dash + 1))});
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets are 36 dp on the left for the percentage labels, 12 dp on the right, 8 dp at the
        // top and 20 dp at the bottom for the dates.
        float left = getPaddingLeft() + 36 * density;
        float right = getWidth() - getPaddingRight() - 12 * density;
        float top = getPaddingTop() + 8 * density;
        float bottom = getHeight() - getPaddingBottom() - 20 * density;
        // Percentage grid and labels every 25 %.
        for (int p = 0; p <= 100; p += 25) {
            // For p = 25 with top 10 and bottom 210, y = 210 - 200 * 25 / 100 = 160.
            float y = bottom - (bottom - top) * p / 100;
            canvas.drawLine(left, y, right, y, gridPaint);
            // Labels start at the padded left edge and are lowered by a third of the text size, so
            // they sit near their grid line.
            canvas.drawText(p + "%", getPaddingLeft(), y + textPaint.getTextSize() / 3, textPaint);
        }
        float textY = getHeight() - getPaddingBottom() - 4 * density;
        canvas.drawText(dateFormat.format(new Date(startX)), left, textY, textPaint);
        String end = dateFormat.format(new Date(endX));
        // The end date is right-aligned by subtracting its measured width from the right edge.
        canvas.drawText(end, right - textPaint.measureText(end), textY, textPaint);

        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            long[] point = points.get(i);
            // A single point (start == end) sits at the start of the axis.
            float x = endX > startX ? left + (right - left) * (point[0] - startX) / (endX - startX) : left;
            // Percentages outside 0..100 are clamped, so 130 is drawn on the top line and -5 on
            // the bottom line.
            float y = bottom - (bottom - top) * Math.max(0, Math.min(100, point[1])) / 100f;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Dots are drawn inside the loop and the line after it, so the line is painted over
            // the dots.
            canvas.drawCircle(x, y, 3 * density, pointPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
