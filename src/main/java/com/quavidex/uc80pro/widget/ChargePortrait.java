/*
 * Custom view that draws an upright battery: two terminal ears above a rounded outline body, a
 * fill that rises from the bottom by percent, and nine left-aligned text rows. Each ear is two
 * quarter arcs, a top line and two short side lines, with its bottom left open. The ears and text
 * sit at fixed dp offsets scaled by screen density, while the body and fill follow the view's
 * size. setPercent and setText redraw at once, while setColor waits for the next redraw.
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

public class ChargePortrait extends View implements ChargeViewUpdateInterface {

    private static final String TAG = ChargePortrait.class.getSimpleName();

    private Context context;

    private Paint bgRectPaint;
    private float bgRectSideWidth;
    private float bgRectCorner;

    private Paint chargePaint;
    private Paint textPaint;

    private Paint earRectPaint;

    private float percent = 0;
    /**
     * Nine empty strings, so onDraw can index every row before setText is called.
     */
    private String[] text = {"", "", "", "", "", "", "", "", ""};

    public ChargePortrait(Context context) {
        this(context, null);
    }

    public ChargePortrait(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargePortrait(Context context, AttributeSet attrs, int defStyleAttr) {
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

        earRectPaint = new Paint();
        earRectPaint.setColor(Color.parseColor("#FF5C39"));
        earRectPaint.setStrokeWidth(bgRectSideWidth);
        earRectPaint.setStyle(Paint.Style.STROKE);
        // Round caps smooth the joints where the ear arcs meet the straight lines.
        earRectPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 左侧电池耳
        float t = dip2px(context, 14);
        float r = dip2px(context, 8);
        float rdp = dip2px(context, 6);
        // 左上圆角
        RectF arcRectLeft = new RectF(t, r, t + rdp * 2, r + rdp * 2);
        canvas.drawArc(arcRectLeft, 180, 90, false, earRectPaint);
        // 右上圆角
        float tr = t + dip2px(context, 17);
        // The ear is 17dp wide, and this arc sweeps from 270 to 360, giving the top-right quarter.
        RectF arcRectRight = new RectF(tr - rdp * 2, r, tr, r + rdp * 2);
        canvas.drawArc(arcRectRight, 270, 90, false, earRectPaint);
        // 顶边
        canvas.drawLine(t + rdp, r, tr - rdp, r, earRectPaint);
        // 两侧竖线
        float vt = r + rdp;
        float vb = r + dip2px(context, 12);
        canvas.drawLine(t, vt, t, vb, earRectPaint);
        canvas.drawLine(tr, vt, tr, vb, earRectPaint);

        // 右侧电池耳
        t = tr + dip2px(context, 26);
        // 左上圆角
        arcRectLeft = new RectF(t, r, t + rdp * 2, r + rdp * 2);
        // The second ear repeats the first 26dp to the right of its right edge, reusing r, rdp, vt
        // and vb so both ears line up.
        canvas.drawArc(arcRectLeft, 180, 90, false, earRectPaint);
        // 右上圆角
        tr = t + dip2px(context, 17);
        arcRectRight = new RectF(tr - rdp * 2, r, tr, r + rdp * 2);
        canvas.drawArc(arcRectRight, 270, 90, false, earRectPaint);
        // 顶边
        canvas.drawLine(t + rdp, r, tr - rdp, r, earRectPaint);
        // 两侧竖线
        canvas.drawLine(t, vt, t, vb, earRectPaint);
        canvas.drawLine(tr, vt, tr, vb, earRectPaint);

        // 电池外框
        RectF bgRectF = new RectF(
                0 + bgRectSideWidth / 2,
                dip2px(context, 23) + bgRectSideWidth / 2,
                getWidth() - bgRectSideWidth / 2,
                getHeight() - bgRectSideWidth / 2);
        canvas.drawRoundRect(bgRectF, bgRectCorner, bgRectCorner, bgRectPaint);

        // 充电进度，自下而上
        float ct = 0 + dip2px(context, 23) + bgRectSideWidth + dip2px(context, 1);
        // ct is the fill's top when full: 23dp for the ears plus the whole stroke and a 1dp gap.
        // At density 2 and a height of 400px, ct = 46 + 6 + 2 = 54 and the maximum height is 400 -
        // 10 - 54 = 336. At 25 percent, cT = 54 + 0.75 × 336 = 306, leaving an 84px fill.
        float maxChargeRectH = getHeight() - dip2px(context, 5) - ct;
        float cL = dip2px(context, 6);
        float cT = ct + (100 - percent) / 100 * maxChargeRectH;
        float cR = getWidth() - dip2px(context, 6);
        float cB = getHeight() - dip2px(context, 5);
        RectF chargeRectF = new RectF(cL, cT, cR, cB);
        canvas.drawRect(chargeRectF, chargePaint);

        // 文字
        float textX = dip2px(context, 9);
        // Rows start 7dp below ct and step down by 14dp, so the ninth row's top lies 119dp below
        // ct.
        float textY = ct + dip2px(context, 7);
        float textH = dip2px(context, 14);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < 9; i++) {
            Rect rect = new Rect();
            textPaint.getTextBounds(text[i], 0, text[i].length(), rect);
            canvas.drawText(text[i], textX - rect.left, textY + i * textH - rect.top, textPaint);
        }
    }

    private float dip2px(Context context, float dipValue) {
        Resources r = context.getResources();
        float m = r.getDisplayMetrics().density;
        return dipValue * m;
    }

    @Override
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void setColor(int color) {
        chargePaint.setColor(color);
    }

    @Override
    public void setText(String[] s) {
        // Any other length is logged and ignored, keeping the old text; the array is kept by
        // reference.
        if (s == null || s.length != 9) {
            Log.e(TAG, "length must be 9");
            return;
        }
        text = s;
        invalidate();
    }
}
