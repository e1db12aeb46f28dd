/*
 * Hands the favourites list reply to the ShopModel listener's onCollectionList as RequestManager
 * delivers it.
 */
package com.eltalin.momo.model;

import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.CollectionList;

class CollectionListCallback implements RequestManager.ResponseCallback<CollectionList> {
    final ShopModel owner;

    CollectionListCallback(ShopModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(CollectionList result) {
        owner.listener.onCollectionList(result);
    }
}
