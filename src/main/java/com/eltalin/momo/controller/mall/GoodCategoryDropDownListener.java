/*
 * Applies a choice from one of GoodCategoryActivity's drop-down lists, then closes the drop-down
 * and reloads the goods.
 */
package com.eltalin.momo.controller.mall;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class GoodCategoryDropDownListener implements AdapterView.OnItemClickListener
{
    final GoodCategoryActivity activity;
    /**
     * Any value other than "category" is handled as the sort list.
     */
    private final String type;
    /**
     * Labels shown in the list; one position indexes both these labels and the matching
     * categoryIds or sortKeys entry, so the lists must line up.
     */
    private final List items;

    GoodCategoryDropDownListener(GoodCategoryActivity activity, String type, List items)
    {
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (type.equals("category"))
        {
            activity.categoryText.setText((CharSequence) items.get(position));
            activity.currentCatId = activity.categoryIds.get(position);
        }
        else
        {
            activity.classText.setText((CharSequence) items.get(position));
            activity.sortType = activity.sortKeys.get(position);
        }
        // The state is reset to NONE, then the drop-down is closed and the list is refreshed with
        // the new choice.
        activity.state = GoodCategoryActivity.CategoryState.NONE;
        activity.dismissDropDown();
        activity.refresh();
    }
}
