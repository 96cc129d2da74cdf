// Stand-in for ZLoading's ZLoadingView: a plain spinning arc while visible (no loading styles).
package com.zyao89.view.zloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ZLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    /**
     * Attributes such as z_type and z_color go only to View, so every instance draws the same blue
     * arc.
     */
    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#2196F3"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 10;
        paint.setStrokeWidth(stroke);
        float l = (getWidth() - size) / 2 + stroke, t = (getHeight() - size) / 2 + stroke;
        canvas.drawArc(l, t, l + size - 2 * stroke, t + size - 2 * stroke, angle, 270, false, paint);
        angle = (angle + 12) % 360;
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(40);
        }
    }
}
