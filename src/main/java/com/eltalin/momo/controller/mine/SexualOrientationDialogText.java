/*
 * Prepares the orientation choice dialog on the personal-info screen. It sets the same-sex label
 * by gender and highlights whichever of the three options matches the current orientation. The
 * current value and gender are fixed when the callback is built, and the dialog then passes in its
 * text views by key.
 */
package com.eltalin.momo.controller.mine;

import android.text.TextUtils;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

class SexualOrientationDialogText implements CustomDialogFragment.CustomTextCallback {
    /**
     * Current orientation text that is compared with the option labels; null or empty matches no
     * non-empty label.
     */
    private final String tend;
    /**
     * Gender code: only "1" picks the first same-sex label, and any other value, null included,
     * picks the second.
     */
    private final String gender;
    final PersonalInfoActivity activity;

    SexualOrientationDialogText(PersonalInfoActivity activity, String tend,
                                String gender) {
        this.activity = activity;
        this.tend = tend;
        this.gender = gender;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> views) {
        TextView sameSexView = views.get("gay");
        TextView heteroSexView = views.get("isomerism");
        TextView bothSexView = views.get("bisexual");
        // Labels are read before the same-sex text is replaced below, so that option is matched
        // against the layout's original text and not against the gender label set here.
        String sameSex = sameSexView.getText().toString().trim();
        String heteroSex = heteroSexView.getText().toString().trim();
        String bothSex = bothSexView.getText().toString().trim();

        String crtTend;
        // Null or empty becomes "", which keeps trim from being called on null.
        if (TextUtils.isEmpty(tend)) {
            crtTend = "";
        } else {
            crtTend = tend.trim();
        }

        if ("1".equals(gender)) {
            sameSexView.setText("我爱玻璃");
        } else {
            sameSexView.setText("拉拉至上");
        }
        // The matching label gets color_global_9 and the rest get color_global_2. For example,
        // tend " X " trims to "X", and only an option whose trimmed text is "X" is highlighted.
        if (crtTend.equals(sameSex)) {
            sameSexView.setTextColor(activity.getResources().getColor(R.color.color_global_9));
        } else {
            sameSexView.setTextColor(activity.getResources().getColor(R.color.color_global_2));
        }

        if (crtTend.equals(heteroSex)) {
            heteroSexView.setTextColor(activity.getResources().getColor(R.color.color_global_9));
        } else {
            heteroSexView.setTextColor(activity.getResources().getColor(R.color.color_global_2));
        }

        if (crtTend.equals(bothSex)) {
            bothSexView.setTextColor(activity.getResources().getColor(R.color.color_global_9));
        } else {
            bothSexView.setTextColor(activity.getResources().getColor(R.color.color_global_2));
        }
    }
}
