/*
 * Draws a filled circular segment across the view's width, bulging up or down, by drawing half of
 * an oval that can be wider than the view. Radius, orientation and color come from XML attributes
 * or from the setters. onSizeChanged raises the radius to the smallest circle whose chord spans
 * the width at the view's height, then derives the oval's left and right edges for onDraw. Each
 * setter rebuilds the paint and those edges from the last measured size and then redraws.
 */
package br.com.nornedex.android.design;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

public class ArcView extends View {

    public static final int ORIENTATION_UP   = 0;
    public static final int ORIENTATION_DOWN = 1;

    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private RectF mOvalRect;
    private Paint mPaint;

    /**
     * Horizontal edges of the oval, set in onSizeChanged and reset. They lie outside the view
     * whenever the radius is more than half the width.
     */
    private float mOvalRectLeft;
    private float mOvalRectRight;

    private int mHeight;
    private int mWidth;
    private int mRadius;

    // variable for enclosing arc
    private int         mForegroundColor;

    private int         mOrientation;


    /**
     * Without attributes the fields keep their Java defaults: orientation 0, which is up, radius 0
     * and color value 0, until the setters are called.
     */
    public ArcView(Context context) {
        super(context);
        init();
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getXmlAttrs(context, attrs);
        init();
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getXmlAttrs(context, attrs);
        init();
    }

    private void init() {
        setupPaint();
        setupOvalRect();
        setup2dAccel();
    }

    private void setupPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mForegroundColor);
    }

    private void setupOvalRect() {
        mOvalRect = new RectF();
    }

    private void setup2dAccel()
    {
        // draw on a software layer instead of a hardware one
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void setupRadius() {
        // Height is 0 before the first layout, so the radius is left alone and the division below
        // cannot be by zero.
        if (mHeight != 0) {
            // Radius of the circle whose chord of width w lies h below its top: (w/2)²/(2h) + h/2.
            // For w=400 and h=50 this is 160000/400 + 25 = 425. Integer division truncates.
            int mMinRadius = (mWidth*mWidth)/(mHeight*8) + mHeight/2;
            if (mRadius < mMinRadius)
                mRadius = mMinRadius;
        }
    }

    private void getXmlAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ArcView,
                0, 0);
        // A missing attribute falls back to up, radius 0 (raised later to the minimum) or black.
        if (a.hasValue(R.styleable.ArcView_TQ_orientation)) {
            mOrientation = a.getInt(R.styleable.ArcView_TQ_orientation, ORIENTATION_UP);
        } else {
            mOrientation = ORIENTATION_UP;
        }
        if (a.hasValue(R.styleable.ArcView_TQ_radius)) {
            mRadius = a.getDimensionPixelSize(R.styleable.ArcView_TQ_radius, 0);
        } else {
            mRadius = 0;
        }
        if (a.hasValue(R.styleable.ArcView_TQ_foreground)) {
            mForegroundColor = a.getColor(R.styleable.ArcView_TQ_foreground, Color.BLACK);
        } else {
            mForegroundColor = Color.BLACK;
        }
        // The TypedArray has to be recycled after use so the framework can reuse it.
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.mWidth = w;
        this.mHeight = h;

        setupRadius();
        // determine rect sizes
        mOvalRectLeft = -(mRadius-w/2);
        mOvalRectRight = w + (mRadius-w/2);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any value other than ORIENTATION_DOWN draws face up.
        if (mOrientation == ORIENTATION_DOWN)
            drawSegmentFaceDown(canvas);
        else
            drawSegmentFaceUp(canvas);
        // Clip all drawings to the canvas area. With a target SDK of 28 or more, a device accepts
        // only INTERSECT and DIFFERENCE here.
        canvas.clipRect(0, 0, mWidth, mHeight, Region.Op.INTERSECT);
    }

    private void drawSegmentFaceUp(Canvas canvas) {
        // draw big enough circle so border are arc
        mOvalRect.set(mOvalRectLeft, 0, mOvalRectRight, 2 * mRadius);
        // Sweeps clockwise from -180° through the top to 0°, which is the oval's upper half.
        // useCenter closes the slice through the centre, so the area below the arc is filled.
        canvas.drawArc(mOvalRect, -180, 180, true, mPaint);
    }

    private void drawSegmentFaceDown(Canvas canvas) {
        // draw big enough circle so border are arc
        float top = -(2 * mRadius) + mHeight;
        // The oval's bottom sits on the view's bottom edge. Sweeping from 0° to 180° fills its
        // lower half, so the curve bulges downward.
        mOvalRect.set(mOvalRectLeft, top, mOvalRectRight, mHeight);
        canvas.drawArc(mOvalRect, 0, 180, true, mPaint);
    }

    /**
     * setupRadius uses the last measured size, so a new radius below the minimum for that size is
     * raised again. The oval's sides then follow the radius.
     */
    private void reset() {
        init();
        setupPaint();
        // Raises the radius only once a height is known. Before the first layout, onSizeChanged
        // does this instead.
        setupRadius();
        mOvalRectLeft = -(mRadius-mWidth/2);
        mOvalRectRight = mWidth + (mRadius-mWidth/2);
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        reset();
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        reset();
    }

    public void setForegroundColor(@ColorInt int foregroundColor) {
        mForegroundColor = foregroundColor;
        reset();
    }

}
