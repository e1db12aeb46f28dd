/*
 * Delivers the category list reply to the ShopModel listener's onCategoryList, unchanged and
 * without a null check.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CategoryListResult;

class CategoryListCallback implements RequestManager.ResponseCallback<CategoryListResult> {
    final ShopModel owner;

    CategoryListCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CategoryListResult result) {
        owner.listener.onCategoryList(result);
    }
}
