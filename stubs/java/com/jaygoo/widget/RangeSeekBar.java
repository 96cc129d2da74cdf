// Stand-in for Jay-Goo RangeSeekBar: a bar with two thumbs choosing a range between min and max.
// Dragging a thumb (or setProgress) reports the new range to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min, max = 100, left, right = 100;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    /**
     * The XML attributes go only to View, so the library's rsb_ attributes (such as range, mode
     * and colours) have no effect here. The bar is always in two-thumb range mode with fixed
     * colours.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(left, right);
    }

    public void setProgress(float leftValue, float rightValue) {
        update(leftValue, rightValue, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void update(float l, float r, boolean fromUser) {
        left = Math.max(min, Math.min(l, max));
        right = Math.max(left, Math.min(r, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float xOf(float value) {
        float r = radius();
        return r + (max > min ? (value - min) / (max - min) : 0) * (getWidth() - 2 * r);
    }

    private float valueAt(float x) {
        float r = radius();
        return min + Math.max(0, Math.min(1, (x - r) / (getWidth() - 2 * r))) * (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() <= 0) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(left)) <= Math.abs(event.getX() - xOf(right));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    update(Math.min(value, right), right, true);
                } else {
                    update(left, Math.max(value, left), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, r = radius();
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.parseColor("#D6D6D6"));
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        paint.setColor(Color.parseColor("#2196F3"));
        canvas.drawLine(xOf(left), cy, xOf(right), cy, paint);
        canvas.drawCircle(xOf(left), cy, r, paint);
        canvas.drawCircle(xOf(right), cy, r, paint);
    }
}
