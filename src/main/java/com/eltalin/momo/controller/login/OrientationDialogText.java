package com.eltalin.momo.controller.login;

import android.text.TextUtils;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.CustomDialogFragment;

import java.util.HashMap;

/**
 * Prepares the three orientation options of the personal-info dialog. It relabels the first option
 * according to sexCode, then highlights whichever option's text matches gender.
 */
class OrientationDialogText implements CustomDialogFragment.CustomTextCallback {
    final RegistPersonalInfo info;
    private final String gender;
    private final String sexCode;

    OrientationDialogText(RegistPersonalInfo personalInfo, String sex, String code) {
        info = personalInfo;
        gender = sex;
        sexCode = code;
    }

    @Override
    public void customDialogText(HashMap<String, TextView> dialogTexts) {
        TextView gay = dialogTexts.get("gay");
        TextView isomerism = dialogTexts.get("isomerism");
        TextView bisexual = dialogTexts.get("bisexual");
        // The texts are read before the first option is relabelled, so gender is compared against
        // the labels the dialog started with.
        String gayText = gay.getText().toString().trim();
        String isomerismText = isomerism.getText().toString().trim();
        String bisexualText = bisexual.getText().toString().trim();
        // A null or empty gender becomes "", which matches no option unless an option's text is
        // empty; in that case all three stay in color_global_2.
        String genderText = TextUtils.isEmpty(gender) ? "" : gender.trim();
        // Only the exact string "1" picks the first label; null or any other code picks the
        // second.
        if ("1".equals(sexCode)) {
            gay.setText("我爱玻璃");
        } else {
            gay.setText("拉拉至上");
        }
        // For example, if gender trims to the isomerism option's text, that option gets
        // color_global_9 and the other two get color_global_2. The three checks are independent,
        // so equal option texts would all be highlighted.
        if (genderText.equals(gayText)) {
            gay.setTextColor(info.getResources().getColor(R.color.color_global_9));
        } else {
            gay.setTextColor(info.getResources().getColor(R.color.color_global_2));
        }
        if (genderText.equals(isomerismText)) {
            isomerism.setTextColor(info.getResources().getColor(R.color.color_global_9));
        } else {
            isomerism.setTextColor(info.getResources().getColor(R.color.color_global_2));
        }
        if (genderText.equals(bisexualText)) {
            bisexual.setTextColor(info.getResources().getColor(R.color.color_global_9));
        } else {
            bisexual.setTextColor(info.getResources().getColor(R.color.color_global_2));
        }
    }
}
