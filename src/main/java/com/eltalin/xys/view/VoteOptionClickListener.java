/*
 * Toggles one ballot row. It reads the row's ViewTag and enforces the maxChoices limit before
 * adding a selection. It then updates the shared count and position set on VoteLayout, swaps the
 * check icon and flips the tag.
 */
package com.eltalin.xys.view;

import android.view.View;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.util.ToastUtil;

class VoteOptionClickListener implements View.OnClickListener {

    private final ImageView checkImage;
    private final int maxChoices;
    final VoteLayout voteLayout;

    VoteOptionClickListener(VoteLayout voteLayout, int maxChoices, ImageView checkImage) {
        this.voteLayout = voteLayout;
        this.maxChoices = maxChoices;
        this.checkImage = checkImage;
    }

    @Override
    public void onClick(View v) {
        VoteLayout.ViewTag tag = (VoteLayout.ViewTag) v.getTag();
        if (!tag.checked) { // 还是未选择
            // For example, with maxChoices 2 and two rows already chosen, a third tap shows the
            // toast and changes nothing. Unchecking a row is never blocked.
            if (voteLayout.selectedCount >= maxChoices) {
                ToastUtil.showToast("选择条数不能超出" + maxChoices + "条");
                return;
            }

            voteLayout.selectedCount++;
            voteLayout.selectedPositions.add(tag.position);
        } else {
            voteLayout.selectedCount--;
            voteLayout.selectedPositions.remove(tag.position);
        }
        // The icon is picked from the old checked value, before setChecked flips it on the next
        // line.
        checkImage.setImageResource(tag.checked ? R.drawable.community_vote_not_to_choose
            : R.drawable.community_vote_choose);
        tag.setChecked(tag.checked ? false : true);
    }
}
