/*
 * Shows a product's evaluations as a paged list. Each request asks ShopModel for page pageIndex,
 * PAGE_SIZE items long, for goodId. A "load more" footer button moves to the next page. Results
 * arrive on EvaluationCallback, which shows a toast for an empty page or a non-1 status. Otherwise
 * it posts the page to EvaluationHandler, which appends it to evaluations and refreshes the
 * adapter. goodId survives recreation through onSaveInstanceState.
 */
package com.eltalin.momo.controller.main;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.EvaluationAdapter;
import com.eltalin.momo.controller.base.BaseFragment;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.GoodEvalutionResult;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.MultiListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载评论
 */
public class GoodEvaluationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message code the callback uses to hand a page of results to the handler for appending.
     */
    private static final int MSG_REFRESH = 1;
    private static final int PAGE_SIZE = 10;

    private MultiListView listView;
    private EvaluationAdapter adapter;//pageSize:10,page:1..n
    private TextView loadMoreButton;
    private int goodId;
    /**
     * This is the same list instance given to the adapter, so adding to it and notifying is enough
     * to show new rows. The field outlives the view, which lets onCreateView skip reloading when
     * it already has data.
     */
    private List<GoodEvalutionResult.GoodEvalution> evaluations = new ArrayList<>();
    private View footerView;
    private ShopModel model;
    private WeakHandler<GoodEvaluationFragment> handler;
    /**
     * 1-based page number. It starts at 1 and goes up by one before each load-more request.
     */
    private int pageIndex = 1;

    public GoodEvaluationFragment() {
        // The model is built with the callback that receives every evaluation result for this
        // fragment.
        model = new ShopModel(new EvaluationCallback());
        handler = new EvaluationHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over arguments, for example after a rotation. If neither
        // holds "GoodID", goodId stays 0.
        if(savedInstanceState!=null && savedInstanceState.containsKey("GoodID"))
            goodId = savedInstanceState.getInt("GoodID");
        else if(getArguments().containsKey("GoodID"))
            goodId = getArguments().getInt("GoodID");


        // Arguments are cleared after reading, so a recreated fragment reads "GoodID" from its
        // saved state.
        getArguments().clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("GoodID", goodId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.good_evalution_listview, container, false);
        // The footer is inflated before initList, because initList adds this field to the list.
        // initFooter then wires the footer's button.
        footerView = inflater.inflate(R.layout.good_evalution_load_more, null);
        initList(root);
        initFooter(footerView);
        // The first request is skipped when evaluations already holds rows, so rebuilding the view
        // does not fetch page 1 again and duplicate it.
        if(evaluations.isEmpty())
            loadEvaluations();
        return root;
    }

    private void initList(View root) {
        listView=(MultiListView)root.findViewById(R.id.good_evalution_lv);
        listView.setFocusable(false);
        adapter = new EvaluationAdapter(getActivity(),evaluations);

        // The footer is added before setAdapter, which older ListView versions require for footers
        // to show.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
    }

    private void initFooter(View footerView) {
        loadMoreButton = (TextView) footerView.findViewById(R.id.load_more);
        loadMoreButton.setOnClickListener(this);
    }

    private void loadEvaluations() {
        requestPage();
    }

    private void requestPage() {
       model.loadGoodEvaluation(goodId,pageIndex,PAGE_SIZE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.load_more:
                // The page number goes up before the request. For example, going from 1 to 2 with
                // PAGE_SIZE 10 asks for items 11 to 20.
                pageIndex++;
                requestPage();
                break;
        }

    }

    private class EvaluationCallback extends MallResultListener{
        @Override
        public void onGoodEvaluation(GoodEvalutionResult result) {
            // A null result is dropped without feedback. Status 1 is treated as the data case; any
            // other status shows the result's content text as a toast.
            if(result!=null){
                if(result.getStatus()==1){
                    List<GoodEvalutionResult.GoodEvalution> data = result.getData();
                    if(data!=null){
                        // An empty page only shows a toast saying there are no more evaluations;
                        // nothing is added to the list.
                        if(data.size()==0){
                            ToastUtil.showToast("已经没有评论了>-<");
                        }else{
                            // The page goes to the handler as the message object, and the actual
                            // append happens in onMessage.
                            handler.obtainMessage(MSG_REFRESH, data).sendToTarget();
                        }
                    }

                }else{
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

    }

    private static class EvaluationHandler extends WeakHandler<GoodEvaluationFragment> {

        public EvaluationHandler(GoodEvaluationFragment ref) {
            super(ref);
        }

        @Override
        protected void onMessage(GoodEvaluationFragment ref, Message m) {
            switch(m.what){
                case MSG_REFRESH:
                    @SuppressWarnings("unchecked")
                    List<GoodEvalutionResult.GoodEvalution> data =
                            (List<GoodEvalutionResult.GoodEvalution>) m.obj;
                    // Pages are appended rather than replaced, so they build up in the order the
                    // responses arrive.
                    ref.evaluations.addAll(data);
                    ref.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
