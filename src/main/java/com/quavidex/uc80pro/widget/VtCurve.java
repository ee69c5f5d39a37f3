package com.quavidex.uc80pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 电压-时间曲线界面
 */
public class VtCurve extends View {
    /**
     * Draws voltage samples as a line over VtBg. Its margins and 12dp cell must match VtBg's for
     * points to land on the grid.
     */
    private static final String TAG = VtCurve.class.getSimpleName();
    private Context context;
    private int lineColor;
    private Paint linePaint;

    float interval;
    float coordinateLeft;
    float coordinateTop;
    float coordinateRight;
    float coordinateBottom;

    private float[] yValue = {3.8f,3.9f,4.0f,4.1f,4.2f};

    private List<Float> datas = new ArrayList<>();
    int maxDataLength = 0;
    public VtCurve(Context context) {
        this(context,null);
    }

    public VtCurve(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public VtCurve(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context){
        this.lineColor = Color.parseColor("#FFFFFF");//TODO 直接重新设置成白色
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dip2px(context,1));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        updateGeometry();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGeometry();
    }

    // Geometry is set here, not in onDraw. Until the view has a size, interval and
    // maxDataLength are 0.
    private void updateGeometry() {
        interval = dip2px(context, 12);//TODO 小格宽度为12dp
        coordinateLeft = dip2px(context, 26);//TODO 左原点
        coordinateTop = dip2px(context, 16);//TODO 上原点
        coordinateRight = getWidth() - dip2px(context, 9);//TODO 右侧point
        coordinateBottom = getHeight() - dip2px(context, 20);//TODO 下原点
        maxDataLength = (int) ((coordinateRight - coordinateLeft) / interval);
        while (maxDataLength > 0 && datas.size() > maxDataLength) {
            datas.remove(0);
        }
        Log.e(TAG, "maxDataLength: "+maxDataLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // Pixels per volt, at two cells per 0.1V. At density 2.0 this is 48px / 0.1 = 480px per
        // volt, so 4.0V sits 96px above the bottom axis.
        float v = 2 * interval / (yValue[1] - yValue[0]);
        // Sample i is drawn i cells from the left. Fewer than two samples draw nothing.
        for (int i = 0; i < datas.size()-1; i++) { //TODO 每次都是从数据源队列的低0开始刷新，从左到右的顺序来显示
            float x1 = coordinateLeft + i * interval;
            float y1 = coordinateBottom - ((datas.get(i)) - yValue[0]) * v;//TODO 电压换算像素

            float x2 = coordinateLeft + (i + 1) * interval;
            float y2 = coordinateBottom - ((datas.get(i + 1)) - yValue[0]) * v;

            // Only the top is clamped. Values under 3.8V land below the axis.
            if(y1 < coordinateTop){
                y1 = coordinateTop;
            }
            if(y2 < coordinateTop){
                y2 = coordinateTop;
            }

            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            canvas.drawPath(path, linePaint);
        }
    }

    private float dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dipValue * scale);
    }

    public void addData(List<Float> data){
        if(data==null){
            return;
        }

        // Each call replaces the data, and only the last maxDataLength values remain. For example,
        // 40 values with a limit of 25 keep the last 25. While the limit is not yet known, every
        // value is kept and trimmed once the size is set.
        datas.clear();
        for (int i = 0; i < data.size(); i++) { //TODO 将传入的数据一一添加存放到队列中去，类似于队列的存储
            datas.add(data.get(i));
            if(maxDataLength > 0 && datas.size()>maxDataLength){
                datas.remove(0);
            }
        }
        // postInvalidate can be called from any thread.
        postInvalidate();//TODO 强制更新
    }
}
