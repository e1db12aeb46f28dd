/*
 * On click, asks the activity's model to delete the evaluation image identified by the activity's
 * imageId; nothing else happens here.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;

class EvaluationImageDeleteClickListener implements View.OnClickListener
{
    final EvaluationImageDeleteActivity activity;

    EvaluationImageDeleteClickListener(EvaluationImageDeleteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.model.deleteComment(activity.imageId);
    }
}
