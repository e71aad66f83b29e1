package com.velnotix.neighbor_express.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shrinks its text size to fit its width.<br/>
 *
 */
public class AutofitTextView extends TextView {

    // Minimum text size for this text view
    private float minTextSize;

    // Maximum text size for this text view
    private float maxTextSize;

    // Precision at which the binary search for the text size stops
    private float precision;

    /**
     * Scratch paint used only for measuring, so trial sizes never touch the view's own paint.
     */
    private Paint paint;

    // Call constructors on parent class
    public AutofitTextView(Context context) {
        super(context);
        initDefaults();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The maximum becomes the pixel text size in effect after the parent constructor,
        // including any size from XML attributes.
        initDefaults();
    }

    // Initilize default text size limit and precision
    private void initDefaults() {
        // Minimum default text size = 8
        minTextSize = 8;

        // Maximum default text size = this text view's initial
        maxTextSize = getTextSize();

        // Default precision
        precision = 0.5f;

        // Paint for this view, we will change this object's text size later
        paint = new Paint();
    }

    // Returns this text view's minimum text size
    public float getMinTextSize() {
        return minTextSize;
    }

    // Set this text view's minimum text size
    public void setMinTextSize(int minTextSize) {
        // In pixels, since it is compared with pixel sizes in fitText.
        this.minTextSize = minTextSize;
    }

    // Returns this text view's maximum text size
    public float getMaxTextSize() {
        return maxTextSize;
    }

    // Set this text view's maximum text size
    public void setMaxTextSize(int maxTextSize) {
        // In pixels; it takes effect on the next fit.
        this.maxTextSize = maxTextSize;
    }

    // Returns this text view's precision
    public float getPrecision() {
        return precision;
    }

    // Set precision
    public void setPrecision(float precision) {
        // Must be above 0. At 0 or below, the range check never passes and the search recurses
        // without end.
        this.precision = precision;
    }

    /**
     * Fit text to specific view's width, this method will reduce text size to fit view's width
     *
     * @param text Text
     * @param viewWidth  View's width
     */
    private void fitText(final String text, final int viewWidth) {
        // Width is 0 before layout; fitting then would size the text to nothing.
        if (viewWidth <= 0) {
            return;
        }

        // Get context
        final Context context = getContext();

        // Get resources
        Resources resources = Resources.getSystem();

        // Get view's padding
        int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();

        // Current text size
        float trySize = maxTextSize;
        float textSize = maxTextSize;

        // Get resources
        if (context != null) {
            resources = context.getResources();
        }

        // Copies the view's paint so that measuring uses its current typeface and style.
        paint.set(this.getPaint());
        // Measures at the maximum first, so text that fits grows back to full size after getting
        // shorter.
        paint.setTextSize(trySize);

        // If text is too large
        if (paint.measureText(text) > availableWidth) {
            // Searches from 0 up to the maximum, then raises the result to the minimum. Very long
            // text can therefore still overflow at the minimum size.
            trySize = binarySearchSize(resources, text, availableWidth, 0, textSize);
            if (trySize < minTextSize) {
                trySize = minTextSize;
            }
        }

        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
    }

    /**
     * Use binary search to fit text into view's width<br/>
     *
     * @param resources Resources for DisplayMetrics
     * @param text      The text to be searched
     * @param viewWidth View's width
     * @param min       Minimum value
     * @param max       Maximum value
     * @return A suitable text size
     */
    private float binarySearchSize(final Resources resources, final String text, final float viewWidth,
                                   float min, float max) {
        // Example with max 40 where text fits up to about 22: 0–40 gives mid 20, which fits, so
        // 20–40; mid 30 is too wide, so 20–30; this repeats until the range is under precision.
        float mid = (min + max) / 2;
        // With COMPLEX_UNIT_PX, applyDimension returns mid unchanged, so every size stays in
        // pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, resources.getDisplayMetrics()));
        float nowWidth = paint.measureText(text);

        // Returns the lower bound, which is only ever raised to sizes that measured narrower than
        // the width.
        if ((max - min) < precision) {
            return min;
        }

        // If now text size need to be reduce
        if (nowWidth > viewWidth) {
            return binarySearchSize(resources, text, viewWidth, min, mid);
        } else if (nowWidth < viewWidth) {
            return binarySearchSize(resources, text, viewWidth, mid, max);
        }

        // This will hardly happen
        return mid;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);

        // Before layout getWidth() is 0, so this fit is skipped until onSizeChanged or onMeasure.
        fitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only a width change can change the fitted size.
        if (w != oldw) {
            fitText(this.getText().toString(), w);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This may be called before onSizeChanged(), so the text is fitted here too
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec size is the width offered by the parent. It is 0 for UNSPECIFIED, and then
        // fitText does nothing.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        fitText(this.getText().toString(), width);
    }
}
