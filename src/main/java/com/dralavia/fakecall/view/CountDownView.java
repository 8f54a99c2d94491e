/*
 * Spins a 270-degree arc around a square view of fixed size. The arc's start angle advances 6
 * degrees every 50 ms while running is true, making one full turn every 3 seconds. start, stop and
 * release control the Handler loop; after release the handler is gone and start does nothing.
 */
package com.dralavia.fakecall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

/**
 * The ring drawn around the caller while a HuaWei-style call rings: an arc in the given colour
 * that sweeps round until stop(). The view is size x size pixels.
 */
public class CountDownView extends View {
	private final int size;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private Handler handler = new Handler();
	private boolean running;
	private int angle;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			angle = (angle + 6) % 360;
			invalidate();
			handler.postDelayed(this, 50);
		}
	};

	public CountDownView(Context context, int size, int color) {
		super(context);
		this.size = size;
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		// The stroke is a 48th of the size but at least 2 pixels, e.g. a size of 240 gives 5 and
		// 60 gives 2.
		paint.setStrokeWidth(Math.max(2, size / 48));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view always asks for exactly size by size.
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth();
		// Insetting by the full stroke width keeps the arc's outer edge inside the view.
		bounds.set(inset, inset, size - inset, size - inset);
		// Subtracting 90 starts the arc at twelve o'clock when angle is 0.
		canvas.drawArc(bounds, angle - 90, 270, false, paint);
	}

	public void start() {
		if (!running && handler != null) {
			running = true;
			handler.post(step);
		}
	}

	public void stop() {
		running = false;
		if (handler != null) {
			handler.removeCallbacks(step);
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void release() {
		stop();
		handler = null;
	}
}
