/*
 * Draws a green answer handle with a halo whose size and opacity step through ten stages while
 * startAnim is in effect, and follows a finger that starts on the handle. On release, the drag
 * distance is compared with a third of the shorter side. The result goes to the enclosing
 * IncallBaseActivity, which is found by unwrapping the view's context. stopAnim or release must be
 * called when the screen goes away, because the pulse reposts itself every 100 ms until then.
 */
package com.dralavia.fakecall.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dralavia.fakecall.incall.IncallBaseActivity;

/**
 * The answer handle of the KitKat and Marshmallow screens: a pulsing circle in the middle. Swiping
 * it up or to the right answers the call, down or to the left declines it; the screen that holds
 * it is told directly.
 */
public class Android44ReceiveAnim extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean animating;
	private int pulse;
	private boolean dragging;
	private float downX, downY, dx, dy;

	private final Runnable pulseStep = new Runnable() {
		@Override
		public void run() {
			if (!animating)
				return;
			// pulse runs 0 to 9 and wraps. The halo grows from alpha 60 at 1.2r to alpha 150 at
			// 1.65r, then jumps back.
			pulse = (pulse + 1) % 10;
			invalidate();
			postDelayed(this, 100);
		}
	};

	public Android44ReceiveAnim(Context context) {
		super(context);
	}

	public Android44ReceiveAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAnim() {
		// The guard prevents a second post, which would run two chains and double the pulse speed.
		if (animating)
			return;
		animating = true;
		post(pulseStep);
	}

	public void stopAnim() {
		animating = false;
		removeCallbacks(pulseStep);
	}

	public void release() {
		stopAnim();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = handleRadius();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dx = dy = 0;
			// The hit test uses the square of side 2r around the centre, so a touch just outside
			// the circle but inside a corner of that square still grabs the handle. Returning
			// false otherwise lets the press pass on.
			dragging = Math.abs(downX - cx) <= r && Math.abs(downY - cy) <= r;
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				dx = event.getX() - downX;
				dy = event.getY() - downY;
				invalidate();
			}
			return dragging;
		case MotionEvent.ACTION_UP:
			if (!dragging)
				return false;
			dragging = false;
			dx = event.getX() - downX;
			dy = event.getY() - downY;
			float reach = Math.min(getWidth(), getHeight()) / 3f;
			IncallBaseActivity activity = findActivity();
			if (activity != null) {
				// Answer is tested first, so a diagonal drag that qualifies both ways answers. On
				// a 600x900 view r is 100 and reach is 200; dx -250 and dy -250 gives -dy > reach,
				// so the call connects. A shorter drag does nothing and the handle springs back.
				if (dx > reach || -dy > reach)
					activity.onCallConnected();
				else if (-dx > reach || dy > reach)
					activity.onCallEnded();
			}
			dx = dy = 0;
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			dx = dy = 0;
			invalidate();
			return true;
		}
		return false;
	}

	private IncallBaseActivity findActivity() {
		Context context = getContext();
		while (context instanceof ContextWrapper && !(context instanceof IncallBaseActivity))
			context = ((ContextWrapper) context).getBaseContext();
		return context instanceof IncallBaseActivity ? (IncallBaseActivity) context : null;
	}

	private float handleRadius() {
		return Math.min(getWidth(), getHeight()) / 6f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f + dx, cy = getHeight() / 2f + dy, r = handleRadius();
		paint.setColor(Color.argb(60 + pulse * 10, 255, 255, 255));
		canvas.drawCircle(cx, cy, r * (1.2f + pulse / 20f), paint);
		paint.setColor(Color.rgb(40, 160, 60));
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(r / 2);
		canvas.drawText("Answer", cx, cy + r / 6, paint);
	}
}
