/*
 * Lets the user rate and review each item of one order, attach photos to each item, and then
 * submit everything as one JSON request. onCreate reads the order id and asks ShopModel for the
 * order's goods. The callback replaces goodsList and builds a comments list that matches it by
 * index. Each image reply stores the picture URL and id under the selected row, in two maps shared
 * with every GoodOrder; a handler message then marks that row's comment as having pictures and
 * redraws. Pressing back asks the server to delete the order comment, and the screen closes only
 * after a successful status reply.
 */
package com.eltalin.momo.controller.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.google.gson.Gson;
import com.eltalin.momo.R;
import com.eltalin.momo.adapter.GoodOrderEvaluateAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.mine.MyOrderActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.EvaluationImageResult;
import com.eltalin.momo.model.entry.GoodOrderResult;
import com.eltalin.momo.model.entry.GoodOrderResult.GoodOrder;
import com.eltalin.momo.model.entry.OrderComment;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The image maps below are HashMaps keyed by Integer, so the lint hint to use SparseArray is
 * silenced.
 */
@SuppressLint("UseSparseArrays") 
public class ProductEvaluateActivity extends BaseActivity implements OnClickListener {
    private static final int MSG_LOAD_GOODS = 1;
    private static final int MSG_IMAGE_ADDED = 2;
    private static final int MSG_SUBMIT_DONE = 3;
    private static final int MSG_FINISH = 4;
    private ListView listView;
    private GoodOrderEvaluateAdapter commentAdapter;

    int orderId;
    List<GoodOrder> goodsList = new ArrayList<GoodOrder>();
    /**
     * Holds one OrderComment for each entry of goodsList, at the same index. isAllRated and
     * submission read this list, and markImageAdded indexes it with selectedPosition.
     */
    ArrayList<OrderComment> comments = new ArrayList<OrderComment>();
    /**
     * Keyed by row position. For each position the URL list here and the id list below are kept
     * the same length and order, so index i in one matches index i in the other.
     */
    Map<Integer, List<String>> imageUrlsMap = new HashMap<Integer, List<String>>();
    Map<Integer, List<Integer>> imageIdsMap = new HashMap<Integer, List<Integer>>();
    
    /**
     * -1 means no row is chosen, and addImage and markImageAdded then do nothing.
     */
    int selectedPosition = -1;
    
    ShopModel dataRequest = new ShopModel(new EvaluateCallback());

