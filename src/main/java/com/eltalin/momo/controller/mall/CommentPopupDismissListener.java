/*
 * Dismisses the activity's commentPopup when the attached view is clicked; commentPopup must be
 * non-null by the time of the click.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class CommentPopupDismissListener implements View.OnClickListener
{
    final MallGoodDetailsActivity activity;

    CommentPopupDismissListener(MallGoodDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.commentPopup.dismiss();
    }
}
