/*
 * Keeps one boolean, opened, which onDraw turns into the track colour and the knob side. Taps
 * arrive in performClick, and with a listener set the state is left unchanged there. onMeasure
 * asks for 52 x 32 dp unless the parent's constraints decide otherwise.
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
 * On/off toggle drawn as a rounded track with a round knob. A tap asks the listener to turn it on
 * or off (toggleToOn when off, toggleToOff when on); the listener commits the state with
 * setOpened. Without a listener a tap flips the state itself.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#68BD00");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets touches reach performClick even when no OnClickListener is set.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Does not call the listener, so a listener can commit the state here without triggering
        // itself again.
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener first, and its result is returned. The
        // toggle logic below runs either way.
        boolean handled = super.performClick();
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 52 x 32 dp unless the spec is EXACTLY or an AT_MOST limit is smaller;
        // at density 2 the size is 104 x 64 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius from the chosen end. For a height of 64 px, the knob
        // radius is 32 - 6.4 = 25.6 px.
        float knobX = opened ? width - radius : radius;
        canvas.drawCircle(knobX, radius, radius - height / 10, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
