/*
 * Copies a star rating from an evaluation row into two places: the GoodOrder shown in the list and
 * the OrderComment kept at the same position in ProductEvaluateActivity.comments.
 */
package com.eltalin.momo.controller.mall;

import com.eltalin.momo.adapter.GoodOrderEvaluateAdapter;
import com.eltalin.momo.model.entry.GoodOrderResult;
import com.eltalin.momo.model.entry.OrderComment;

class ProductEvaluateRatingListener implements GoodOrderEvaluateAdapter.RatingListener
{
    final ProductEvaluateActivity activity;

    ProductEvaluateRatingListener(ProductEvaluateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRatingUpdated(String type, int position, int rating)
    {
        GoodOrderResult.GoodOrder goodOrder = activity.goodsList.get(position);
        if (goodOrder != null)
        {
            OrderComment comment = activity.comments.get(position);
            // The goods id is written on every call, so the comment carries its good even if only
            // one rating is ever set.
            comment.setGoodsId(goodOrder.getGoodsId());
            // Type "good" sets the goods rank and "delivery" sets the post rank; any other type
            // changes only the goods id.
            if (type.equals("good"))
            {
                goodOrder.setGoodRating(rating);

                comment.setGoodsRank(rating);
            }
            else if (type.equals("delivery"))
            {
                comment.setPostRank(rating);
                goodOrder.setDeliveryRating(rating);
            }
            activity.comments.set(position, comment);
        }
    }
}
