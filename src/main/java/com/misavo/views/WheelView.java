/*
 * Draws a round direction pad with four arrow images and a centre knob, and turns touches into
 * direction codes sent to a HandleCallback. A press that starts on an arrow's enlarged hit area
 * gives one step code on release, unless the finger leaves that area first. A press that starts on
 * the centre knob makes it a joystick: the knob follows the finger within a limited circle, the
 * touch angle picks a direction sector, and holding one sector for DRAG_VALIDATE_TIME starts a
 * scan through a delayed Handler message, later ended by a stop code. doDraw recomputes all
 * geometry and images from the view size and the touch-state fields, and onTouchEvent hit-tests
 * against the rectangles the last frame left behind.
 */
package com.misavo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import com.sc.api.utils.Log;
import com.misavo.R;

public class WheelView extends View {
    private Context context;
    /**
     * Fallback for the wheelColor attribute; only the attribute constructor uses it, and the
     * one-argument constructor leaves bgColor at 0, which is fully transparent.
     */
    private int defaultBgColor = Color.parseColor("#F6F6F6");
    /**
     * bigCirclePaint fills the pad background and midCirclePaint draws the knob, both set once in
     * init.
     */
    Paint bigCirclePaint, midCirclePaint;
    /**
     * Derived from the view size on every frame in doDraw; onTouchEvent reads whatever the last
     * frame computed, so all of them are 0 until the first draw.
     */
    int paddArrow, minRaduisNor, minRaduisPressS, minRaduisPress, raduis;
    /**
     * Knob centre in view pixels, set by onTouchEvent while the knob is held and reset to the pad
     * centre by doDraw otherwise.
     */
    int moveX, moveY;
    private int bgColor;
    private HandleCallback mHandleCb;
    private Drawable norDrawable;
    private Drawable pressDrawable;
    Bitmap bmpLeft, bmpUp, bmpRight, bmpDown;
    /**
     * mLeftRect, mUpRect, mRightRect and mDownRect are where each arrow bitmap is drawn; mLRect,
     * mURect, mRRect and mDRect are those boxes grown by paddArrow on each side and serve as tap
     * hit areas; mMidRect is where a press grabs the knob.
     */
    Rect mLeftRect, mUpRect, mRightRect, mDownRect, mLRect, mURect, mRRect,
            mDRect, mMRect, mMidRect;

    final int MOVE_DRAG = 100;
    /**
     * True once the delayed MOVE_DRAG message has fired for the current hold; cleared on leaving a
     * sector, on release and on cancel.
     */
    boolean isDragMove;
    /**
     * The no-argument Handler posts to the looper of the thread that built the view; a MOVE_DRAG
     * message arrives only after the finger has stayed in one sector for the hold time, and maps
     * clickMove to the matching scan code.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MOVE_DRAG:
                    isDragMove = true;
                    Log.D("WheelView", "MOVE=" + clickMove);
                    if (mHandleCb != null) {
                        switch (clickMove) {
                            case MOVE_LEFT:
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_SCAN_LEFT);
                                break;
                            case MOVE_UP:
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_SCAN_UP);
                                break;
                            case MOVE_RIGHT:
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_SCAN_RIGHT);
                                break;
                            case MOVE_DOWN:
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_SCAN_DOWN);
                                break;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Milliseconds a knob direction must be held before a scan starts instead of a single step.
     */
    final long DRAG_VALIDATE_TIME = 300;
    /**
     * moveDragTime is when the finger entered the current sector; moveDragValidateTime is how long
     * it had been there at the last move event.
     */
    long moveDragTime, moveDragValidateTime;
    /**
     * clickType records what the current gesture started on (arrow tap, knob or nothing);
     * clickPress which arrow was tapped; clickMove which knob sector the finger is in.
     */
    final int TYPE_CLICK = 11;
    final int TYPE_HANDLE = 12;
    final int TYPE_NONE = 10;
    final int CLICK_LEFT = 1;
    final int CLICK_UP = 2;
    final int CLICK_RIGHT = 3;
    final int CLICK_DOWN = 4;
    final int CLICK_NONE = 0;
    final int MOVE_NONE = 20;
    final int MOVE_LEFT = 21;
    final int MOVE_UP = 22;
    final int MOVE_RIGHT = 23;
    final int MOVE_DOWN = 24;
    int clickPress = CLICK_NONE;
    int clickType = TYPE_NONE;
    int clickMove = MOVE_NONE;

