/*
 * Draws each frame of a 3D turn of a view. The angle is interpolated between the two given
 * degrees, a Camera adds depth and a Y-axis rotation, and the resulting matrix is shifted so the
 * turn pivots on the given centre. The Camera is made in initialize, which the framework calls
 * before any frame, so applyTransformation relies on that order.
 */
package com.dralavia.fakecall.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the vertical axis through (centerX, centerY) from one angle to another, for
 * the quick-call page flip. With reverse the view moves away from the viewer as it turns, without
 * it the view comes back.
 */
public class FlipAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final boolean reverse;
	private Camera camera;

	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		// Depth runs from 0 up to 310 with reverse and from 310 down to 0 without it. At
		// interpolatedTime 0.5 it is 155 either way, and a 0-to-90 turn is then at 45 degrees.
		float depth = 310.0f * (reverse ? interpolatedTime : 1.0f - interpolatedTime);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0.0f, 0.0f, depth);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the centre to the origin before the camera matrix and back afterwards makes the
		// rotation pivot on (centerX, centerY) instead of the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
