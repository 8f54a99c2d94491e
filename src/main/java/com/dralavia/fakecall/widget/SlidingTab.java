/*
 * A two-handle slider drawn in three equal columns. The press position picks a handle in
 * dispatchTouchEvent, onTouchEvent tracks the horizontal drag as offset, and onDraw slides the
 * held handle by that offset. A release past half the width calls the listener, and every release
 * or cancel then resets the handles.
 */
package com.dralavia.fakecall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two handles, answer on the left and decline on the right. Pulling the left handle across to the
 * right tells the listener 0 (answer); pulling the right handle across to the left tells it 1
 * (decline). currentState names the handle held, and is set before touch listeners see the press.
 */
public class SlidingTab extends View {

	public static final int STATE_NONE = 0;
	public static final int STATE_LEFT = 1;
	public static final int STATE_RIGHT = 2;

	public int currentState = STATE_NONE;

	private CallActionListener listener;
	private float downX;
	private float offset;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SlidingTab(Context context) {
		super(context);
	}

	public SlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTriggerListener(CallActionListener listener) {
		this.listener = listener;
	}

	/** Puts both handles back at rest. */
	public void reset() {
		currentState = STATE_NONE;
		offset = 0;
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			offset = 0;
			// With a width of 300, a press at x below 100 holds the left handle, one above 200
			// holds the right handle, and anything between holds none.
			if (downX < getWidth() / 3f)
				currentState = STATE_LEFT;
			else if (downX > getWidth() * 2 / 3f)
				currentState = STATE_RIGHT;
			else
				currentState = STATE_NONE;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false for a middle press leaves the gesture unconsumed, so the later moves and
		// the release are not delivered here.
		if (currentState == STATE_NONE)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			offset = event.getX() - downX;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			offset = event.getX() - downX;
			int state = currentState;
			// A pull across half the width triggers; a shorter one springs back.
			if (state == STATE_LEFT && offset > getWidth() / 2f) {
				if (listener != null)
					listener.onCallAction(0);
			} else if (state == STATE_RIGHT && -offset > getWidth() / 2f) {
				if (listener != null)
					listener.onCallAction(1);
			}
			// Reset runs whether or not the pull triggered, and after the listener call, so a
			// listener that reads currentState still sees the held handle.
			reset();
			break;
		case MotionEvent.ACTION_CANCEL:
			reset();
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() / 3f;
		float h = getHeight();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(h / 3);
		// The left handle only moves right and the right handle only moves left; e.g. an offset of
		// -40 leaves the left handle at 0.
		float left = currentState == STATE_LEFT ? Math.max(0, offset) : 0;
		paint.setColor(Color.rgb(40, 160, 60));
		canvas.drawRect(left, 0, left + w, h, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText("Answer", left + w / 2, h / 2 + h / 8, paint);
		float right = currentState == STATE_RIGHT ? Math.min(0, offset) : 0;
		paint.setColor(Color.rgb(200, 40, 40));
		canvas.drawRect(2 * w + right, 0, 3 * w + right, h, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText("Decline", 2 * w + right + w / 2, h / 2 + h / 8, paint);
	}
}
