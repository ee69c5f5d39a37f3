/*
 * Draws a fixed outline with one 1dp stroke: a frame made of top and bottom edges and two vertical
 * rules 36dp in from each side, and inside it a raised tab whose corners are quarter arcs joined
 * by straight lines, with a second line below it. Every size is a dp value converted by dip2px
 * while drawing, so only the view's width and height move the shapes. The only state is the paint
 * built once in init and the context kept for those conversions.
 */
package com.quavidex.uc80pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MiddleBg extends View {
    private static final String TAG = MiddleBg.class.getSimpleName();
    /**
     * Kept so that onDraw can convert its dp sizes through dip2px on every draw.
     */
    private Context context;
    private int lineColor;
    private Paint linePaint;

    public MiddleBg(Context context) {
        this(context,null);
    }

    public MiddleBg(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MiddleBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context){
        this.lineColor = Color.parseColor("#FF5C39");
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        // The stroke width scales with density, so at density 2.0 it is 2px.
        linePaint.setStrokeWidth(dip2px(context,1 * 1));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float coordinateLeft;
        float coordinateRight;

        float coordinateTop = 0;
        // The edges sit exactly at 0 and at getHeight(), and a stroke is centred on its line, so
        // half of each edge's width lies outside the view.
        float coordinateBottom = getHeight();
        coordinateLeft = dip2px(context, 36 * 1);
        coordinateRight = getWidth() - dip2px(context, 36 * 1);
        canvas.drawLine(0, coordinateTop, getWidth(), coordinateTop, linePaint);
        canvas.drawLine(0, coordinateBottom, getWidth(), coordinateBottom, linePaint);
        canvas.drawLine(coordinateLeft, coordinateTop, coordinateLeft, coordinateBottom, linePaint);
        canvas.drawLine(coordinateRight, coordinateTop, coordinateRight, coordinateBottom, linePaint);

        //画顶部最左侧
        float leftTopLineX = coordinateLeft + dip2px(context, 144 * 1);
        float leftTopLineY = coordinateTop + dip2px(context, 6 * 1);
        // With an 11dp radius, the top line starts 191dp from the left edge (36 + 144 + 11) and
        // ends 191dp from the right, so it has positive length only when the view is wider than
        // 382dp.
        float leftTopLineR = dip2px(context, 11 * 1);
        // Angles run clockwise from the positive x axis, so start 180 with sweep 90 is the
        // upper-left quarter of a circle centred at (leftTopLineX + 11dp, 17dp), running from its
        // left point up to its top point, where the top line begins.
        canvas.drawArc(new RectF(leftTopLineX,leftTopLineY,leftTopLineX + 2 * leftTopLineR,leftTopLineY + 2 * leftTopLineR),180,90,false,linePaint);
        //画顶部最右侧
        float rightTopLineX = coordinateRight - dip2px(context, 144 * 1);
        float rightTopLineY = coordinateTop + dip2px(context, 6 * 1);
        float rightTopLineR = dip2px(context, 11 * 1);
        // Start 270 with sweep 90 is the upper-right quarter, so the box lies to the left of
        // rightTopLineX and the arc ends on that vertical.
        canvas.drawArc(new RectF(rightTopLineX - 2 * rightTopLineR,rightTopLineY,rightTopLineX,rightTopLineY + 2 * rightTopLineR),270,90,false,linePaint);
        //画顶部中间线
        canvas.drawLine(leftTopLineX + leftTopLineR, leftTopLineY, rightTopLineX - rightTopLineR, rightTopLineY, linePaint);
        //画左侧弧形
        float leftLineX = leftTopLineX;
        // The tab's sides run 80dp down from the top line, so its base lies 86dp below the view's
        // top.
        float leftLineY = leftTopLineY + dip2px(context, 80 * 1);
        float leftLineR = dip2px(context, 11 * 1);
        // The lower-right quarter is centred 11dp left of the side, and it turns the vertical at
        // leftLineX into a horizontal run heading outward at 86dp.
        canvas.drawArc(new RectF(leftLineX - 2 * leftLineR,leftLineY - 2 * leftLineR,leftLineX,leftLineY),0,90,false,linePaint);
        //画左侧中间线
        canvas.drawLine(leftLineX,leftTopLineY + leftTopLineR,leftLineX,leftLineY - leftLineR,linePaint);
        //画右侧弧形
        float rightLineX = rightTopLineX;
        float rightLineY = rightTopLineY + dip2px(context, 80 * 1);
        float rightLineR = dip2px(context, 11 * 1);
        // The lower-left quarter mirrors the left corner, turning the right side outward toward
        // coordinateRight.
        canvas.drawArc(new RectF(rightLineX,rightLineY - 2 * rightLineR,rightLineX + 2 * rightLineR,rightLineY),90,90,false,linePaint);
        //画右侧中间线
        canvas.drawLine(rightLineX,rightTopLineY + rightTopLineR,rightLineX,rightLineY - rightLineR,linePaint);
        //画左底部弧形
        float leftBottomLineX = coordinateLeft;
        float leftBottomLineY = leftLineY;
        // The outer corners use a smaller 8dp radius.
        float leftBottomLineR = dip2px(context, 8 * 1);
        // The upper-left quarter is centred at (coordinateLeft + 8dp, 94dp) and bends up from the
        // left rule into the base line at 86dp.
        canvas.drawArc(new RectF(leftBottomLineX,leftBottomLineY,leftBottomLineX + 2 * leftBottomLineR,leftBottomLineY + 2 * leftBottomLineR),180,90,false,linePaint);
        //画左底部中间线
        canvas.drawLine(leftBottomLineX + leftBottomLineR,leftBottomLineY,leftLineX - leftLineR,rightLineY,linePaint);

        //画右底部弧形
        float rightBottomLineX = coordinateRight;
        float rightBottomLineY = rightLineY;
        float rightBottomLineR = dip2px(context, 8 * 1);
        // The upper-right quarter mirrors the left outer corner against coordinateRight.
        canvas.drawArc(new RectF(rightBottomLineX - 2 * rightBottomLineR,rightBottomLineY,rightBottomLineX,rightBottomLineY + 2 * rightBottomLineR),270,90,false,linePaint);
        //画右底部中间线
        canvas.drawLine(rightLineX + leftLineR,rightBottomLineY,rightBottomLineX - rightBottomLineR,rightBottomLineY,linePaint);

        //画左薄弧形
        float leftCurveX = coordinateLeft;
        // The lower line lies 26dp under the base, at 112dp from the top.
        float leftCurveY = leftLineY + dip2px(context, 26 * 1);
        float leftCurveR = dip2px(context, 8 * 1);
        // Start 90 with sweep 90 is the lower-left quarter, so this corner curves down from the
        // left rule at 104dp into the line at 112dp, the opposite turn to the arc above it.
        canvas.drawArc(new RectF(leftCurveX,leftCurveY - leftCurveR * 2,leftCurveX + leftCurveR * 2,leftCurveY),90,90,false,linePaint);

        //画右薄弧形
        float rightCurveX = coordinateRight;
        float rightCurveY = rightLineY + dip2px(context, 26 * 1);
        float rightCurveR = dip2px(context, 8 * 1);
        canvas.drawArc(new RectF(rightCurveX - rightCurveR * 2,rightCurveY - rightCurveR * 2,rightCurveX,rightCurveY),0,90,false,linePaint);
        //画中间直线
        canvas.drawLine(coordinateLeft + leftCurveR,leftCurveY,rightCurveX - rightCurveR,rightCurveY,linePaint);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FF0D0D"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
    }

    /**
     * Multiplies by the display density without rounding, so at density 2.0, 36dp gives 72px.
     */
    private float dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dipValue * scale);
    }

}