    /**
     * Half-width of a direction sector, about 22.5 degrees; right lies within plus or minus RAD of
     * 0, up between 3·RAD and 5·RAD, down the mirror of up, and left beyond 7·RAD in either sign.
     */
    static final float RAD = (float) (3.14 / 8);

    Bitmap mBmpLeftNor, mBmpLeftPre;
    Bitmap mBmpUpNor, mBmpUpPre;
    Bitmap mBmpRightNor, mBmpRightPre;
    Bitmap mBmpDownNor, mBmpDownPre;

    public WheelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Reads the pad colour and the two arrow drawables from the WheelView styleable; any drawable
     * not given is filled in by init.
     */
    public WheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        TypedArray mTypeArray = context.obtainStyledAttributes(attributeSet, R.styleable.WheelView);
        if (null != mTypeArray) {
            bgColor = mTypeArray.getColor(R.styleable.WheelView_wheelColor, defaultBgColor);
            norDrawable = mTypeArray.getDrawable(R.styleable.WheelView_wheelImgNor);
            pressDrawable = mTypeArray.getDrawable(R.styleable.WheelView_wheelImgPress);
            mTypeArray.recycle();
        }
        init();
    }

    /**
     * Builds both paints, renders the normal and pressed drawables into four separate bitmaps
     * each, and creates the empty rectangles that doDraw fills in; mMidRect stays null until the
     * first draw.
     */
    private void init() {
        bigCirclePaint = new Paint();
        bigCirclePaint.setAntiAlias(false);
        bigCirclePaint.setColor(bgColor);
        midCirclePaint = new Paint();
        midCirclePaint.setAntiAlias(false);
        midCirclePaint.setColor(Color.WHITE);
        //箭头
        if (null == norDrawable) {
            norDrawable = ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.shape_ptz_nor, null);
        }
        if (null == pressDrawable) {
            pressDrawable = ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.shape_ptz_press, null);
        }

        // Each null check keeps a bitmap that already exists; recycle() sets them to null, so
        // calling init again would render them afresh.
        if (mBmpLeftNor == null)
            mBmpLeftNor = drawableToBitmap(norDrawable);
        if (mBmpLeftPre == null)
            mBmpLeftPre = drawableToBitmap(pressDrawable);

        if (mBmpUpNor == null)
            mBmpUpNor = drawableToBitmap(norDrawable);
        if (mBmpUpPre == null)
            mBmpUpPre = drawableToBitmap(pressDrawable);

        if (mBmpRightNor == null)
            mBmpRightNor = drawableToBitmap(norDrawable);
        if (mBmpRightPre == null)
            mBmpRightPre = drawableToBitmap(pressDrawable);

        if (null == mBmpDownNor)
            mBmpDownNor = drawableToBitmap(norDrawable);
        if (null == mBmpDownPre)
            mBmpDownPre = drawableToBitmap(pressDrawable);

        mLeftRect = new Rect();
        mLRect = new Rect();
        mUpRect = new Rect();
        mURect = new Rect();
        mRightRect = new Rect();
        mRRect = new Rect();
        mDownRect = new Rect();
        mDRect = new Rect();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * May be null; every place that reports a code checks for that first.
     */
    public void setHandleCallbackListener(HandleCallback listener){
        this.mHandleCb = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns false while disabled so the gesture is not consumed; otherwise it returns true for
     * every event, keeping later events of the gesture coming here, and invalidates so pressed
     * images and the knob are redrawn.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            // Arrow areas are tested in the order left, up, right, down, so where enlarged areas
            // overlap the first match wins; the knob is grabbed only when no arrow matched,
            // relying on UP or CANCEL having reset clickType to TYPE_NONE.
            case MotionEvent.ACTION_DOWN:
                if (mLRect.contains(x, y)) {
                    clickType = TYPE_CLICK;
                    clickPress = CLICK_LEFT;
                } else if (mURect.contains(x, y)) {
                    clickType = TYPE_CLICK;
                    clickPress = CLICK_UP;
                } else if (mRRect.contains(x, y)) {
                    clickType = TYPE_CLICK;
                    clickPress = CLICK_RIGHT;
                } else if (mDRect.contains(x, y)) {
                    clickType = TYPE_CLICK;
                    clickPress = CLICK_DOWN;
                }
                if (TYPE_NONE == clickType) {
                    if (mMidRect.contains(x, y)) {
                        clickType = TYPE_HANDLE;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding off the tapped arrow's hit area cancels the tap for good; coming back
                // onto it does not restore it.
                if (clickType == TYPE_CLICK) {
                    if (clickPress == CLICK_LEFT && !mLRect.contains(x, y)) {
                        clickType = TYPE_NONE;
                        clickPress = CLICK_NONE;
                    } else if (clickPress == CLICK_UP && !mURect.contains(x, y)) {
                        clickType = TYPE_NONE;
                        clickPress = CLICK_NONE;
                    } else if (clickPress == CLICK_RIGHT && !mRRect.contains(x, y)) {
                        clickType = TYPE_NONE;
                        clickPress = CLICK_NONE;
                    } else if (clickPress == CLICK_DOWN && !mDRect.contains(x, y)) {
                        clickType = TYPE_NONE;
                        clickPress = CLICK_NONE;
                    }
                } else if (clickType == TYPE_HANDLE) {
                    //大圆内容 转到小圆内
                    double len = Math.sqrt(Math.pow(raduis / 2 - (int) event.getX(), 2) + Math.pow(raduis / 2 - (int) event.getY(), 2));
                    // len is the finger's distance from the pad centre and limitlen how far the
                    // knob centre may travel; with raduis 400, minRaduisPressS is 80 and limitlen
                    // is 200 − 80 = 120.
                    int limitlen = raduis / 2 - minRaduisPressS;

                    // cellY flips screen y so up is positive; acos of the normalised x gives 0 to
                    // π, and the sign of cellY extends it to −π..π. Example with raduis 400:
                    // finger at (200,100) gives cellX 0, cellY 100, cellRad π/2, the up sector. At
                    // the exact centre the division gives NaN, but len is then 0, so neither the
                    // clamp nor any sector uses the angle.
                    float cellX = event.getX() - raduis / 2;
                    float cellY = raduis / 2 - event.getY();
                    float cellRad = (float) (Math.acos(cellX / (float) Math.sqrt(Math.pow(cellX, 2) + Math.pow(cellY, 2))));
                    if (cellY < 0)
                        cellRad = -cellRad;

                    // Keeps the knob on the limit circle along the finger's angle; finger at
                    // (380,200) with raduis 400 has len 180 > 120 and angle 0, so the knob sits at
                    // (320,200).
                    if (len > limitlen) {
                        moveX = (int) (raduis / 2 + limitlen * Math.cos(cellRad));
                        moveY = (int) (raduis / 2 - limitlen * Math.sin(cellRad));
                    } else {
                        moveX = (int) event.getX();
                        moveY = (int) event.getY();
                    }

                    // Directions count only beyond minRaduisPress from the centre; inside that
                    // dead zone the direction is cleared and a running scan stopped.
                    if (len > minRaduisPress) {
                        //right
                        if ((cellRad < RAD && cellRad > -RAD)) {
                            // Entering a new sector restarts the hold timer; further moves inside
                            // the same sector keep the first entry time.
                            if (clickMove != MOVE_RIGHT) {
                                clickMove = MOVE_RIGHT;
                                moveDragTime = System.currentTimeMillis();
                            }
                            if (!isDragMove) {
                                // Each move replaces the one pending message with a delay equal to
                                // the hold time still left, so it fires DRAG_VALIDATE_TIME after
                                // entry regardless of event rate; entered at t=0, a move at t=120
                                // posts a 180 ms delay that fires at t=300. After it fires, no
                                // more are posted.
                                mainHandler.removeMessages(MOVE_DRAG);
                                moveDragValidateTime = System.currentTimeMillis() - moveDragTime;
                                mainHandler.sendEmptyMessageDelayed(MOVE_DRAG, moveDragValidateTime >= DRAG_VALIDATE_TIME ? 0 : DRAG_VALIDATE_TIME - moveDragValidateTime);
                            }
                        }//down
                        else if ((cellRad < -3 * RAD && cellRad > -5 * RAD)) {
                            if (clickMove != MOVE_DOWN) {
                                clickMove = MOVE_DOWN;
                                moveDragTime = System.currentTimeMillis();
                            }
                            if (!isDragMove) {
                                mainHandler.removeMessages(MOVE_DRAG);
                                moveDragValidateTime = System.currentTimeMillis() - moveDragTime;
                                mainHandler.sendEmptyMessageDelayed(MOVE_DRAG, moveDragValidateTime >= DRAG_VALIDATE_TIME ? 0 : DRAG_VALIDATE_TIME - moveDragValidateTime);
                            }
                        }//left
                        else if ((cellRad < -7 * RAD && cellRad > -8 * RAD)
                                || (cellRad > 7 * RAD && cellRad < 8 * RAD)) {
                            // The left sector straddles the ±π seam of the angle range, hence two
                            // intervals.
                            if (clickMove != MOVE_LEFT) {
                                clickMove = MOVE_LEFT;
                                moveDragTime = System.currentTimeMillis();
                            }
                            if (!isDragMove) {
                                mainHandler.removeMessages(MOVE_DRAG);
                                moveDragValidateTime = System.currentTimeMillis() - moveDragTime;
                                mainHandler.sendEmptyMessageDelayed(MOVE_DRAG, moveDragValidateTime >= DRAG_VALIDATE_TIME ? 0 : DRAG_VALIDATE_TIME - moveDragValidateTime);
                            }
                        }//up
                        else if ((cellRad < 5 * RAD && cellRad > 3 * RAD)) {
                            if (clickMove != MOVE_UP) {
                                clickMove = MOVE_UP;
                                moveDragTime = System.currentTimeMillis();
                            }
                            if (!isDragMove) {
                                mainHandler.removeMessages(MOVE_DRAG);
                                moveDragValidateTime = System.currentTimeMillis() - moveDragTime;
                                mainHandler.sendEmptyMessageDelayed(MOVE_DRAG, moveDragValidateTime >= DRAG_VALIDATE_TIME ? 0 : DRAG_VALIDATE_TIME - moveDragValidateTime);
                            }
                        } else {
                            // The finger is in a gap between sectors, so the pending hold is
                            // dropped and a running scan is reported as stopped.
                            if (clickMove != MOVE_NONE)
                                clickMove = MOVE_NONE;
                            mainHandler.removeMessages(MOVE_DRAG);
                            if (isDragMove) {
                                isDragMove = false;
                                Log.D("WheelView", "停止MOVE");
                                if (mHandleCb != null)
                                    mHandleCb.onHandleMoved(HandleCallback.HANDLE_SCAN_STOP);
                            }
                        }
                    } else {
                        if (clickMove != MOVE_NONE)
                            clickMove = MOVE_NONE;
                        if (isDragMove) {
                            isDragMove = false;
                            Log.D("WheelView", "停止MOVE");
                            if (mHandleCb != null)
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_SCAN_STOP);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A tap that stayed on its arrow gives one step code for that arrow.
                if (clickType == TYPE_CLICK) {
                    Log.D("WheelView", "clickPress=" + clickPress);
                    if (mHandleCb != null) {
                        switch (clickPress) {
                            case CLICK_LEFT:
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_STEP_LEFT);
                                break;
                            case CLICK_UP:
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_STEP_UP);
                                break;
                            case CLICK_RIGHT:
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_STEP_RIGHT);
                                break;
                            case CLICK_DOWN:
                                mHandleCb.onHandleMoved(HandleCallback.HANDLE_STEP_DOWN);
                                break;
                        }
                    }
                } else if (clickType == TYPE_HANDLE) {
                    // Releasing the knob ends a running scan with a stop code; if no scan had
                    // started but a sector was reached, one step code is sent for it, so a short
                    // flick acts like a tap.
                    mainHandler.removeMessages(MOVE_DRAG);
                    if (isDragMove) {
                        Log.D("WheelView", "停止MOVE");
                        if (mHandleCb != null)
                            mHandleCb.onHandleMoved(HandleCallback.HANDLE_SCAN_STOP);
                    } else {
                        if (clickMove != MOVE_NONE) {
                            Log.D("WheelView", "摇杆:" + clickMove);
                            if (mHandleCb != null) {
                                switch (clickMove) {
                                    case MOVE_LEFT:
                                        mHandleCb.onHandleMoved(HandleCallback.HANDLE_STEP_LEFT);
                                        break;
                                    case MOVE_UP:
                                        mHandleCb.onHandleMoved(HandleCallback.HANDLE_STEP_UP);
                                        break;
                                    case MOVE_RIGHT:
                                        mHandleCb.onHandleMoved(HandleCallback.HANDLE_STEP_RIGHT);
                                        break;
                                    case MOVE_DOWN:
                                        mHandleCb.onHandleMoved(HandleCallback.HANDLE_STEP_DOWN);
                                        break;
                                }
                            }
                        }
                    }
                    isDragMove = false;
                    clickMove = MOVE_NONE;
                }
                // Resets the gesture for the next press, whichever kind it was.
                clickType = TYPE_NONE;
                clickPress = CLICK_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Like a release, but only a running scan is stopped; no step codes are sent.
                mainHandler.removeMessages(MOVE_DRAG);
                if (isDragMove && mHandleCb != null)
                    mHandleCb.onHandleMoved(HandleCallback.HANDLE_SCAN_STOP);
                isDragMove = false;
                clickMove = MOVE_NONE;
                clickType = TYPE_NONE;
                clickPress = CLICK_NONE;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doDraw(canvas);
    }

    /**
     * raduis is the shorter side, so the pad is drawn in the top-left square of that size; with
     * raduis 400, paddArrow is 50, minRaduisNor and minRaduisPress 44, minRaduisPressS 80.
     * Exceptions are caught and printed so a failed frame does not propagate.
     */
    private synchronized void doDraw(Canvas canvas) {
        if (null == canvas)
            return;
        try {
            raduis = Math.min(getWidth(), getHeight());
            paddArrow = raduis / 8;
            minRaduisNor = raduis / 9;
            minRaduisPress = raduis / 9;
            minRaduisPressS = raduis / 5;
            canvas.drawCircle(raduis / 2, raduis / 2, raduis / 2, bigCirclePaint);

            // Built on the first frame as a square of half-side minRaduisPress around the centre;
            // raduis 400 gives (156,156,244,244).
            if (null == mMidRect)
                mMidRect = new Rect(raduis / 2 - minRaduisPress, raduis / 2 - minRaduisPress,
                        raduis / 2 + minRaduisPress, raduis / 2 + minRaduisPress);


            // An arrow shows its pressed image when it is the tapped arrow or the knob's current
            // sector. With raduis 400 and a 40×40 bitmap, the left arrow is drawn in
            // (30,180,70,220) and its hit area is (−20,130,120,270).
            bmpLeft = clickPress == CLICK_LEFT || clickMove == MOVE_LEFT ? mBmpLeftPre : mBmpLeftNor;
            mLeftRect.left = paddArrow - bmpLeft.getWidth() / 2;
            mLeftRect.top = raduis / 2 - bmpLeft.getHeight() / 2;
            mLeftRect.right = mLeftRect.left + bmpLeft.getWidth();
            mLeftRect.bottom = raduis / 2 + bmpLeft.getHeight() / 2;

            mLRect.left = mLeftRect.left - paddArrow;
            mLRect.top = mLeftRect.top - paddArrow;
            mLRect.right = mLeftRect.right + paddArrow;
            mLRect.bottom = mLeftRect.bottom + paddArrow;
            canvas.drawBitmap(bmpLeft, null, mLeftRect, null);

            bmpUp = clickPress == CLICK_UP || clickMove == MOVE_UP ? mBmpUpPre : mBmpUpNor;
            mUpRect.left = raduis / 2 - bmpUp.getWidth() / 2;
            mUpRect.top = paddArrow - bmpUp.getHeight() / 2;
            mUpRect.right = raduis / 2 + bmpUp.getWidth() / 2;
            mUpRect.bottom = mUpRect.top + bmpUp.getHeight();

            mURect.left = mUpRect.left - paddArrow;
            mURect.top = mUpRect.top - paddArrow;
            mURect.right = mUpRect.right + paddArrow;
            mURect.bottom = mUpRect.bottom + paddArrow;
            canvas.drawBitmap(bmpUp, null, mUpRect, null);

            bmpRight = clickPress == CLICK_RIGHT || clickMove == MOVE_RIGHT ? mBmpRightPre : mBmpRightNor;
            // The right and down arrows mirror left and up, centred paddArrow in from the far
            // edge.
            mRightRect.left = raduis - paddArrow - bmpRight.getWidth() / 2;
            mRightRect.top = raduis / 2 - bmpRight.getHeight() / 2;
            mRightRect.right = raduis - paddArrow + bmpRight.getWidth() / 2;
            mRightRect.bottom = raduis / 2 + bmpRight.getHeight() / 2;

            mRRect.left = mRightRect.left - paddArrow;
            mRRect.top = mRightRect.top - paddArrow;
            mRRect.right = mRightRect.right + paddArrow;
            mRRect.bottom = mRightRect.bottom + paddArrow;
            canvas.drawBitmap(bmpRight, null, mRightRect, null);

            bmpDown = clickPress == CLICK_DOWN || clickMove == MOVE_DOWN ? mBmpDownPre : mBmpDownNor;
            mDownRect.left = raduis / 2 - bmpDown.getWidth() / 2;
            mDownRect.top = raduis - paddArrow - bmpDown.getWidth() / 2;
            mDownRect.right = raduis / 2 + bmpDown.getWidth() / 2;
            mDownRect.bottom = raduis - paddArrow + bmpDown.getWidth() / 2;

            mDRect.left = mDownRect.left - paddArrow;
            mDRect.top = mDownRect.top - paddArrow;
            mDRect.right = mDownRect.right + paddArrow;
            mDRect.bottom = mDownRect.bottom + paddArrow;
            canvas.drawBitmap(bmpDown, null, mDownRect, null);
            // The knob snaps back to the centre unless it is held; while held it uses the position
            // onTouchEvent computed.
            if (clickType != TYPE_HANDLE) {
                moveX = raduis / 2;
                moveY = raduis / 2;
            }
            canvas.drawCircle(moveX, moveY, clickType == TYPE_HANDLE ? minRaduisPress : minRaduisNor, midCirclePaint);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Renders a drawable at its intrinsic size; that size must be positive, or Bitmap.createBitmap
     * throws. A drawable that is not opaque gets ARGB_8888 to keep alpha; an opaque one gets
     * RGB_565, with no alpha and half the bytes per pixel.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Frees all eight arrow bitmaps and sets them to null; drawing afterwards would fail until
     * init renders them again.
     */
    private void recycle() {
        if (mBmpLeftNor != null)
            mBmpLeftNor.recycle();
        mBmpLeftNor = null;
        if (mBmpLeftPre != null)
            mBmpLeftPre.recycle();
        mBmpLeftPre = null;
        if (mBmpUpNor != null)
            mBmpUpNor.recycle();
        mBmpUpNor = null;
        if (mBmpUpPre != null)
            mBmpUpPre.recycle();
        mBmpUpPre = null;
        if (mBmpRightNor != null)
            mBmpRightNor.recycle();
        mBmpRightNor = null;
        if (mBmpRightPre != null)
            mBmpRightPre.recycle();
        mBmpRightPre = null;
        if (mBmpDownNor != null)
            mBmpDownNor.recycle();
        mBmpDownNor = null;
        if (mBmpDownPre != null)
            mBmpDownPre.recycle();
        mBmpDownPre = null;
    }

    /**
     * Display.getRealSize exists only from API 17, so callers must check the SDK level first, as
     * getRealSize does.
     */
    private static Point getRealSize17(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRealSize(point);
        return point;
    }

    /**
     * From API 17 returns the full display size in pixels; below that it falls back to the
     * resources' display metrics.
     */
    public static Point getRealSize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getRealSize17(context);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new Point(metrics.widthPixels, metrics.heightPixels);
        }
    }

    /**
     * Screen density in dots per inch from the current configuration.
     */
    private static int getDensityDpi17(Context context) {
        return context.getResources().getConfiguration().densityDpi;
    }

    /**
     * The receiver gets one code per event: a step code for a tap or a short knob flick, a scan
     * code once a knob direction is held past the hold time, and HANDLE_SCAN_STOP when that scan
     * ends.
     */
    public interface HandleCallback{
        int HANDLE_MOVE_UP = 0x01, HANDLE_MOVE_LEFT = 0x02, HANDLE_MOVE_DOWN = 0x03, HANDLE_MOVE_RIGHT = 0x04;
        int HANDLE_SINGLE_CLK = 0x05, HANDLE_DOUBLE_CLK = 0x06, HANDLE_TRIPPLE_CLK = 0x07;
        int HANDLE_STEP_LEFT = 0x08, HANDLE_STEP_RIGHT = 0x09, HANDLE_STEP_UP = 0x0a, HANDLE_STEP_DOWN = 0x0b;
        int HANDLE_SCAN_LEFT = 0x0c, HANDLE_SCAN_RIGHT = 0x0d, HANDLE_SCAN_UP = 0x0e, HANDLE_SCAN_DOWN = 0x0f;
        int HANDLE_SCAN_STOP = 0x10;
        void onHandleMoved(int what);
    }
}
