package com.eltalin.xys.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eltalin.momo.util.EmojiResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that shows each emoji code in its text (e.g. "[weixiao]") as the emoji image.
 */
public class EmojiTextView extends TextView {

    /**
     * Matches any bracketed word characters, such as "[haha]". getResId then decides whether the
     * code is a known emoji.
     */
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[\\w+\\]");

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spans are sized to the text size at the time of setText, and a later size change does
        // not resize them.
        super.setText(text == null ? null : toEmojiSpans(getContext(), text, (int) getTextSize()), type);
    }

    /**
     * Replaces the known emoji codes of the text by image spans of the given size; unknown codes
     * stay as text.
     */
    static CharSequence toEmojiSpans(Context context, CharSequence text, int size) {
        // The builder copies the text, so the caller's text is left as it was.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = EMOJI_CODE.matcher(text);
        while (matcher.find()) {
            int resId = EmojiResources.getResId(matcher.group());
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                // The image is drawn as a square of size px, whatever the drawable's own size.
                drawable.setBounds(0, 0, size, size);
                // The span covers the whole code, so the characters stay in the text but draw as
                // the image. EXCLUSIVE keeps text typed at either edge outside the span.
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
