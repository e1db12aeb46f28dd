/*
 * Builds rows of poll options, either as a ballot or as results. setPollData clears everything
 * and, depending on isPoll, inflates one of two kinds of row. Tappable rows use
 * VoteOptionClickListener, which updates selectedCount and selectedPositions. Result rows show
 * vote counts and progress bars. getPositionList returns the chosen positions in ascending order,
 * and updateResults switches the existing rows to result display.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CircleDetailHeadResult.PollData;
import com.eltalin.momo.model.entry.CircleDetailHeadResult.PollData.PollList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class VoteLayout extends LinearLayout {

    /**
     * Number of rows added by the last setPollData call. updateResults visits exactly this many
     * children.
     */
    private int optionCount = 0;
    /** 已选择的总选项数 */
    int selectedCount = 0;
    /** 已选择的选项位置 */
    Set<Integer> selectedPositions = new TreeSet<Integer>();

    public VoteLayout(Context context) {
        super(context);
    }

    public VoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPollData(PollData pollData) {
        // A null pollData leaves the current rows and selection untouched.
        if (pollData != null) {
            removeAllViews();
            optionCount = 0;
            selectedCount = 0;
            selectedPositions.clear();
            // isPoll 0 builds selectable rows and 1 builds result rows. Any other value leaves the
            // layout empty after the reset above.
            if (pollData.getIsPoll() == 0) {
                List<PollList> data = pollData.getPollList();
                if (data != null) {
                    addTextOptions(data, pollData.getMaxchoices());
                }
            } else if (pollData.getIsPoll() == 1) {
                List<PollList> data = pollData.getPollList();
                if (data != null) {
                    addResultOptions(data, pollData.getTotalPoll());
                }
            }
        }
    }

    /**
     * 添加选项项
     */
    private void addTextOptions(List<PollList> data, final int maxChoices) {
        optionCount = data.size();
        for (int i = 0; i < optionCount; i++) {
            // With a null parent, the layout params of the inflated root are dropped, and addView
            // then applies LinearLayout defaults.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_vote_no, null);
            TextView text = (TextView) view.findViewById(R.id.head_card_details_vote_option_1);
            final ImageView choose = (ImageView) view.findViewById(R.id.head_card_details_vote_option_check);
            text.setText(data.get(i).getPolloption());
            addView(view);
            // Each row carries its own ViewTag with its checked state and index. The click
            // listener reads this tag and flips it.
            view.setTag(new ViewTag(false, i));// view缓存数据
            // choose is this row's check icon, passed so the listener can swap its image.
            view.setOnClickListener(new VoteOptionClickListener(this, maxChoices, choose));
        }
    }

    /**
     * 显示结果
     */
    private void addResultOptions(List<PollList> data, int totalPoll) {
        optionCount = data.size();
        for (int i = 0; i < optionCount; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_vote_ok, null);
            TextView text = (TextView) view.findViewById(R.id.head_card_details_vote_option_2);
            TextView amount = (TextView) view.findViewById(R.id.head_card_details_vote_option_amount);
            ProgressBar progressBar =
                (ProgressBar) view.findViewById(R.id.head_card_details_vote_option_amount_progress);
            PollList pollList = data.get(i);
            text.setText(pollList.getPolloption());
            amount.setText(pollList.getVotes() + "票");
            // Max and progress are both scaled by 100, so a bar fills votes/totalPoll. For
            // example, 3 of 12 votes gives 300/1200, which is 25%.
            progressBar.setMax(totalPoll * 100);
            if (pollList.getIsPolls() != 0) { // 如果选择, 颜色变化
                progressBar
                    .setProgressDrawable(getContext().getResources().getDrawable(
                        R.drawable.progressbar_style_circle_detail));
                progressBar.setProgress(pollList.getVotes() * 100);
            } else {
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(
                    R.drawable.progressbar_style_circle_detail_not_mine));
                if (pollList.getVotes() == 0) {
                    // Unselected options with zero votes still get progress 5 as a small visible
                    // stub, for example 5/1000 when totalPoll is 10. Selected options with zero
                    // votes get 0.
                    progressBar.setProgress(5);
                } else {
                    progressBar.setProgress(pollList.getVotes() * 100);
                }
            }
            addView(view);
        }
    }

    public List<Integer> getPositionList() {
        // A new list is built, so callers can change it without touching selectedPositions.
        List<Integer> result = new ArrayList<Integer>();
        for (int integer : selectedPositions) {
            result.add(integer);
        }
        return result;
    }

    public void updateResults(final int amount, final int amountNew) {
        // Every row gets the same amount as progress and amountNew as text. Each looked-up view is
        // used without a null check, so every row must contain all of them.
        for (int i = 0; i < optionCount; i++) {
            View v = getChildAt(i);
            TextView textView1 = (TextView) v.findViewById(R.id.head_card_details_vote_option_1);
            TextView textView2 = (TextView) v.findViewById(R.id.head_card_details_vote_option_2);
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            ImageView choose = (ImageView) v.findViewById(R.id.head_card_details_vote_option_check);
            choose.setVisibility(View.GONE);

            TextView amountTv = (TextView) v.findViewById(R.id.head_card_details_vote_option_amount);
            amountTv.setVisibility(View.VISIBLE);
            amountTv.setText(String.valueOf(amountNew));
            ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.head_card_details_vote_option_amount_progress);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(amount);
        }
    }

    /**
     * Per-row selection state stored as the view's tag. position is the option index recorded in
     * selectedPositions.
     */
    class ViewTag {
        boolean checked;
        int position;

        public ViewTag(boolean checked, int position) {
            this.checked = checked;
            this.position = position;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
