/*
 * Draws a ring-shaped progress indicator: a full background oval, then a foreground arc whose
 * sweep grows with a 0–100 progress value, starting at the top. Radius, initial progress, colors
 * and stroke widths come from XML attributes, falling back to resource defaults. onMeasure sizes
 * the view as a square from the radius and the wider stroke and fills the rectangle that onDraw
 * uses. Progress is either set directly, which redraws, or animated by an ObjectAnimator that
 * calls setProgress through the "progress" property name.
 */
package br.com.dalvetec.appmeditacao.misc.timelinecomponent;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import br.com.dalvetec.appmeditacao.misc.R;

public class CircularProgressComponent extends View {

  /**
   * Canvas angles start at the 3 o'clock position and grow clockwise, so -90 starts the arc at 12
   * o'clock.
   */
  private static final float DEFAULT_START_ANGLE = -90;
  private static final float DEFAULT_PROGRESS = 0f;
  public static final int DEFAULT_PROGRESS_ANIMATION_DURATION = 500;

  /**
   * Passed as drawArc's useCenter flag; false strokes only the arc, with no lines to the center.
   */
  private static final boolean DRAW_ARC_CENTER_OFF = false;
  private static final int ONE_HUNDRED_PERCENT = 100;
  private static final int DEGREES_360 = 360;

  /**
   * Filled in onMeasure and inset by half the widest stroke so that no stroke is clipped at the
   * view's edges.
   */
  private RectF containerRectangle;

  private Paint foregroundCirclePaint;
  private Paint backgroundCirclePaint;
  private float radius;
  /**
   * Percentage from 0 to 100; calculateAngleFromProgress turns it into a sweep in degrees.
   */
  private float progress;

  public interface ProgressAnimatorListener {
    void onProgressAnimationEnd();
  }

  private ProgressAnimatorListener progressAnimatorListener;

  public CircularProgressComponent(Context context) {
    super(context);
    init(context, null, 0);
  }

  public CircularProgressComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public CircularProgressComponent(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    containerRectangle = new RectF();
    getXmlResources(attrs);
  }