    private WeakHandler<ProductEvaluateActivity> handler = new EvaluateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_evaluate);
        customCommonActionBar("订单评价");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("orderId");
        }
        initViews();
        loadGoods();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.product_evaluate_list);
        commentAdapter = new GoodOrderEvaluateAdapter(this, goodsList, listView);
        listView.setAdapter(commentAdapter);
        commentAdapter.setListener(new ProductEvaluatePhotoListener(this));
        commentAdapter.setRatingListener(new ProductEvaluateRatingListener(this));
        commentAdapter.setEditListener(new ProductEvaluateWordListener(this));
        // ImagePicker is a singleton, so this screen sets its own file callback on it during
        // setup.
        ImagePicker.getInstance().setFileCallback(new ProductEvaluateFileCallback(this));
        
        findViewById(R.id.product_evalute_confirm).setOnClickListener(this);
        findViewById(R.id.actionbar_common_back).setOnClickListener(this);
    }
    
    private void loadGoods() {
        dataRequest.loadCommentGoods(orderId);
    }
    
    private void submitEvaluation(String content) {
        dataRequest.commentOrder(orderId, content);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.product_evalute_confirm:
            // Submits only when every comment has both ranks set; the whole comments list is sent
            // as a JSON array string.
            if (isAllRated()) {
                Gson gson = new Gson();
                String content = gson.toJsonTree(comments).toString();
                submitEvaluation(content);
            }
            break;
        case R.id.actionbar_common_back:
            // Back does not close the screen directly: it sends a delete request, and the screen
            // finishes only when onStatus reports status 1.
            requestEvaluation();
            break;
        default:
            break;
        }
        
    }
    
    /**
     * A rank of 0 means not rated. The first comment missing either rank shows one toast and stops
     * the scan, and an empty list counts as all rated.
     */
    private boolean isAllRated() {
        boolean rated = true;
        for (int i = 0; i < comments.size(); i++) {
            OrderComment comment = comments.get(i);
            if (comment.getGoodsRank() == 0 || comment.getPostRank() == 0) {
                ToastUtil.showToast("您还有未评价的商品！");
                rated = false;
                break;
            }
        }
        return rated;
    }
    
    /**
     * Every order is pointed at the same two image maps. An order without a stored comment gets a
     * fresh one, so comments stays the same size as the goods list.
     */
    private void bindComments(List<GoodOrder> goodList) {
        comments.clear();
        for (int i = 0; i < goodList.size(); i++) {
            GoodOrder order = goodList.get(i);
            order.setImageUrlsMap(imageUrlsMap);
            order.setImageIdMap(imageIdsMap);
            OrderComment comment = order.getmOrderComment();
            if (comment == null) comment = new OrderComment();
            comments.add(comment);
        }
    }
    
    private void addImage(int pictureId, String imageUrl) {
        if (selectedPosition != -1) {
            List<String> list = imageUrlsMap.get(selectedPosition);
            List<Integer> idList = imageIdsMap.get(selectedPosition);
            // The two lists are created together; if either is missing, both start empty, which
            // keeps their lengths equal. Example: the first image for row 2 gives urls {2:[url]}
            // and ids {2:[id]}.
            if (list == null || idList == null) {
                list = new ArrayList<String>();
                idList = new ArrayList<Integer>();
            }
            list.add(imageUrl);
            idList.add(pictureId);
            // put is needed for newly created lists; for existing ones it stores the same list
            // again.
            imageUrlsMap.put(selectedPosition, list);
            imageIdsMap.put(selectedPosition, idList);
        }
    }
    
    private void markImageAdded() {
        if (selectedPosition == -1) return;
        
        // selectedPosition must be a valid index in both goodsList and comments, which
        // bindComments keeps the same size.
        GoodOrder order = goodsList.get(selectedPosition);
        OrderComment comment = comments.get(selectedPosition);
        if (order != null) {
            // The hasPic flag is part of the comment serialized on submit.
            comment.setHasPic(1);
            order.setImageIdMap(imageIdsMap);
            order.setImageUrlsMap(imageUrlsMap);
        }
    }

    final boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();

        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 17:
            // resultCode -1 is Activity.RESULT_OK. This request returns the row position and the
            // URL of an image to drop.
            if (resultCode == -1 && data != null) {
                removeImage(data.getIntExtra("position", -1), data.getStringExtra("imageUrl"));
                // The list is redrawn after removal, keeping ratings and text not yet sent.
                commentAdapter.notifyDataSetChanged();
            }
            break;
        default:
            // Every other request code is handed to ImagePicker, which delivers picked files to
            // the callback set in initViews.
            ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
            break;
        }
    }
    
    private void removeImage(int position, String imageUrl) {
        List<String> imageUrls = imageUrlsMap.get(position);
        List<Integer> imageIds = imageIdsMap.get(position);
        if (imageUrls != null && imageIds != null) {
            // Finds the first matching URL, then removes that URL and the id at the same index, so
            // both lists stay aligned. remove(i) on the Integer list removes by index, not by
            // value.
            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(i);
                if (url.equals(imageUrl)) {
                    imageUrls.remove(imageUrl);
                    imageIds.remove(i);
                    break;
                }
            }
        }
    }
    
    private static class EvaluateHandler extends WeakHandler<ProductEvaluateActivity> {

        public EvaluateHandler(ProductEvaluateActivity obj) {
            super(obj);
        }

        @Override
        protected void onMessage(ProductEvaluateActivity activity, Message msg) {
            switch (msg.what) {
            case MSG_LOAD_GOODS:
                activity.commentAdapter.notifyDataSetChanged();
                break;
            case MSG_IMAGE_ADDED:
                activity.markImageAdded();
                activity.commentAdapter.notifyDataSetChanged();
                break;
            case MSG_SUBMIT_DONE:
                // Opens the order list after a successful submit.
                MyOrderActivity.start(activity, 0);
                break;
            case MSG_FINISH:
                activity.finish();
                break;
            }
        }
        
    }

    private class EvaluateCallback extends MallResultListener {
        @Override
        public void onGoodOrder(GoodOrderResult result) {
            super.onGoodOrder(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<GoodOrder> findGoods = result.getGoods();
                    if (findGoods != null) {
                        // The goods list is replaced rather than appended, and comments are
                        // rebuilt so both stay aligned. A null goods list leaves the old data in
                        // place.
                        goodsList.clear();
                        goodsList.addAll(findGoods);
                        bindComments(goodsList);
                        handler.sendEmptyMessage(MSG_LOAD_GOODS);
                    }
                }
            }
        }
        
        @Override
        public void onEvaluationImage(EvaluationImageResult result) {
            super.onEvaluationImage(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // The image is stored under the selected row before the handler marks the
                    // comment and redraws.
                    addImage(result.getId(), result.getPicture());
                    handler.sendEmptyMessage(MSG_IMAGE_ADDED);
                }
            }
        }
        
        @Override
        public void onCommentGoodsStatus(StatusResult result) {
            super.onCommentGoodsStatus(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    handler.sendEmptyMessage(MSG_SUBMIT_DONE);
                }
            }
        }
        
        @Override
        public void onStatus(StatusResult result) {
            super.onStatus(result);
            if (result != null) {
                // Only status 1 closes the screen; any other reply is ignored without a message.
                if (result.getStatus() == 1) {
                    handler.sendEmptyMessage(MSG_FINISH);
                }
            }
        }
    }

    /**
     * Called by the back button; the reply arrives in onStatus.
     */
    public void requestEvaluation() {
        dataRequest.deleteOrderComment(orderId);
    }
}
