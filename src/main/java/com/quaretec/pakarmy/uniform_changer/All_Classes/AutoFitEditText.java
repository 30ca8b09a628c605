package com.quaretec.pakarmy.uniform_changer.All_Classes;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText whose text size shrinks from the size that was set until the text fits within its
 * bounds.
 */
public class AutoFitEditText extends EditText {
    private static final float MIN_TEXT_SIZE = 8;
    /** The size that was set, in pixels; the text is drawn at most this large. */
    private float maxTextSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // The constructor of TextView sets the text before maxTextSize is known.
        if (width <= 0 || height <= 0 || maxTextSize == 0)
            return;
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        for (; size > MIN_TEXT_SIZE; size--) {
            paint.setTextSize(size);
            if (new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),
                    getLineSpacingExtra(), getIncludeFontPadding()).getHeight() <= height)
                break;
        }
        // TextView's own setter, so maxTextSize stays as it was set.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
