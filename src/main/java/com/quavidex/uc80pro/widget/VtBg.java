/*
 * Draws the static grid behind the voltage-time curve: horizontal and vertical rules 12dp apart, a
 * T label at the bottom right, a V label at the top left and voltage labels up the left side.
 * VtCurve maps 0.1V to two grid rows, so each voltage label sits on every second horizontal rule.
 * Sizes are recomputed from dp on every draw.
 */
package com.quavidex.uc80pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电压-时间背景
 */
public class VtBg extends View {
    private static final String TAG = VtBg.class.getSimpleName();
    private Context context;
    private int lineColor;
    private Paint linePaint;//TODO 实线画笔对象
    private Paint textPaint;//TODO 文字画笔对象
    /**
     * The labels run from bottom to top, and label i is placed 2 × i rows above the bottom rule.
     */
    private float[] yValue = {3.8f,3.9f,4.0f,4.1f,4.2f};

    public VtBg(Context context) {
        this(context,null);
    }

    public VtBg(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public VtBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context){
        this.lineColor = Color.parseColor("#FF5C39");

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dip2px(context,1 ));
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(lineColor);
        textPaint.setTextSize(dip2px(context, 14));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float interval = dip2px(context, 12);//TODO 小格宽度为12dp
        float coordenateLeft = dip2px(context, 26);//TODO 左原点
        float coordenateTop = dip2px(context, 16);//TODO 上原点
        float coordenateRight = getWidth() - dip2px(context, 9);//TODO 右侧point
        // The 20dp under the grid leaves room for the T label.
        float coordenateBottom = getHeight() - dip2px(context, 20);//TODO 下原点

        // Ten rules rise from coordenateBottom, so the top one is always 108dp above it, whatever
        // the view's height.
        for (int i = 0; i < 10; i++) { //TODO 画横线
            float y = coordenateBottom - i * interval;
            canvas.drawLine(coordenateLeft, y, coordenateRight, y, linePaint);
        }
        // Truncates to whole cells, and rules 0 to value − 1 are drawn. For a 300dp width this
        // leaves 265dp between the margins, which gives 22 rules, with the last at 26 + 21 × 12 =
        // 278dp.
        int value = (int) ((coordenateRight - coordenateLeft) / interval);
        for (int i = 0; i < value; i++) { //TODO 画竖线
            float x = coordenateLeft + i * interval;
            canvas.drawLine(x, coordenateTop, x, coordenateBottom, linePaint);
        }
        // Reset to 14dp because the scale labels below leave the paint at 11dp from the previous
        // draw.
        textPaint.setTextSize(dip2px(context, 14)); //TODO 画底部T
        Rect rect = new Rect();
        textPaint.getTextBounds("T",0, "T".length(),rect);
        float y = dip2px(context, 5)+ coordenateBottom ;
        // drawText takes a baseline. Subtracting rect.top, which is negative above the baseline,
        // puts the glyph's top at y, and subtracting rect.left aligns its left ink edge with the
        // given x.
        canvas.drawText("T", coordenateRight - rect.left, y - rect.top, textPaint);
        textPaint.getTextBounds("V",0, "V".length(),rect);
        float x = dip2px(context, 15);
        float y1 = dip2px(context, 5);

        canvas.drawText("V", x - rect.left, y1 - rect.top, textPaint);//TODO 画上方V
        textPaint.setTextSize(dip2px(context, 11));//TODO 画左侧数字刻度

        for (int i = 0; i <yValue.length; i++) { //TODO 画4.2V-3.8V
            String valueString = String.format("%.2f", yValue[i]);
            textPaint.getTextBounds(valueString, 0, valueString.length(), rect);
            // Holds the text height. Subtracting half of it centres each label on its rule, so for
            // i = 2 the label 4.00 is centred 48dp above coordenateBottom.
            int width = rect.bottom - rect.top;
            canvas.drawText(valueString, 0 - rect.left, coordenateBottom - i * interval * 2 - rect.top - width / 2, textPaint);//TODO 画每刻度值
        }
    }

    /**
     * Multiplies dp by the display density without rounding.
     */
    private float dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dipValue * scale);
    }
}
