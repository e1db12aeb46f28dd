/*
 * Text block that cuts long content down to two lines, with a toggle label that expands and
 * collapses it. setText marks the content pending and requests layout. The next onLayout checks
 * the line count once and then either hides the toggle or posts ToggleLinesRunnable, which
 * switches between collapsed and full display. Tapping the toggle runs that check again.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.momo.R;

public class CollapsibleTextView extends LinearLayout implements
    View.OnClickListener {

  /**
   * STATE_EXPANDED is the state set after the text is cut to MIN_LINES with the spread label
   * showing. STATE_PENDING means the next toggle collapses the text.
   */
  private static final int STATE_INITIAL = 0;
  private static final int STATE_EXPANDED = 1;
  private static final int STATE_PENDING = 2;

  private static final int MIN_LINES = 2;

  private TextView contentView;
  private TextView toggleView;

  /**
   * Cleared by setText and by a click, so the line-count check in onLayout runs once per request
   * and not on every layout pass.
   */
  private boolean measured;
  private String shrinkUpText;
  private String spreadText;
  private int state;

  public CollapsibleTextView(Context context) {

    this(context, null);
  }

  public CollapsibleTextView(Context context, AttributeSet attrs) {

    super(context, attrs);
    shrinkUpText = context.getString(R.string.desc_shrinkup);
    spreadText = context.getString(R.string.desc_spread);
    View v = inflate(context, R.layout.collapsible_textview, this);
    v.setPadding(0, -1, 0, 0);

    contentView = (TextView) v.findViewById(R.id.desc_tv);
    toggleView = (TextView) v.findViewById(R.id.desc_op_tv);

    toggleView.setOnClickListener(this);
  }

  public final void setText(CharSequence text, TextView.BufferType type) {

    contentView.setText(text, type);
    state = STATE_PENDING;
    measured = false;
    requestLayout();
  }

  @Override
  public void onClick(View v) {

    // Only clears measured and requests layout. The next onLayout checks the lines again and, if
    // they are still above MIN_LINES, posts the runnable that flips the state.
    measured = false;
    requestLayout();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {

    super.onLayout(changed, l, t, r, b);

    if(!measured) {
      measured = true;
      if(contentView.getLineCount() <= MIN_LINES) {
        // Text of two lines or fewer needs no toggle. Resetting to INITIAL makes any later
        // runnable a no-op, since that runnable acts only on PENDING or EXPANDED.
        state = STATE_INITIAL;
        toggleView.setVisibility(View.GONE);
        contentView.setMaxLines(3);
      } else {
        // Deferred with post, so the max-lines and visibility changes are applied after this
        // layout pass has returned.
        post(new ToggleLinesRunnable());
      }
    }
  }

  class ToggleLinesRunnable implements Runnable {

    @Override
    public void run() {

      if(state == STATE_PENDING) {
        contentView.setMaxLines(MIN_LINES);
        toggleView.setVisibility(View.VISIBLE);
        toggleView.setText(spreadText);

        state = STATE_EXPANDED;
      } else if(state == STATE_EXPANDED) {
        contentView.setMaxLines(Integer.MAX_VALUE);
        toggleView.setVisibility(View.VISIBLE);
        toggleView.setText(shrinkUpText);

        state = STATE_PENDING;
      }
    }
  }
}
