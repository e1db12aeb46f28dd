/*
 * Maps emoji by index between a grid position, a bracketed text code and a drawable. NAMES and IDS
 * are parallel arrays, so entry i of one belongs with entry i of the other. Positions turn into
 * codes directly, while codes turn back into drawables by a search over all names.
 */
package com.eltalin.momo.util;

import com.eltalin.momo.R;

/**
 * 表情：网格中的位置、文字代码（如 "[weixiao]"）与图片资源一一对应。
 */
public class EmojiResources {
    /**
     * Must match IDS in length and order; a new emoji goes into both arrays at the same index.
     */
    private static final String[] NAMES = {"weixiao", "haha", "heihei", "huaixiao", "miyanxiao", "liezuixiao",
            "enhong", "o", "ao", "wa", "e", "ganga", "bizui", "baolule", "yaoqule", "yundao", "nu", "xiaoku",
            "kuge", "daku"};
    private static final int[] IDS = {R.drawable.emoji_weixiao, R.drawable.emoji_haha, R.drawable.emoji_heihei,
            R.drawable.emoji_huaixiao, R.drawable.emoji_miyanxiao, R.drawable.emoji_liezuixiao,
            R.drawable.emoji_enhong, R.drawable.emoji_o, R.drawable.emoji_ao, R.drawable.emoji_wa,
            R.drawable.emoji_e, R.drawable.emoji_ganga, R.drawable.emoji_bizui, R.drawable.emoji_baolule,
            R.drawable.emoji_yaoqule, R.drawable.emoji_yundao, R.drawable.emoji_nu, R.drawable.emoji_xiaoku,
            R.drawable.emoji_kuge, R.drawable.emoji_daku};

    public static int[] getEmojiIds() {
        // Returns the array itself, so a caller that writes to it changes the table for every
        // other user.
        return IDS;
    }

    /** 网格位置对应的表情代码 */
    public static String getEmojiName(int position) {
        // position must lie between 0 and NAMES.length - 1, or the array access throws. Example: 0
        // gives "[weixiao]".
        return "[" + NAMES[position] + "]";
    }

    /** 表情代码对应的图片，未知代码返回 0 */
    public static int getResId(String code) {
        // Linear scan that rebuilds each code string; a null or unknown code matches nothing and
        // gets 0.
        for (int i = 0; i < NAMES.length; i++) {
            if (getEmojiName(i).equals(code)) {
                return IDS[i];
            }
        }
        return 0;
    }
}
