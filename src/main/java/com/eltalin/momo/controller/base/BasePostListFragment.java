/*
 * Abstract fragment base declaring the callbacks a post-list screen must implement: theme data
 * with a type, the first list, a refreshed list and a load-finished flag.
 */
package com.eltalin.momo.controller.base;

import com.eltalin.momo.model.entry.CirclePostListResult;

import java.util.List;

public abstract class BasePostListFragment extends BaseFragment {
    public abstract void initThemeData(CirclePostListResult.ThemeInfo resultData, int type);
    public abstract void setTag(boolean loadFinish);
    public abstract void initListData(List<CirclePostListResult.PostList> postlist);
    public abstract void refreshData(List<CirclePostListResult.PostList> postlist);
}
