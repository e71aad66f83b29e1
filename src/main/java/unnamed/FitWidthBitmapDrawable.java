/*
 * Draws a bitmap scaled to the width of its ImageView and resizes the view's height to match a
 * target height-to-width ratio. The constructor switches the view to matrix scaling and tries to
 * set the height at once. If the width is not known yet, draw retries after layout and then sets
 * layoutDone, so draw writes the height at most once. The scale matrix is cached and rebuilt only
 * when the bitmap width changes. The view is held through a WeakReference, and plain
 * BitmapDrawable drawing is used when the view is gone or heightRatio is 0.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class FitWidthBitmapDrawable extends BitmapDrawable {

	private float verticalBias;
	
	private float heightRatio;

	private WeakReference viewRef;

	private boolean layoutDone;

	private Matrix scaleMatrix;

	private int matrixWidth;

	public FitWidthBitmapDrawable(Resources res, Bitmap bitmap, ImageView view, float heightRatio, float verticalBias) {
		super(res, bitmap);
		viewRef = new WeakReference(view);
		this.heightRatio = heightRatio; //Float.MAX_VALUE indicate it will use the bitmap's ratio
		this.verticalBias = verticalBias; //Float.MAX_VALUE derives the bias from the bitmap's aspect ratio
		view.setScaleType(ImageView.ScaleType.MATRIX);
		view.setImageMatrix(new Matrix());
		updateLayoutHeight(view, bitmap, false);
	}

	/**
	 * Prefers an explicit layout width and falls back to the measured width when the layout width
	 * is 0 or negative, as MATCH_PARENT and WRAP_CONTENT are. It then subtracts horizontal padding
	 * and returns 0 or less while no width is known.
	 */
	private int getAvailableWidth(ImageView view) {
		int width = 0;
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			width = layoutParams.width;
		}
		if (width <= 0) {
			width = view.getWidth();
		}
		if (width > 0) {
			width -= view.getPaddingLeft();
			width -= view.getPaddingRight();
		}
		return width;
	}

	@Override
	public void draw(Canvas canvas) {
		final ImageView view = viewRef != null ? (ImageView) viewRef.get() : null;
		if (heightRatio == 0 || view == null) {
			super.draw(canvas);
		} else {
			drawScaled(canvas, view, getBitmap());
		}
	}

	private void drawScaled(Canvas canvas, ImageView view, final Bitmap bitmap) {
		final Matrix matrix = computeMatrix(view, bitmap);
		if (matrix != null) {
			int vPadding = view.getPaddingTop() + view.getPaddingBottom();
			int hPaddingt = view.getPaddingLeft() + view.getPaddingRight();
			if (vPadding > 0 || hPaddingt > 0) {
				// Clips to the view size minus its padding so the scaled bitmap cannot spill past
				// the content area.
				canvas.clipRect(0, 0, view.getWidth() - hPaddingt, view.getHeight() - vPadding);
			}
			canvas.drawBitmap(bitmap, matrix, getPaint());
		}
		// The first draw that succeeds once the width is known fixes the view height.
		if (!layoutDone) {
			updateLayoutHeight(view, bitmap, true);
		}
	}

	private void updateLayoutHeight(ImageView view, Bitmap bitmap, boolean fromDraw) {
		int availWidth = getAvailableWidth(view);
		if (availWidth > 0) {
			int availHeight = computeScaledHeight(bitmap.getWidth(), bitmap.getHeight(), availWidth);
			availHeight += view.getPaddingTop() + view.getPaddingBottom();
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (layoutParams != null) {
				// Layout params are set only when the height actually changes, which avoids a
				// needless relayout on every draw.
				if (availHeight != layoutParams.height) {
					layoutParams.height = availHeight;
					view.setLayoutParams(layoutParams);
				}
				// Only a call from draw marks layout as done, so an attempt from the constructor
				// never stops the retry in draw.
				if (fromDraw) {
					layoutDone = true;
				}
			}
		}
	}

	private int computeScaledHeight(int width, int height, int availWidth) {
		// With Float.MAX_VALUE, a 400x300 bitmap in 800px gives 800 * 0.75 = 600. With a
		// heightRatio of 0.5 it gives 400, whatever the bitmap's shape.
		float ratio = (heightRatio == Float.MAX_VALUE) ? ((float) height / (float) width) : heightRatio;
		return (int) (availWidth * ratio);
	}

	private Matrix computeMatrix(ImageView view, Bitmap bitmap) {
		Matrix matrix;
		final int width = bitmap.getWidth();
		// Reuses the cached matrix while the bitmap width is unchanged, so a change in the
		// available width alone does not rebuild it.
		if (scaleMatrix != null && width == matrixWidth) {
			matrix = scaleMatrix;
		} else {
			final int height = bitmap.getHeight();
			final int availWidth = getAvailableWidth(view);
			final int availHeight = computeScaledHeight(width, height, availWidth);
			// Returning null makes drawScaled skip drawing until every size is positive.
			if (width <= 0 || height <= 0 || availWidth <= 0 || availHeight <= 0) {
				return null;
			}
			if (scaleMatrix == null || width != matrixWidth) {
				scaleMatrix = new Matrix();
				float scale;
				float offsetY = 0;
				float offsetX = 0;
				// bitmap is relatively wider than the target: fit the height and center horizontally
				if (width * availHeight >= availWidth * height) {
					scale = (float) availHeight / (float) height;
					// For example, an 800x400 bitmap into 800x600 gives a scale of 1.5 and a drawn
					// width of 1200. offsetX is then (800 - 1200) / 2 = -200, which crops equal
					// parts left and right.
					offsetX = (availWidth - width * scale) * 0.5f;
				} else {
					scale = (float) availWidth / (float) width;
					float remainingY = availHeight - height * scale;
					// Otherwise the bitmap fills the width and shifts by a share of the leftover
					// height. For example, a 400x600 bitmap into 800x600 gives a scale of 2 and
					// remainingY = 600 - 1200 = -600. The ratio is 0.25, so the image moves up by
					// 150.
					offsetY = remainingY * computeOffsetRatio(width, height);
					
				}
				scaleMatrix.setScale(scale, scale);
				scaleMatrix.postTranslate(offsetX, offsetY);
				matrixWidth = width;
			}
			matrix = scaleMatrix;
		}
		return matrix;
	}

	private float computeOffsetRatio(int width, int height) {
		float ratio;
		if (verticalBias != Float.MAX_VALUE) {
			// A bias of 1 gives 0 and keeps the top edge, 0 gives 0.5 and centres the image, and
			// -1 gives 1 and keeps the bottom edge.
			ratio = (1f - verticalBias) / 2f;
		}else{
			// The aspect is clamped to the range 1 to 1.5, which maps to ratios from 0.5 down to
			// 0.25. A square bitmap is centred, and one at least 1.5 times taller than wide keeps
			// more of its top. For example, an aspect of 1.2 gives 0.3 / 2 + 0.25 = 0.4.
			ratio = (1.5f - Math.max(1,Math.min(1.5f, (float) height/width))) / 2f + 0.25f;
		}
		return ratio;
	}
}
