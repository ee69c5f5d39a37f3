/*
 * Custom view that draws a horizontal battery: an outlined rounded rectangle, a fill whose width
 * follows percent from the left, and seven text rows, four left-aligned on the left and three
 * right-aligned on the right. Callers update it through ChargeViewUpdateInterface. setPercent and
 * setText redraw at once, while setColor waits for the next redraw.
 */
package com.quavidex.uc80pro.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ChargeLandscape extends View implements ChargeViewUpdateInterface {

    private static final String TAG = ChargeLandscape.class.getSimpleName();

    private Context context;
    private Paint bgRectPaint;
    private float bgRectSideWidth;
    private float bgRectCorner;

    private Paint chargePaint;
    private Paint textPaint;

    private float percent = 0;
    /**
     * Seven empty strings, so onDraw can index rows 0 to 6 before setText is called.
     */
    private String[] text = {"", "", "", "", "", "", ""};

    public ChargeLandscape(Context context) {
        this(context, null);
    }

    public ChargeLandscape(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeLandscape(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        bgRectSideWidth = dip2px(context, 3);
        bgRectPaint = new Paint();
        bgRectPaint.setColor(Color.parseColor("#FF5C39"));
        bgRectPaint.setStrokeWidth(bgRectSideWidth);
        bgRectPaint.setStyle(Paint.Style.STROKE);
        bgRectCorner = dip2px(context, 3);

        chargePaint = new Paint();
        chargePaint.setColor(Color.parseColor("#68BD00"));
        chargePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setTextSize(dip2px(context, 11));
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width keeps the outline
        // inside the view; at density 2 the 3dp stroke is 6px and the inset is 3px.
        RectF bgRectF = new RectF(
                0 + bgRectSideWidth / 2,
                0 + bgRectSideWidth / 2,
                getWidth() - bgRectSideWidth / 2,
                getHeight() - bgRectSideWidth / 2);
        canvas.drawRoundRect(bgRectF, bgRectCorner, bgRectCorner, bgRectPaint);

        // 充电进度
        float maxChargeRectW = getWidth() - dip2px(context, 5) * 2;
        // The fill spans the width less a 5dp margin on each side, scaled by percent out of 100. A
        // width of 300px at density 2 gives a 280px maximum, and 50 percent puts the right edge at
        // 10 + 140 = 150px.
        float cL = dip2px(context, 5);
        float cT = dip2px(context, 5);
        float cR = cL + percent / 100 * maxChargeRectW;
        float cB = getHeight() - dip2px(context, 5);
        RectF chargeRectF = new RectF(cL, cT, cR, cB);
        canvas.drawRect(chargeRectF, chargePaint);

        // 文字：左侧 4 行，右侧 3 行
        float textX = dip2px(context, 11);
        float textY = dip2px(context, 8);
        float textH = dip2px(context, 15);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < 4; i++) {
            Rect rect = new Rect();
            // Bounds are relative to the baseline with a negative top, so subtracting rect.top
            // places the text's top edge at the row's y, and subtracting rect.left lines the ink
            // up with textX.
            textPaint.getTextBounds(text[i], 0, text[i].length(), rect);
            canvas.drawText(text[i], textX - rect.left, textY + i * textH - rect.top, textPaint);
        }
        float textRX = getWidth() - dip2px(context, 11);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 4; i < 7; i++) {
            Rect rect = new Rect();
            textPaint.getTextBounds(text[i], 0, text[i].length(), rect);
            // Text is right-aligned, so textRX marks where it ends; the row index restarts at 0,
            // so the right rows line up with the first three left rows.
            canvas.drawText(text[i], textRX, textY + (i - 4) * textH - rect.top, textPaint);
        }
    }

    private float dip2px(Context context, float dipValue) {
        Resources r = context.getResources();
        float m = r.getDisplayMetrics().density;
        return dipValue * m;
    }

    @Override
    public void setColor(int color) {
        chargePaint.setColor(color);
    }

    @Override
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void setText(String[] s) {
        // Any other length is logged and ignored, keeping the old text; the array is kept by
        // reference, not copied.
        if (s == null || s.length != 7) {
            Log.e(TAG, "length must be 7");
            return;
        }
        text = s;
        invalidate();
    }
}
