package com.eltalin.momo.adapter;

import android.content.Context;

import com.eltalin.momo.model.entry.GoodEvalutionResult.GoodEvalution;

import java.util.List;

/**
 * 商品评价页: the evaluations of a good, shown like its comments.
 */
public class EvaluationAdapter extends CommentAdapter {

    /**
     * The evaluations go to CommentAdapter unchanged, so the rows are the same as a comment's.
     */
    public EvaluationAdapter(Context context, List<GoodEvalution> evaluations) {
        super(context, evaluations);
    }
}
