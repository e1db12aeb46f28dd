/*
 * Lets the buyer rate and comment on each good of one order, attach pictures to them, and then
 * leave. onCreate reads orderId and asks orderModel for the order's goods. EvaluateCallback copies
 * them into goodOrders and builds one OrderComment per good in the same order. It then sends a
 * code to EvaluateHandler, which redraws the list, marks a picture, opens the order list or
 * finishes the page. Pictures are kept per list position in two parallel maps, one of urls and one
 * of ids, shared by every GoodOrder; selectedPosition names the good a new picture belongs to,
 * with -1 meaning none.
 */
package com.eltalin.xys.controller.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.eltalin.xys.R;
import com.eltalin.xys.adapter.EvaluateAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.manager.ImagePicker;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.EvaluationImageResult;
import com.eltalin.xys.model.entry.GoodOrderResult;
import com.eltalin.xys.model.entry.OrderComment;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class name: ProductEvaluateActivity <br>
 * <p/>
 * Description: 商品评价页面 <br>
 */
@SuppressLint("UseSparseArrays")
public class ProductEvaluateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Codes for EvaluateHandler: 1 means goods loaded, 2 a picture uploaded, 3 comments committed,
     * and 4 leaving accepted.
     */
    private static final int RESULT_CODE_1 = 1;
    private static final int RESULT_CODE_2 = 2;
    private static final int RESULT_CODE_3 = 3;
    private static final int RESULT_CODE_4 = 4;

    private ListView listView;
    private EvaluateAdapter evaluateAdapter;
    /**
     * Stays 0 when the intent has no extras or no orderId entry.
     */
    int orderId;
    private String evaluateTitle;

    String numLimitMsg;
    String sdCardWarningMsg;
    private String uncommentMsg;

    /**
     * Replaced as a whole on each goods reply; comments at index i belongs to goodOrders at index
     * i.
     */
    List<GoodOrderResult.GoodOrder> goodOrders = new ArrayList<GoodOrderResult.GoodOrder>();
    com.eltalin.xys.model.OrderPresenter orderModel;
    private WeakActivityHandler<ProductEvaluateActivity> resultHandler;

    ArrayList<OrderComment> comments = new ArrayList<OrderComment>();

    /**
     * Keyed by list position; each url list runs parallel to the id list under the same key in
     * imageIdsMap.
     */
    Map<Integer, List<String>> imageUrlsMap = new HashMap<Integer, List<String>>();

    Map<Integer, List<Integer>> imageIdsMap = new HashMap<Integer, List<Integer>>();

    /**
     * -1 means no good is chosen; addImage and markItemHasPic then do nothing.
     */
    int selectedPosition = -1;

    public ProductEvaluateActivity() {
        this.orderModel = new com.eltalin.xys.model.OrderPresenter(new EvaluateCallback());
        this.resultHandler = new EvaluateHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_product_evaluate);
        evaluateTitle = getResources().getString(R.string.activity_product_evaluate_title);
        this.customCommonActionBar(evaluateTitle);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            orderId = bundle.getInt("orderId");
        initViews();
        loadGoods();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        numLimitMsg = getResources().getString(R.string.activity_product_evaluate_num_limit);
        sdCardWarningMsg = getResources().getString(R.string.activity_product_evaluate_sd);
        uncommentMsg = getResources().getString(R.string.activity_product_evaluate_uncomment);
        listView = (ListView) this.findViewById(R.id.product_evaluate_list);
        evaluateAdapter = new EvaluateAdapter(this, goodOrders);
        listView.setAdapter(evaluateAdapter);
        evaluateAdapter.setOnRankChangeListener(new EvaluateRankListener(this));

        evaluateAdapter.setOnTextChangeListener(new EvaluateTextListener(this));

        evaluateAdapter.setOnSelectPicListener(new EvaluatePicListener(this));

        // The picker is reached through its shared getInstance; onActivityResult passes it every
        // request code other than 17.
        ImagePicker.getInstance().setCallback(new EvaluateImageListener(this));

        findViewById(R.id.product_evalute_confirm).setOnClickListener(this);
        findViewById(R.id.actionbar_common_back).setOnClickListener(this);
    }

    /**
     * 加载商品列表
     */
    private void loadGoods() {
        // An orderId of 0 is still sent when none was passed.
        orderModel.requestOrderGoods(orderId);
    }

    private void showMessage(String message) {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.product_evalute_confirm:
                // The comments become a JSON tree string only when every one has both ranks set.
                if (validateComments()) {
                    Gson gson = new Gson();
                    String gsonString = gson.toJsonTree(comments).toString();
                    showMessage(gsonString);
                }
                break;
            case R.id.actionbar_common_back:
                // Back does not finish here; the page closes only after the leave request returns
                // status 1 and message 4 is handled.
                refreshGoods();
                break;

            default:
                break;
        }
    }

    /**
     * 验证每件商品是否都已评分
     *
     * @return 是否都已评分
     */
    private boolean validateComments() {
        // An empty list passes. The first comment whose goods rank or post rank is 0, meaning not
        // rated, stops the check with a toast.
        for (int i = 0; i < comments.size(); i++) {
            OrderComment orderComment = comments.get(i);
            if (orderComment.getGoodsRank() == 0 || orderComment.getPostRank() == 0) {
                ToastUtil.show(uncommentMsg);
                return false;
            }
        }
        return true;
    }

    /**
     * 构造评论内容
     */
    private void buildComments(List<GoodOrderResult.GoodOrder> goodsOrders) {
        // Cleared first so a repeated goods reply does not keep comments from the last load.
        comments.clear();
        for (int i = 0; i < goodsOrders.size(); i++) {
            GoodOrderResult.GoodOrder goodOrder = goodsOrders.get(i);
            // Every good gets the same two map objects, so all goods see one shared store keyed by
            // position.
            goodOrder.setImageUrlsMap(imageUrlsMap);
            goodOrder.setImageIdMap(imageIdsMap);
            OrderComment orderComment = goodOrder.getmOrderComment();
            // A good with no comment yet gets a fresh OrderComment in the list, which is not set
            // back onto the good.
            if (orderComment == null) {
                orderComment = new OrderComment();
            }
            comments.add(orderComment);
        }
    }

    private class EvaluateCallback extends OrderResultListener {

        @Override
        public void onGoodOrderResult(GoodOrderResult result) {
            super.onGoodOrderResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // A null goods list leaves the old goods, comments and view as they were.
                    List<GoodOrderResult.GoodOrder> goodsOrders = result.getGoods();
                    if (goodsOrders != null) {
                        goodOrders.clear();
                        goodOrders.addAll(goodsOrders);
                        buildComments(goodOrders);
                        resultHandler.sendEmptyMessage(RESULT_CODE_1);
                    }
                }
            }
        }

        @Override
        public void onEvaluationImageResult(EvaluationImageResult result) {
            super.onEvaluationImageResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // The picture joins whatever good selectedPosition names when the reply
                    // arrives.
                    addImage(result.getId(), result.getPicture());
                    resultHandler.sendEmptyMessage(RESULT_CODE_2);
                }
            }
        }

        @Override
        public void onEvaluateCommitResult(StatusResult result) {
            super.onEvaluateCommitResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                    // A successful commit opens the order list; this page is not finished here.
                    resultHandler.sendEmptyMessage(RESULT_CODE_3);
                }
            }
        }

        @Override
        public void onEvaluateLeaveResult(StatusResult result) {
            super.onEvaluateLeaveResult(result);
            if (result != null) {
                // A failed or null leave reply shows nothing and keeps the page open.
                if (result.getStatus() == 1) {
                    resultHandler.sendEmptyMessage(RESULT_CODE_4);
                }
            }
        }

    }

    private static class EvaluateHandler extends WeakActivityHandler<ProductEvaluateActivity> {

        public EvaluateHandler(ProductEvaluateActivity context) {
            super(context);
        }

        @Override
        protected void onHandleMessage(ProductEvaluateActivity context, Message msg) {
            switch (msg.what) {
                case RESULT_CODE_1:
                    context.evaluateAdapter.notifyDataSetChanged();
                    break;
                case RESULT_CODE_2:
                    // The item is marked before the redraw so the list shows its picture flag.
                    context.markItemHasPic();
                    context.evaluateAdapter.notifyDataSetChanged();
                    break;
                case RESULT_CODE_3:
                    OrderListActivity.start(context);
                    break;
                case RESULT_CODE_4:
                    context.finish();
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * 添加图片
     *
     * @param url
     */
    private void addImage(int id, String url) {
        // If either list for the position is missing, both start anew, which keeps urls and ids
        // the same length. For example, a first upload at position 2 with id 7 gives urls [url]
        // and ids [7], and a second upload appends at index 1 of both.
        if (this.selectedPosition != -1) {
            List<String> urls = imageUrlsMap.get(this.selectedPosition);
            List<Integer> ids = imageIdsMap.get(this.selectedPosition);
            if (urls == null || ids == null) {
                urls = new ArrayList<String>();
                ids = new ArrayList<Integer>();
            }

            urls.add(url);
            ids.add(id);
            // For new lists this put stores them; for existing ones it puts back the same objects.
            imageUrlsMap.put(selectedPosition, urls);
            imageIdsMap.put(selectedPosition, ids);
        }
    }

    /**
     * 标记选中商品已添加图片
     */
    private void markItemHasPic() {
        if (this.selectedPosition != -1) {
            // One index is used for both lists, relying on comments matching goodOrders by
            // position; setHasPic(1) flags the comment as having pictures.
            GoodOrderResult.GoodOrder goodOrder = goodOrders.get(selectedPosition);
            OrderComment orderComment = comments.get(selectedPosition);
            if (goodOrder != null) {
                orderComment.setHasPic(1);
                goodOrder.setImageIdMap(imageIdsMap);
                goodOrder.setImageUrlsMap(imageUrlsMap);
            }
        }

    }

    /**
     * 判断SD卡是否可用
     *
     * @return SD卡是否可用
     */
    final boolean isSdCardMounted() {
        // True only when the state string equals MEDIA_MOUNTED, so read-only storage gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 17 returns a picture to remove, with its position and url. A missing position
            // arrives as -1, and since addImage never stores under -1, nothing is removed then.
            case 17:
                if (resultCode == RESULT_OK && data != null) {
                    int position = data.getIntExtra("position", -1);
                    String imagePath = data.getStringExtra("imageUrl");
                    removeImage(position, imagePath);
                    // The list is redrawn after removal, keeping ranks and text not yet sent.
                    evaluateAdapter.notifyDataSetChanged();
                }

                break;
            default:
                // Every other request code goes to the image picker.
                ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
                break;
        }

    }

    /**
     * 移除图片
     *
     * @param path
     */
    private void removeImage(int position, String path) {
        List<String> urls = imageUrlsMap.get(position);
        List<Integer> ids = imageIdsMap.get(position);
        if (urls == null || ids == null) {
            return;
        }

        // Finds the first url equal to path. urls.remove(path) drops that same first match, and
        // ids.remove(i) uses the int overload, which removes by index, not by value, so both lists
        // stay aligned. For example, urls [a,b,c] and ids [4,5,6] with path b become [a,c] and
        // [4,6].
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).equals(path)) {
                urls.remove(path);
                ids.remove(i);
                break;
            }
        }
    }

    /**
     * Asks the server to record leaving; onEvaluateLeaveResult finishes the page when the status
     * is 1.
     */
    public void refreshGoods() {
        orderModel.requestLeaveEvaluate(orderId);
    }
}
