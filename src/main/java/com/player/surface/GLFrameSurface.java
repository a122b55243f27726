/*
 * Shows frames drawn by a GlRenderer and turns touches into tap and fling callbacks or, with zoom
 * enabled, pinch-zoom and pan commands on that renderer. Each event goes first to a
 * GestureDetector. Events it does not claim reach the zoom code, which converts pixel movement
 * into the renderer's normalized units. That code keeps the scale within 1..2 and the translation
 * within plus or minus (scale - 1). setRenderer must be called before the view is attached or
 * touched, since both use the renderer.
 */
package com.player.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GLFrameSurface extends GLSurfaceView{
	private GestureDetector mGesture;

	GestureDetector.SimpleOnGestureListener mGestureListener;
	private GlRenderer mRenderer;

    public GLFrameSurface(Context context) {
        super(context);
        init(context);
    }

    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

	private void init(Context context) {
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true at scale 1 marks ACTION_DOWN as handled, so onTouchEvent returns
                // early and that down never sets the pan anchor; once zoomed, downs fall through
                // to the zoom code.
                return mRenderer.getScale() == 1 ? true : false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if(mRenderer.getScale() == 1 && mGestureListener != null) {
                    return mGestureListener.onDoubleTap(e);
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if(mGestureListener != null) {
                    return mGestureListener.onSingleTapConfirmed(e);
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if(mRenderer.getScale() == 1 && mGestureListener != null) {
                    return mGestureListener.onFling(e1, e2, velocityX, velocityY);
                }
                return false;
            }
        });
	}
	
	public void setOnGestureListener(GestureDetector.SimpleOnGestureListener listener) {
		this.mGestureListener = listener;
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Frames are drawn only on requestRender, which the renderer calls on each data or
        // transform change; GLSurfaceView accepts this call only after setRenderer.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Overload that also keeps the renderer for the gesture code, which reads its scale and
     * translation without a null check.
     */
    public void setRenderer(GlRenderer renderer) {
        super.setRenderer(renderer);

        mRenderer = renderer;
    }

    private int screenWidth;
    private int screenHeigh;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Kept so pan distances in pixels can be converted to normalized units.
        screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        screenHeigh = MeasureSpec.getSize(heightMeasureSpec);
	}

    //缩放
    boolean enableZoom = false;
    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
    }

    float first_x;
    float first_y;

    float oldDist;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        if(mGesture.onTouchEvent(event)) {
            return true;
        }

        if(!enableZoom) {
            return super.onTouchEvent(event);
        }

        int touchCount = event.getPointerCount();
        int action = event.getAction();

        if(touchCount == 1) {
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    first_x = event.getX(0);
                    first_y = event.getY(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float lastx = event.getX();
                    float lasty = event.getY();

                    float tempx = lastx - first_x;
                    // Screen y grows downward while GL y grows upward, so the vertical delta is
                    // negated.
                    float tempy = - (lasty - first_y);

                    // The view spans 2 normalized units, so for example a 540 px drag on a 1080 px
                    // wide view gives dx = 1.0.
                    float dx = tempx / screenWidth * 2;
                    float dy = tempy / screenHeigh * 2;

                    float scale = mRenderer.getScale();

                    // Translation is held within plus or minus (scale - 1) so the enlarged image
                    // never uncovers a view edge. For example, at scale 1.5 a step that would pass
                    // 0.5 is cut to 0.5 - trans_x. At scale 1, each step is cut back to zero
                    // translation.
                    float max = scale - 1;
                    float temp_TX = mRenderer.getTransX() + dx;
                    float temp_TY = mRenderer.getTransY() + dy;

                    dx = temp_TX < -Math.abs(max) ? -Math.abs(max) - mRenderer.getTransX() : dx;
                    dx = temp_TX > Math.abs(max)  ?  Math.abs(max) - mRenderer.getTransX() : dx;

                    dy = temp_TY < -Math.abs(max) ? -Math.abs(max) - mRenderer.getTransY() : dy;
                    dy = temp_TY > Math.abs(max)  ?  Math.abs(max) - mRenderer.getTransY() : dy;

                    mRenderer.transBy(dx, dy);

                    // Moving the anchor makes each move add only the delta since the previous
                    // event.
                    first_x = event.getX();
                    first_y = event.getY();
                    break;
            }
        }

        if(touchCount == 2) {
            switch(action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    first_x = event.getX(0);
                    first_y = event.getY(0);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                            + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newDist = (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                            + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));

                    // oldDist is set only on ACTION_POINTER_DOWN, so each move compares against
                    // the starting spread and adds to the scale again. For example, 200 px spread
                    // to 300 px gives ratio 1.5 and adds 0.05 per move.
                    float scale = newDist / oldDist;
                    float add = 0.1f * (scale - 1);

                    // Holds the scale within 1..2; for example, at 1.98 an add of 0.05 is cut to
                    // 0.02.
                    add = (mRenderer.getScale() + add >= 2) ? 2 - mRenderer.getScale() : add;
                    add = (mRenderer.getScale() + add <= 1) ? 1 - mRenderer.getScale() : add;
                    // Translation is re-clamped to the new scale's bounds before scaling, so
                    // zooming out pulls the image back inside the view.
                    float max = mRenderer.getScale() + add - 1;
                    float trans_x = mRenderer.getTransX();
                    float trans_y = mRenderer.getTransY();
                    trans_x = trans_x < -Math.abs(max) ? -Math.abs(max) : trans_x;
                    trans_x = trans_x > Math.abs(max)  ?  Math.abs(max) : trans_x;

                    trans_y = trans_y < -Math.abs(max) ? -Math.abs(max) : trans_y;
                    trans_y = trans_y > Math.abs(max)  ?  Math.abs(max) : trans_y;

                    mRenderer.transTo(trans_x, trans_y);
                    mRenderer.scaleBy(add);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Compared with the unmasked action, this means the pointer at index 1 is
                    // lifting, so the finger at index 0 remains. The remaining finger becomes the
                    // pan anchor, so panning resumes without a jump.
                    if(MotionEvent.ACTION_POINTER_2_UP == action) {
                        first_x = event.getX(0);
                        first_y = event.getY(0);
                    } else {
                        first_x = event.getX(1);
                        first_y = event.getY(1);
                    }
                    break;
            }
        }
		
		return true;
	}
	
}