  private void getXmlResources(AttributeSet attrs) {
    TypedArray attributesFromXmlLayout =
        getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressComponent);
    if (attributesFromXmlLayout != null) {
      this.progress = attributesFromXmlLayout.getFloat(R.styleable.CircularProgressComponent_Custom_CircularProgress_Component_Circle_Progress,
          DEFAULT_PROGRESS);
      this.radius = attributesFromXmlLayout.getDimension(R.styleable.CircularProgressComponent_Custom_CircularProgress_Component_Circle_Radius,
          getResources().getDimension(R.dimen.default_circular_progress_radius));
      initCirclePaints(
          attributesFromXmlLayout.getColor(R.styleable.CircularProgressComponent_Custom_CircularProgress_Component_Foreground_Circle_Color,
              ContextCompat.getColor(getContext(), R.color.color_white)),
          attributesFromXmlLayout.getDimension(R.styleable.CircularProgressComponent_Custom_CircularProgress_Component_Foreground_Circle_Width,
              getResources().getDimension(R.dimen.default_circular_progress_stroke)),
          attributesFromXmlLayout.getColor(R.styleable.CircularProgressComponent_Custom_CircularProgress_Component_Background_Circle_Color,
              ContextCompat.getColor(getContext(), R.color.color_black)),
          attributesFromXmlLayout.getDimension(R.styleable.CircularProgressComponent_Custom_CircularProgress_Component_Background_Circle_Width,
              getResources().getDimension(R.dimen.default_circular_progress_stroke)));
      attributesFromXmlLayout.recycle();
    }
  }

  /**
   * The paints are built here, from getXmlResources, so the color and width accessors below depend
   * on that call having run.
   */
  private void initCirclePaints(int foregroundCircleColor, float foregroundCircleWidth, int backgroundCircleColor,
      float backgroundCircleWidth) {
    foregroundCirclePaint = initBasicPaint();
    foregroundCirclePaint.setColor(foregroundCircleColor);
    foregroundCirclePaint.setStrokeWidth(foregroundCircleWidth);

    backgroundCirclePaint = initBasicPaint();
    backgroundCirclePaint.setColor(backgroundCircleColor);
    backgroundCirclePaint.setStrokeWidth(backgroundCircleWidth);
  }

  private Paint initBasicPaint() {
    Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    circlePaint.setStyle(Paint.Style.STROKE);
    return circlePaint;
  }

  public void setProgressAnimatorListener(ProgressAnimatorListener listener) {
    this.progressAnimatorListener = listener;
  }

  public ProgressAnimatorListener getProgressAnimatorListener() {
    return this.progressAnimatorListener;
  }

  /**
   * invalidate schedules onDraw with the new sweep. The animator from getProgressAnimation reaches
   * this setter by the name "progress", so renaming it stops the animation.
   */
  public void setProgress(float progress) {
    this.progress = progress;
    invalidate();
  }

  public float getProgress() {
    return progress;
  }

  /**
   * The radius is only read in onMeasure, so a new value shows after the next measure pass.
   */
  public void setRadius(float radius) {
    this.radius = radius;
  }

  public float getRadius() {
    return radius;
  }

  public void setBackgroundCircleColor(int backgroundCircleColor) {
    this.backgroundCirclePaint.setColor(backgroundCircleColor);
  }

  public int getBackgroundCircleColor() {
    return this.backgroundCirclePaint.getColor();
  }

  public void setBackgroundCircleWidth(float backgroundCircleWidth) {
    this.backgroundCirclePaint.setStrokeWidth(backgroundCircleWidth);
  }

  public float getBackgroundCircleWidth() {
    return this.backgroundCirclePaint.getStrokeWidth();
  }

  public void setForegroundCircleColor(int foregroundCircleColor) {
    this.foregroundCirclePaint.setColor(foregroundCircleColor);
  }

  public int getForegroundCircleColor() {
    return this.foregroundCirclePaint.getColor();
  }

  public void setForegroundCircleWidth(float foregroundCircleWidth) {
    this.foregroundCirclePaint.setStrokeWidth(foregroundCircleWidth);
  }

  public float getForegroundCircleWidth() {
    return this.foregroundCirclePaint.getStrokeWidth();
  }

  /**
   * Animates linearly from the current progress to the target, for example from 20 to 80 over 500
   * ms. Auto-cancel ends any running animator on this view and property when the new one starts.
   * The caller must start the returned animator.
   */
  public ObjectAnimator getProgressAnimation(float progress, int progressAnimationDuration) {
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", this.progress, progress);
    objectAnimator.setDuration(progressAnimationDuration);
    objectAnimator.setInterpolator(new LinearInterpolator());
    objectAnimator.setAutoCancel(true);
    return objectAnimator;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The background ring is drawn first so that the progress arc is painted over it.
    canvas.drawOval(containerRectangle, backgroundCirclePaint);
    canvas.drawArc(containerRectangle, DEFAULT_START_ANGLE, calculateAngleFromProgress(),
        DRAW_ARC_CENTER_OFF, foregroundCirclePaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The measure specs are ignored, and the view always takes the size computed from radius and
    // stroke.
    final float maxStrokeSize = getMaxStroke();
    // With radius 40 and a widest stroke of 6, the size is 2 * (40 + 6) = 92, giving a 92x92 view
    // with a rectangle running from 3 to 89.
    final int minimumCircularProgressSize = (int) Math.ceil(calculateContainerSize(radius, maxStrokeSize));
    setMeasuredDimension(minimumCircularProgressSize, minimumCircularProgressSize);
    containerRectangle.set((maxStrokeSize / 2f), (maxStrokeSize / 2f),
        minimumCircularProgressSize - (maxStrokeSize / 2f), minimumCircularProgressSize - (maxStrokeSize / 2f));
  }

  private float getMaxStroke() {
    // The wider of the two strokes sets the inset, so both rings fit inside the bounds.
    return Math.max(backgroundCirclePaint.getStrokeWidth(), foregroundCirclePaint.getStrokeWidth());
  }

  private float calculateContainerSize(final float radius, final float strokeSize) {
    return 2 * (radius + strokeSize);
  }

  private float calculateAngleFromProgress() {
    // For example, progress 25 gives 25 * 360 / 100 = 90 degrees, and 100 gives a full 360-degree
    // circle.
    return (progress * DEGREES_360) / ONE_HUNDRED_PERCENT;
  }
}
