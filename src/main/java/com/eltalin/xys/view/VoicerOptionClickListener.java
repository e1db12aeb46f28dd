/*
 * Click handler for one filter option in a VoicerTextViewGroup. A status of 0 only shows a toast
 * and leaves the selection unchanged. Otherwise the previous label is restyled as normal, the
 * clicked TextView takes the selected color and background and becomes the group's label, and the
 * group's text and clicked flag are set. The listener then gets the option id together with the
 * value passed to the constructor.
 */
package com.eltalin.xys.view;

import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.model.entry.VoicerFilterOptionsResult;
import com.eltalin.momo.util.ToastUtil;

class VoicerOptionClickListener
        implements View.OnClickListener {
    final VoicerTextViewGroup group;
    private final VoicerFilterOptionsResult.FilterData.Option option;
    private final String value;

    VoicerOptionClickListener(VoicerTextViewGroup group, VoicerFilterOptionsResult.FilterData.Option option, String value) {
        this.group = group;
        this.option = option;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (this.option.getStatus() == 0) {
            ToastUtil.showToast("此功能暂时没有开通");
            return;
        }
        if ((this.group.label != null) && (!this.group.label.equals(v))) {
            this.group.label.setTextColor(this.group.textColor);
            this.group.label.setBackgroundResource(this.group.backgroundResource);
        }
        TextView textView = (TextView) v;
        textView.setTextColor(this.group.textColorSelected);
        textView.setBackgroundResource(this.group.selectedBackgroundResource);
        this.group.label = textView;
        this.group.setTempIsClicked(true);
        this.group.setTextContent(textView.getText().toString());
        if (this.group.textListener != null) {
            this.group.textListener.onTextSelected(this.option.getId(), value);
        }
    }
}
