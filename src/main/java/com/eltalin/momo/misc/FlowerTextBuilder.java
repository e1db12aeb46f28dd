/*
 * Builds a spannable "x<count>" string whose characters are drawn as images. Each digit gets the
 * matching sending_flowers drawable and the leading x gets sending_flowersx, all at 30 by 37 pixel
 * bounds. The singleton holds no state beyond the digit table.
 */
package com.eltalin.momo.misc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.eltalin.momo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlowerTextBuilder {
    private static FlowerTextBuilder instance;

    /**
     * Indexed by digit value, so entry n must be the image for digit n, in order 0 through 9.
     */
    private int[] flowerImages = {
            R.drawable.sending_flowers0,
            R.drawable.sending_flowers1,
            R.drawable.sending_flowers2,
            R.drawable.sending_flowers3,
            R.drawable.sending_flowers4,
            R.drawable.sending_flowers5,
            R.drawable.sending_flowers6,
            R.drawable.sending_flowers7,
            R.drawable.sending_flowers8,
            R.drawable.sending_flowers9};

    public static FlowerTextBuilder getInstance() {
        if (instance == null) {
            instance = new FlowerTextBuilder();
        }
        return instance;
    }

    private FlowerTextBuilder() {
    }

    public SpannableStringBuilder buildFlowerText(Context context, int flowers) {
        // For example, 25 gives "x25"; a negative count gives "x-5", where the minus sign matches
        // no digit and stays plain text.
        String text = "x" + flowers;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Each match is a single character, so each span covers exactly one digit.
        Pattern p = Pattern.compile("[0-9]");
        Matcher matcher = p.matcher(builder.toString());

        // For "x25" the matches are "2" at 1..2 and "5" at 2..3.
        while (matcher.find()) {
            String group = matcher.group();
            // The matched character is parsed back to 0-9 to pick its drawable from flowerImages.
            Drawable d = context.getResources().getDrawable(flowerImages[Integer.parseInt(group)]);
            d.setBounds(0, 0, 30, 37);
            ImageSpan span = new ImageSpan(d, 0);
            builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            matcher.groupCount();
        }

        Drawable d = context.getResources().getDrawable(R.drawable.sending_flowersx);
        d.setBounds(0, 0, 30, 37);
        ImageSpan span = new ImageSpan(d, 0);
        // The span over index 0 always lands on the "x", since the text is built to start with it.
        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
