/*
 * Draws a twelve-segment wheel with a fixed pointer and runs one animated spin per enabling. A
 * tap, routed from onTouchEvent through performClick, starts spin(), which disables the view and
 * animates the shared rotation field. Each animation frame triggers a redraw in onDraw, which
 * turns the canvas by that field. When the animation ends, the rotation is folded into [0, 360)
 * and the angle under the pointer goes to the listener, unless the activity given with it is
 * finishing. A caller must call setEnabled(true) before another spin is allowed.
 */
package com.evbevo.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Random;

/**
 * A wheel of 12 equal segments under a fixed pointer at the top. A tap while enabled and still
 * spins it to a random angle; when it stops, the wheel disables itself (one spin per enabling) and
 * the listener hears the wheel angle under the pointer, in [0, 360): segment floor(angle / 30).
 */
public class SpinWheel extends View {

    /**
     * Gets the wheel angle under the pointer, from 0 up to but not including 360.
     */
    public interface RewardListener {
        void onReward(float angle);
    }

    private static final int SEGMENTS = 12;
    /**
     * The colors repeat every four segments: segment i takes COLORS[i % 4], so segments 0, 4 and 8
     * share the first color.
     */
    private static final int[] COLORS = {0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private final Random random = new Random();
    /**
     * The clockwise turn of the wheel in degrees. It grows past 360 during a spin and is folded
     * back when the spin ends, so the next spin starts from the resting angle.
     */
    private float rotation;
    /**
     * True from the start of a spin until its animation ends. It blocks a second spin even if the
     * view is enabled again in the meantime.
     */
    private boolean rotating;
    private RewardListener listener;
    /**
     * Used only to skip the reward when this activity is finishing. When it is null, a set
     * listener always gets the reward.
     */
    private Activity activity;

    public SpinWheel(Context context) {
        super(context);
    }

    public SpinWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRewardListener(RewardListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public boolean isRotating() {
        return rotating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting counts as a tap. Returning true for every event keeps the rest
        // of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Accessibility clicks also reach performClick, so the enabled and rotating checks are
        // placed here rather than in onTouchEvent.
        if (isEnabled() && !rotating) {
            spin();
        }
        return true;
    }

    private void spin() {
        rotating = true;
        // Disabling before the animation starts means taps during the spin and after it do nothing
        // until a caller enables the wheel again.
        setEnabled(false);
        // The target is the current rotation plus five full turns plus a random 0 to 360 degrees.
        // For example, from 0 with nextFloat 0.25 the wheel goes to 1890 degrees.
        ValueAnimator animator = ValueAnimator.ofFloat(rotation, rotation + 360 * 5 + random.nextFloat() * 360);
        animator.setDuration(4000);
        // The wheel starts fast and slows to a stop over the 4000 ms.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Folding keeps the value small. For example, 1890 % 360 = 90, so the angle is
                // (360 - 90) % 360 = 270, which is segment floor(270 / 30) = 9. The outer % 360
                // turns a rotation of exactly 0 into angle 0 rather than 360.
                rotation %= 360;
                rotating = false;
                // The wheel turned clockwise by rotation, so the pointer sits at -rotation on it
                float angle = (360 - rotation) % 360;
                // rotating is already cleared above, so the wheel's state is the same whether or
                // not the callback runs. Only the delivery to a closing screen is skipped.
                if (listener != null && (activity == null || !activity.isFinishing())) {
                    listener.onReward(angle);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The wheel fits the smaller side of the padded area. A size of zero or less, before
        // layout or when padding exceeds the view, draws nothing.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The factor 0.9 leaves room above the rim for the pointer, whose base sits 0.1 radius
        // above it.
        float radius = size / 2f * 0.9f;
        float sweep = 360f / SEGMENTS;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.save();
        // Rotating the canvas turns every arc about the centre by rotation. Calling restore()
        // before drawing the pointer keeps the pointer fixed at the top.
        canvas.rotate(rotation, cx, cy);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < SEGMENTS; i++) {
            // Segment i spans [i * 30, (i + 1) * 30) clockwise from the top
            paint.setColor(COLORS[i % COLORS.length]);
            // Canvas angles start at 3 o'clock and run clockwise, so 270 is the top. For example,
            // segment 1 spans canvas angles 300 to 330. useCenter true draws pie slices.
            canvas.drawArc(oval, 270 + i * sweep, sweep, true, paint);
        }
        canvas.restore();

        paint.setColor(Color.DKGRAY);
        pointer.reset();
        // The pointer is a downward triangle with a base 0.16 radius wide, 0.1 radius above the
        // rim, and its tip 0.12 radius inside the rim.
        pointer.moveTo(cx - radius * 0.08f, cy - radius - radius * 0.1f);
        pointer.lineTo(cx + radius * 0.08f, cy - radius - radius * 0.1f);
        pointer.lineTo(cx, cy - radius + radius * 0.12f);
        pointer.close();
        canvas.drawPath(pointer, paint);
    }
}
