/*
 * Draws emoticon codes in chat text as inline images. It scans a SpannableString with a regular
 * expression and covers each match with an ImageSpan. The string passed in is the one changed and
 * returned, so callers see the spans on their own object.
 */
package com.tellenix.bokecc_live_new.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.tellenix.bokecc_live_new.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtil {
    /**
     * Live chat writes an emoticon as a code such as [em2_01]; each code is drawn as the emoticon
     * image.
     */
    private static final Pattern EMOTICON = Pattern.compile("\\[em2_\\d{2}]");

    public static SpannableString parseEmoticons(Context context, SpannableString text) {
        Matcher matcher = EMOTICON.matcher(text);
        // Each match gets its own span. In "hi [em2_01]" the code runs from offset 3 to 11, and
        // that range is drawn as the image. A string with no codes comes back unchanged.
        while (matcher.find()) {
            // Every code uses the same drawable resource, so all emoticons look alike. A new
            // Drawable is made per match so that no two spans share one drawable object.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.live_emoticon);
            // Bounds must be set because ImageSpan sizes itself from the drawable's bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from joining the
            // image span.
            text.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
