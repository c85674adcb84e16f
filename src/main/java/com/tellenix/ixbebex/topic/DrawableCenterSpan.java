/*
 * Draws a drawable in place of a run of text, sized by the drawable's bounds and centred
 * vertically on the text line. The layout first calls getSize for the width and line height, then
 * calls draw at the computed x. Both calls fetch the drawable through resolveDrawable, which reads
 * a weak-reference cache and refills it from the held drawable.
 */
package com.tellenix.ixbebex.topic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class DrawableCenterSpan extends ReplacementSpan {

    private final Drawable drawable;

    private WeakReference<Drawable> cachedDrawable;

    public DrawableCenterSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    private Drawable resolveDrawable() {
        Drawable d = null;
        if (cachedDrawable != null) {
            d = cachedDrawable.get();
        }
        if (d == null) {
            d = drawable;
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float xInit, int top, int yInit, int bottom, @NonNull Paint paint) {
        final Drawable b = resolveDrawable();
        int transY;
        int y = yInit;
        canvas.save();
        final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // 将图片在文字行内垂直居中
        transY = ((y + fmPaint.descent + y + fmPaint.ascent) / 2 - drawable.getBounds().bottom / 2);
        // For example, with baseline y=100, ascent -30, descent 10 and a bounds bottom of 20,
        // transY = 180/2 - 10 = 80. The image then spans 80 to 100 around the line middle at 90.
        // save and restore keep this translation from affecting later drawing.
        canvas.translate(xInit, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fmi) {
        Drawable d = resolveDrawable();
        Rect rect = d.getBounds();
        // The font metrics are rewritten so the line fits the image; a bounds bottom of 20 gives
        // ascent and top of -20 and descent and bottom of 0. The width is bounds.right, so
        // setBounds must be called before use or the span measures zero.
        if (fmi != null) {
            fmi.ascent = -rect.bottom;
            fmi.descent = 0;
            fmi.top = fmi.ascent;
            fmi.bottom = 0;
        }
        return rect.right;
    }
}
