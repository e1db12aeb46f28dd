/*
 * Keeps a vertical list of inflated vote option rows. It reports taps on each row's text to the
 * listener, and it reports the row count after every add or delete; a delete is refused when only
 * MIN_ITEMS rows remain.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.eltalin.momo.R;

/**
 * The vote's option rows, each an input with a delete button. It starts with two rows, the least
 * a vote has; rows beyond two can be deleted.
 */
public class PostVoteItemGroup extends LinearLayout {

    private static final int MIN_ITEMS = 2;

    public interface VoteOptionListener {
        void onOptionCountChanged(int size);

        void onOptionClick(View view);
    }

    private VoteOptionListener listener;

    public PostVoteItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // These adds run before any listener can be set, so their count notices reach no one; a
        // listener set later is not told the starting count of 2.
        for (int i = 0; i < MIN_ITEMS; i++) {
            addItem();
        }
    }

    public void setOnPostVoteItemChangeListener(VoteOptionListener listener) {
        this.listener = listener;
    }

    public void addItem() {
        // Inflated with this as parent for its layout params but not attached, so the addView
        // below adds it exactly once.
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.post_vote_choose_item, this, false);
        View text = item.findViewById(R.id.post_vote_choose_item_text);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(v);
                }
            }
        });
        item.findViewById(R.id.post_vote_choose_item_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3 rows, a delete removes this row and reports 2; with 2 rows the
                // tap does nothing.
                if (getChildCount() > MIN_ITEMS) {
                    removeView(item);
                    notifyCountChanged();
                }
            }
        });
        addView(item);
        notifyCountChanged();
    }

    private void notifyCountChanged() {
        if (listener != null) {
            listener.onOptionCountChanged(getChildCount());
        }
    }
}
