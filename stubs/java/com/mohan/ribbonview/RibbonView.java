/*
 * Stand-in for com.mohan.ribbonview.RibbonView (the RibbonView library, which no registry here
 * serves). A TextView drawn on a ribbon: a band in the fill colour with a notch cut into its
 * right end. Only what the app calls: the XML constructor and setRibbonFillColor(int).
 */
package com.mohan.ribbonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class RibbonView extends TextView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path ribbon = new Path();

    public RibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setRibbonFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        ribbon.reset();
        ribbon.moveTo(0, 0);
        ribbon.lineTo(w, 0);
        ribbon.lineTo(w - h / 3f, h / 2f);
        ribbon.lineTo(w, h);
        ribbon.lineTo(0, h);
        ribbon.close();
        canvas.drawPath(ribbon, fillPaint);
        super.onDraw(canvas);
    }
}
