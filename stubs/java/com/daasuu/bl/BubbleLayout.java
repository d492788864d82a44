// Stand-in for the BubbleLayout library (com.daasuu.bl), which no registry serves: a FrameLayout
// that draws a rounded light-grey bubble with an upward arrow whose tip is at setArrowPosition(x).
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowHeight;
    private final float arrowWidth;
    private final float radius;
    private float arrowPosition;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrowHeight = 8 * density;
        arrowWidth = 16 * density;
        radius = 8 * density;
        arrowPosition = 24 * density;
        int padding = Math.round(12 * density);
        setPadding(padding, padding + Math.round(arrowHeight), padding, padding);
        paint.setColor(Color.rgb(0xEC, 0xEF, 0xF1));
        setWillNotDraw(false);
    }

    /** Puts the arrow's tip at x pixels from the bubble's left edge. */
    public void setArrowPosition(float x) {
        arrowPosition = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, arrowHeight, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        path.moveTo(arrowPosition - arrowWidth / 2, arrowHeight);
        path.lineTo(arrowPosition, 0);
        path.lineTo(arrowPosition + arrowWidth / 2, arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
