package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An icon-only control whose art is a plain placeholder: under the icon it writes the word the
 * control carries as its content description (返回, 加粗, 收藏...), on a light plate that keeps the
 * word readable on any background. An ImageButton, so layouts and bindings that name an ImageView
 * or an ImageButton both take it; no default button style, so it looks like a plain ImageView.
 */
public class LabeledImageButton extends ImageButton {
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float inset;

    public LabeledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float density = getResources().getDisplayMetrics().density;
        inset = 2 * density;
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        text.setColor(0xFF333333);
        plate.setColor(0xE6FFFFFF);
    }

    /** A faded control (disabled undo, say) fades its icon only: its word stays readable. */
    @Override
    protected boolean onSetAlpha(int alpha) {
        setImageAlpha(alpha);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getContentDescription() == null) return;
        int wordWidth = (int) Math.ceil(text.measureText(getContentDescription().toString()) + 4 * inset);
        setMeasuredDimension(Math.max(getMeasuredWidth(), resolveSize(wordWidth, widthMeasureSpec)), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() == null) return;
        String word = getContentDescription().toString();
        float centre = getWidth() / 2f;
        float half = text.measureText(word) / 2 + inset;
        float bottom = getHeight() - inset;
        float top = bottom - (text.descent() - text.ascent()) - inset;
        canvas.drawRoundRect(centre - half, top, centre + half, bottom, inset, inset, plate);
        canvas.drawText(word, centre, bottom - inset / 2 - text.descent(), text);
    }
}
