/*
 * Draws a scale: a horizontal line across the middle of the view with short vertical ticks at the
 * left edge, centre and right edge, each running from a quarter of the height down to the middle.
 * onMeasure stores the spec sizes, and onDraw uses them for every coordinate.
 */
package com.misavo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sc.api.utils.Log;
import com.misavo.R;

public class LineView extends View{ 
    private int lineWidth = 10 ; 
    private Paint paint = null ;
    private int width,height;
    @SuppressWarnings("deprecation")
	public LineView(Context context, AttributeSet attrs) { 
        super(context, attrs); 
        paint = new Paint(Paint.DITHER_FLAG) ; 
        paint.setStyle(Paint.Style.FILL) ; 
        paint.setColor(getResources().getColor(R.color._f3f3f3));
        paint.setStrokeWidth(lineWidth) ; 
    } 
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		Log.D("View","widht="+width+";height="+height);
	}

    protected void onDraw(Canvas canvas) { 
        super.onDraw(canvas); 
        paint.setColor(getResources().getColor(R.color._f3f3f3));
        // Edge ticks are inset by half the 10-pixel stroke so the whole stroke stays inside the
        // bounds; a tick at x=0 would lose half its width to clipping.
        canvas.drawLine(lineWidth/2, (int) (height/4f), lineWidth/2, height/2, paint) ; 
        canvas.drawLine(width/2, (int) (height/4f), width/2, height/2, paint);
        canvas.drawLine(width-lineWidth/2, (int) (height/4f), width-lineWidth/2, height/2, paint) ;
        canvas.drawLine(0, height/2, width, height/2, paint) ;
        paint.setColor(getResources().getColor(R.color.mainButtonDisableColor));
    }

}
