/*
 * Shows the reviews of one goods item, paged with endless scrolling and pull-to-refresh, plus a
 * cart icon that changes with the cart's item count. The goods id comes from the "goodId" intent
 * extra. reload() resets paging and the list, requests the first page and the cart count through
 * OrderPresenter. CommentCallback appends each page to the shared list and posts MSG_REFRESH, and
 * stores the cart count before posting MSG_CART_COUNT; CommentHandler then notifies the adapter or
 * swaps the cart icon.
 */
package com.eltalin.xys.controller.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.CommentAdapter;
import com.eltalin.momo.controller.mall.MallCartActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.CartItemResult;
import com.eltalin.momo.model.entry.GoodCommentResult;

import java.util.ArrayList;
import java.util.List;

public class MallGoodEvaluationActivity extends BaseActivity implements View.OnClickListener{

		/**
		 * MSG_LOAD_MORE has no case in CommentHandler, so it would be ignored there.
		 */
		private static final int MSG_REFRESH = 1;
		private static final int MSG_LOAD_MORE = 2;
		private static final int MSG_CART_COUNT = 3;

		private EndlessScrollListener listPager;

		private ListView evaluationList;
		private CommentAdapter evaluationAdapter;

		SwipeRefreshLayout refreshLayout;
		private int goodId;
		/**
		 * One-based page number; reload sets it back to 1 and the pager listener sets it to the
		 * requested page before loading.
		 */
		int page = 1;
		/**
		 * The same page size goes to EndlessScrollListener and to each comments request.
		 */
		private int pageSize = 10;
		/**
		 * Shared with CommentAdapter; pages are appended in place, so its order is the order in
		 * which responses arrive.
		 */
		private List<GoodCommentResult.GoodComment> mEvaluationList = new ArrayList<>();
		//获取商品详情
		private OrderPresenter commentPresenter = new OrderPresenter(new CommentCallback());

		/**
		 * Last count reported by the server; the icon uses it only after MSG_CART_COUNT is
		 * handled.
		 */
		private int cartCount;
		WeakHandler<MallGoodEvaluationActivity> handler = new CommentHandler(this);
		private static class CommentHandler extends WeakHandler<MallGoodEvaluationActivity>{

			public CommentHandler(MallGoodEvaluationActivity activity) {
				super(activity);
			}

			@SuppressLint("NewApi")
			@Override
			protected void onMessage(MallGoodEvaluationActivity host, Message msg) {
				switch(msg.what){
					case MSG_REFRESH:
						host.evaluationAdapter.notifyDataSetChanged();
						break;
                    case MSG_CART_COUNT:
                        host.updateCartIcon();
                        break;
                    default:
				}

			}

		}
	private ImageView cartIcon;

	@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_good_evaluation);

			Bundle bundle = getIntent().getExtras();
			if(bundle != null){
				// Without the extra, goodId stays 0 and that id is requested.
				goodId = bundle.getInt("goodId");
			}
			initViews();

			//请求数据
			reload();
		}

		private void initViews() {

			evaluationList = (ListView) findViewById(R.id.good_evaluation_list);
			evaluationAdapter = new CommentAdapter(this, mEvaluationList);
			evaluationList.setAdapter(evaluationAdapter);

			findViewById(R.id.mall_evaluate_back).setOnClickListener(this);
        	cartIcon = (ImageView)findViewById(R.id.mall_evaluate_cart);
        	cartIcon.setOnClickListener(this);
			//创建下拉刷新
			refreshLayout = (SwipeRefreshLayout) findViewById(R.id.good_evaluation_refresh_view);
			refreshLayout.setOnRefreshListener(new RefreshListener(this));
			// 设置下拉进度的主题颜色
			refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light, android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

			// The pager watches the list and adapter and calls ListPagerListener with the next
			// page to load.
			listPager = new EndlessScrollListener(evaluationAdapter,evaluationList,pageSize,false,false);
			listPager.setScrollListener(new ListPagerListener(this));

		}

	private void reload() {
		page = 1;
		listPager.clearLoadedPages();
		// Clearing before the first request keeps the new page 1 from being appended after old
		// rows.
		mEvaluationList.clear();
		//先加载数据
		loadPage();
		//打开购物车数量请求
		commentPresenter.loadCartNumber();
	}

	final void loadPage(){
		commentPresenter.loadGoodComments(goodId, page, pageSize);
	}
	private void updateCartIcon(){
        // Zero or a negative count shows the plain cart icon; any positive count shows the other
        // icon.
        if (cartCount <= 0) {
            cartIcon.setImageResource(R.drawable.mall_goods_shopping_cart);
        } else {
            cartIcon.setImageResource(R.drawable.mall_goods_shopping_cart1);
        }
    }
    public static void start(Activity activity, int goodId){
		Intent intent = new Intent(activity,MallGoodEvaluationActivity.class);
		intent.putExtra("goodId", goodId);
		activity.startActivity(intent);
	}
	private class CommentCallback extends OrderResultListener{
        @Override
        public void onGoodComments(GoodCommentResult result) {
            super.onGoodComments(result);
            // Failed or null results post nothing, so the list keeps its current rows.
            if(result != null && result.getStatus() == 1){
                List<GoodCommentResult.GoodComment> list = result.getData();
                if(list != null){
                    mEvaluationList.addAll(list);
                }
                // A success with null data still posts a refresh, which redraws the unchanged
                // list.
                handler.sendEmptyMessage(MSG_REFRESH);
            }
        }

        @Override
        public void onCartCount(CartItemResult result) {
            if(result != null && result.getStatus() == 1){
                cartCount = result.getNumber();
                handler.sendEmptyMessage(MSG_CART_COUNT);
            }
        }
	}

	/**
	 * Pull-to-refresh reloads from page 1; the spinner stops once the request is sent.
	 */
	private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		RefreshListener(MallGoodEvaluationActivity activity) {
		}

		@Override
		public void onRefresh() {
			reload();
			refreshLayout.setRefreshing(false);
		}
	}

	private class ListPagerListener implements EndlessScrollListener.PageLoadListener {
		ListPagerListener(MallGoodEvaluationActivity activity) {
		}

		@Override
		public void onPageLoad(int p) {
			page = p;
			loadPage();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_evaluate_back:
			finish();
			break;
        case R.id.mall_evaluate_cart:
            MallCartActivity.start(this);
        default:
            break;
		}
	}
}
