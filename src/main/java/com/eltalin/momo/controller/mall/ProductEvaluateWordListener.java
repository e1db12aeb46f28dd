/*
 * Keeps typed evaluation text in step: the same word goes to the GoodOrder's word and to the
 * content of the OrderComment at that position, together with the goods id.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.adapter.GoodOrderEvaluateAdapter;
import com.eltalin.momo.model.entry.GoodOrderResult;
import com.eltalin.momo.model.entry.OrderComment;

class ProductEvaluateWordListener implements GoodOrderEvaluateAdapter.WordListener
{
    final ProductEvaluateActivity activity;

    ProductEvaluateWordListener(ProductEvaluateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onWordChanged(int position, String word)
    {
        GoodOrderResult.GoodOrder goodOrder = activity.goodsList.get(position);
        // A null GoodOrder leaves the comment untouched; one position indexes both goodsList and
        // comments, so the two lists must line up.
        if (goodOrder != null)
        {
            OrderComment comment = activity.comments.get(position);
            comment.setGoodsId(goodOrder.getGoodsId());
            comment.setContent(word);

            goodOrder.setWord(word);
            activity.comments.set(position, comment);
        }
    }
}
