/*
 * Lists the goods of one category in a grid whose header holds an advertisement image and a grid
 * of quick sub-categories, with sort tabs (all, sales, price) and a popup of price ranges and
 * sub-category filters. onCreate reads categoryId and an optional filterName, and reloadData then
 * requests the filter lists, the advertisement and the first page of goods. GoodsCallback appends
 * each response to the shared lists and posts a message to UiHandler, which refreshes adapters,
 * the title and the empty view. EndlessScrollListener sets pageNo and calls loadGoods for later
 * pages, and resetList starts again from page 1 after any sort or filter change. Popup choices
 * stay pending in filterPrice and pendingOther until confirm copies them into priceMin/priceMax
 * and filterOther, which is what loadGoods sends.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.GoodsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.base.BaseWebActivity;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.ClassifiFilterOtherResult;
import com.eltalin.momo.model.entry.ClassifiFilterOtherResult.ClassifiFilterOther;
import com.eltalin.momo.model.entry.ClassifiFilterPriceResult;
import com.eltalin.momo.model.entry.ClassifiFilterPriceResult.ClassifiFilterPrice;
import com.eltalin.momo.model.entry.GoodsListAdvertiseResult;
import com.eltalin.momo.model.entry.GoodsListAdvertiseResult.GoodsListAdvertise;
import com.eltalin.momo.model.entry.GoodsListResult;
import com.eltalin.momo.model.entry.GoodsListResult.Goods;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.HeaderGridView;
import com.tencent.open.utils.Util;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * [商品分类列表页面]
 */
public class GoodsCategoryListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Link types handled by handleQuickItem. Quick-category clicks always use TYPE_CATEGORY, and
	 * the advertisement supplies its own type.
	 */
	private static final int TYPE_PRODUCT = 0; // 商品详情

	/**
	 * Also compared with the callback's position argument to send sub-category results into
	 * quickCategories; reloadData requests with 1 and 0.
	 */
	private static final int TYPE_CATEGORY = 1; // 商品分类

	private static final int TYPE_WEB = 2; // 外部链接

	private static final int MSG_SHOW_ADVERTISE = 3; // 显示广告

	private static final int MSG_RESET_LIST = 4; // 重新加载列表

	/**
	 * Message codes handled by UiHandler.
	 */
	private static final int MSG_UPDATE_TITLE = 1; // 更新标题

	private static final int MSG_REFRESH_GUESS = 2; // 刷新快捷分类

	/**
	 * Page size given both to the pager and to each goods request.
	 */
	private static final int PAGE_SIZE = 10;

	private static final String SORT_SALE = "sale"; // 销量

	private static final String SORT_PRICE = "price"; // 价格

	private static final String SORT_ALL = "all"; // 全部

	private static final int FILTER_SELECTED = 1;

	@SuppressWarnings("unused")
	private static final int FILTER_NONE = 0;

	private GoodsAdapter productAdapter; // 商品(列表)适配器

	private HeaderGridView productListView; // 商品列表

	SwipeRefreshLayout refreshLayout; // 下拉控件

	private View emptyArea;// 无数据提示布局

	private TextView allTab, saleTab, priceTab, filterTab;

	/**
	 * A price bound of 0 means no price filter, which is what clearPriceFilter restores.
	 * categoryId is -1 when the intent carries none.
	 */
	private int priceMin, priceMax, categoryId; // 分类id

	private View filterPopupView;

	/**
	 * One of the SORT_ constants; it picks the highlighted tab and is sent with every goods
	 * request.
	 */
	private String sortType;

	/**
	 * Flips between 0 and 1 on each tap of the price area, see toggleSortPrice.
	 */
	private int priceOrder; // 价格排序标记

	GridView priceGrid, otherGrid;

	Button moveTopButton;

	private ImageView advertiseImage;// 商品广告

	private GridView quickCategoryGrid;

	private QuickCategoryAdapter quickAdapter;

	private View tabSplitLine, chosenFilterArea,
	chosenOtherView, chosenPriceView;

	private TextView chosenOtherTag, chosenPriceTag; // 已选筛选条件标签

	private Button otherCloseButton, priceCloseButton, // 筛选条件移除按钮
	clearAllButton; // 清除全部筛选条件按钮

	/**
	 * Selected indices are -1 when nothing is chosen; the popup adapters highlight the cell whose
	 * position matches.
	 */
	int pageNo, selectedOtherIndex = -1,
			selectedPriceIndex = -1;

	private int colorSelected, colorNormal; // 分类颜色

	/**
	 * Applied sub-category; when set, its id replaces categoryId in loadGoods.
	 */
	ClassifiFilterOther filterOther;

	/**
	 * Sub-category picked in the popup but not yet confirmed; confirm copies it into filterOther.
	 */
	ClassifiFilterOther pendingOther;

	/**
	 * Price range picked in the popup; applyPriceFilter copies its bounds into priceMin/priceMax.
	 */
	ClassifiFilterPrice filterPrice;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private EndlessScrollListener listPager;
	private String categoryName;
	private GoodsListAdvertise advertise;
	/**
	 * Null whenever the popup is not shown; a new window is built on each open.
	 */
	private PopupWindow filterPopup = null;

	// 分类商品列表
	List<Goods> goodsList = new ArrayList<Goods>();

	// 快捷分类
	List<ClassifiFilterOther> quickCategories = new ArrayList<ClassifiFilterOther>();

	// 筛选价格
	List<ClassifiFilterPrice> priceFilters = new ArrayList<ClassifiFilterPrice>();

	// 筛选条件
	List<ClassifiFilterOther> otherFilters = new ArrayList<ClassifiFilterOther>();

	private OrderPresenter dataModel = new OrderPresenter(new GoodsCallback());// 页面模型

	UiHandler uiHandler = new UiHandler(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_category_list);

		colorSelected = getResources().getColor(R.color.color_global_1);
		colorNormal = getResources().getColor(R.color.color_global_3);
		// A non-empty filterName becomes both the applied and the pending sub-category, with the
		// category's own id, so the list opens already filtered and showing its chip.
		categoryId = getIntent().getIntExtra("categoryId", -1);
		String filterName = getIntent().getStringExtra("filterName");
		if (filterName != null && !filterName.isEmpty()) {
			filterOther = new ClassifiFilterOther();
			filterOther.setCatId(categoryId);
			filterOther.setCatName(filterName);
			pendingOther = filterOther;
		}
		sortType = SORT_ALL;
		priceOrder = 0;
		priceMin = 0;
		priceMax = 0;
		// The order matters: initPager needs the adapter and grid made by bindViews, and
		// reloadData calls resetList, which uses listPager.
		bindViews();
		initRefresh();
		initPager();
		updateSortTabs();
		applyOtherFilter();
		reloadData();
	}

	/** [根据分类商品列表] */
	public static void startByCategory(Context context, int categoryId) {
		// A null filterName skips the preset filter in onCreate.
		startWithFilter(context, categoryId, null);
	}

	/** [带某一子分类选项打开界面] */
	public static void startWithFilter(Context context, int categoryId, String filterName) {
		Intent intent = new Intent(context, GoodsCategoryListActivity.class);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("filterName", filterName);
		context.startActivity(intent);
	}

	/**
	 * A null link or an unknown type does nothing. Product and category links are opened only when
	 * Util.isNumeric accepts them, and web links are passed on unchanged.
	 */
	private void handleQuickItem(int linkType, String link) {
		if (link != null) {
			switch (linkType) {
			case TYPE_PRODUCT:
				if (Util.isNumeric(link)) {
					MallDetailsActivity.start(this, Integer.parseInt(link));
				}
				break;
			case TYPE_CATEGORY:
				if (Util.isNumeric(link)) {
					// Opens a new instance of this screen for that category rather than filtering
					// the current one.
					startByCategory(this, Integer.parseInt(link));
				}
				break;
			case TYPE_WEB:
				BaseWebActivity.startActivity(this, link);
				break;
			default:
				break;
			}
		}
	}

	private void bindViews() {
		emptyArea = findViewById(R.id.goods_category_list_empty_area);
		productListView = (HeaderGridView) findViewById(R.id.product_list);
		View header = getLayoutInflater().inflate(R.layout.listhead_goods_category_list, null);
		advertiseImage = (ImageView) header.findViewById(R.id.goods_category_list_advertise_img);
		advertiseImage.setOnClickListener(this);
		quickCategoryGrid = (GridView) header.findViewById(R.id.product_detail_quick_category_list);
		quickAdapter = new QuickCategoryAdapter(this);
		quickCategoryGrid.setAdapter(quickAdapter);
		quickCategoryGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				ClassifiFilterOther item = (ClassifiFilterOther) quickAdapter.getItem(position);
				// Quick items are always handled as category links, using the item's category id.
				GoodsCategoryListActivity.this.handleQuickItem(TYPE_CATEGORY, String.valueOf(item.getCatId()));
			}
		});
		productListView.addHeaderView(header);
		productAdapter = new GoodsAdapter(this, goodsList);
		productListView.setAdapter(productAdapter);
		productListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				// Skips the header row's positions and guards against clicks past the goods list,
				// since the header view is added ahead of the items.
				int index = position - productListView.getNumColumns();
				// For example, with 2 columns a click at position 3 maps to goods index 1.
				if (index >= 0 && index < goodsList.size()) {
					MallDetailsActivity.start(GoodsCategoryListActivity.this, goodsList.get(index).getGoodId());
				}
			}
		});
		allTab = (TextView) findViewById(R.id.goods_category_list_all);
		saleTab = (TextView) findViewById(R.id.goods_category_list_salenum);
		priceTab = (TextView) findViewById(R.id.goods_category_list_price);
		filterTab = (TextView) findViewById(R.id.goods_category_list_filter);
		tabSplitLine = findViewById(R.id.product_detail_tab_menu_splie_line);
		allTab.setOnClickListener(this);
		saleTab.setOnClickListener(this);
		findViewById(R.id.goods_category_list_price_area).setOnClickListener(this);
		findViewById(R.id.goods_category_list_filter_area).setOnClickListener(this);
		// 分类筛选栏
		filterPopupView = LayoutInflater.from(this).inflate(R.layout.good_category_list_popwindow, null);
		// Tapping the empty space of the popup closes it.
		filterPopupView.findViewById(R.id.filter_popwind_space_area).setOnClickListener(this);
		filterPopupView.findViewById(R.id.goods_category_popupwindow_confirm).setOnClickListener(this);
		// 已选筛选条件
		chosenFilterArea = findViewById(R.id.goods_list_choosed_filter_area);
		chosenOtherView = findViewById(R.id.goods_list_choosed_filter_other);
		chosenPriceView = findViewById(R.id.goods_list_choosed_filter_price);
		chosenOtherTag = (TextView) findViewById(R.id.goods_list_choosed_filter_other_tag);
		chosenPriceTag = (TextView) findViewById(R.id.goods_list_choosed_filter_price_tag);
		otherCloseButton = (Button) findViewById(R.id.goods_list_choosed_filter_other_close);
		priceCloseButton = (Button) findViewById(R.id.goods_list_choosed_filter_price_close);
		clearAllButton = (Button) findViewById(R.id.goods_list_choosed_filter_clearall_bt);
		otherCloseButton.setOnClickListener(this);
		priceCloseButton.setOnClickListener(this);
		clearAllButton.setOnClickListener(this);
		moveTopButton = (Button) findViewById(R.id.goods_list_move_top_bt);
		moveTopButton.setOnClickListener(this);
	}

	/** [分类商品列表下拉控件] */
	public void initRefresh() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.goods_list_refresh_view);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				resetList();
			}
		});
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
			android.R.color.holo_orange_light, android.R.color.holo_red_light);
	}

	public void initPager() {
		// The pager counts loaded pages through the adapter and calls onPageLoad below with the
		// next page number.
		listPager = new EndlessScrollListener(productAdapter, productListView, PAGE_SIZE, false, false);
		listPager.setScrollListener(new EndlessScrollListener.PageLoadListener() {

			@Override
			public void onPageLoad(int page) {
				// pageNo is set before loadGoods because loadGoods reads it for the request.
				GoodsCategoryListActivity.this.pageNo = page;
				loadGoods();
			}
		});
	}

	/**
	 * The callbacks append to these lists, so they are emptied first to avoid duplicate entries on
	 * a reload.
	 */
	private void reloadData() {
		quickCategories.clear();
		priceFilters.clear();
		otherFilters.clear();
		// Argument 1 fills the quick-category grid and 0 fills the popup's sub-category filters,
		// as routed in onClassifiFilterOtherResult.
		dataModel.requestClassifiFilterOther(categoryId, 1);
		dataModel.requestClassifiFilterPrice(categoryId);
		dataModel.requestClassifiFilterOther(categoryId, 0);
		dataModel.requestGoodsListAdvertise();
		resetList();
	}

	/** 刷新商品列表 */
	final void resetList() {
		// Goes back to page 1: it drops the loaded goods and the pager's page record, hides the
		// move-top button and refreshes the grid so old rows vanish before the new first page is
		// requested.
		pageNo = 1;
		goodsList.clear();
		listPager.clearLoadedPages();
		moveTopButton.setVisibility(View.GONE);
		productAdapter.notifyDataSetChanged();
		loadGoods();
	}

	/** 加载商品列表数据 */
	final void loadGoods() {
		// An applied sub-category overrides the page's category; the last argument is half the
		// screen width.
		int catId = (filterOther != null) ? filterOther.getCatId() : categoryId;
		dataModel.requestGoodsList(catId, sortType, priceOrder, priceMin, priceMax, pageNo, PAGE_SIZE, DisplayUtil.getScreenWidth(this) / 2);
	}

	private void loadAdvertise() {
		// Skipped while the activity is finishing, so no image load starts for a closing screen.
		if (advertise != null && !isFinishing()) {
			imageLoader.display(advertiseImage, advertise.getPic());
		}
	}

	/**
	 * Resets all three tabs to the normal colour and then highlights the current one. The price
	 * arrow returns to its neutral icon unless price sorting is active, which keeps the up or down
	 * icon set by toggleSortPrice.
	 */
	private void updateSortTabs() {
		allTab.setTextColor(colorNormal);
		saleTab.setTextColor(colorNormal);
		priceTab.setTextColor(colorNormal);
		if (sortType.equals(SORT_ALL)) {
			allTab.setTextColor(colorSelected);
		} else if (sortType.equals(SORT_SALE)) {
			saleTab.setTextColor(colorSelected);
		} else if (sortType.equals(SORT_PRICE)) {
			priceTab.setTextColor(colorSelected);
		}
		if (!sortType.equals(SORT_PRICE)) {
			priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_of_good_sprice, 0);
		}
	}

	/**
	 * Example: starting from 0, the first tap sets 1 with the small icon and the next sets 0 with
	 * the big icon. Switching from another tab back to price also flips the order.
	 */
	private void toggleSortPrice() {
		if (priceOrder == 1) {
			priceOrder = 0;
			priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_of_good_sprice_big, 0);
		} else if (priceOrder == 0) {
			priceOrder = 1;
			priceTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_of_good_sprice_small, 0);
		}
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.goods_category_list_all:
			sortType = SORT_ALL;
			resetList();
			closeFilterPopup();
			break;
		case R.id.goods_category_list_salenum:
			sortType = SORT_SALE;
			resetList();
			closeFilterPopup();
			break;
		case R.id.goods_category_list_price_area:
			sortType = SORT_PRICE;
			toggleSortPrice();
			resetList();
			closeFilterPopup();
			break;
		case R.id.goods_category_list_filter_area:
			// The same tab opens the popup when none is showing and closes it otherwise.
			if ((filterPopup == null) || (!filterPopup.isShowing())) {
				showFilterPopup();
				filterTab.setTextColor(colorSelected);
				filterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_of_good_pack_up, 0);
			} else {
				closeFilterPopup();
			}
			break;
		case R.id.goods_list_choosed_filter_other_close:
			clearOtherFilter();
			resetList();
			break;
		case R.id.goods_list_choosed_filter_price_close:
			clearPriceFilter();
			resetList();
			break;
		case R.id.goods_list_choosed_filter_clearall_bt:
			chosenFilterArea.setVisibility(View.GONE);
			// The "close" tag is what the clear methods check to decide whether the container
			// should stay hidden.
			chosenFilterArea.setTag("close");
			clearOtherFilter();
			clearPriceFilter();
			resetList();
			break;
		case R.id.goods_list_move_top_bt:
			productListView.setSelection(0);
			break;
		case R.id.filter_popwind_space_area:
			closeFilterPopup();
			break;
		case R.id.goods_category_popupwindow_confirm:
			// Confirm applies the pending choices. The price goes first, then the pending
			// sub-category becomes the applied one, and a null one resets the chip and shows the
			// quick grid again. The list reloads before the popup closes.
			applyPriceFilter();
			filterOther = pendingOther;
			if (filterOther == null) {
				clearOtherFilter();
			}
			applyOtherFilter();
			resetList();
			closeFilterPopup();
			break;
		case R.id.goods_category_list_advertise_img:
			if (advertise != null) {
				handleQuickItem(advertise.getLinkType(), advertise.getLink());
			} else {
				// Returns early so that updateSortTabs is skipped when no advertisement has
				// loaded.
				return;
			}
			break;
		default:
			break;
		}
		updateSortTabs();
	}

	/**
	 * Example: a range with min 100 and max 200 sends 100 and 200 with each request and labels the
	 * chip "100~200". The "open" tags let clearOtherFilter know the price chip is still shown.
	 */
	private void applyPriceFilter() {
		if (filterPrice != null) {
			priceMin = filterPrice.getMin();
			priceMax = filterPrice.getMax();
			chosenFilterArea.setVisibility(View.VISIBLE);
			chosenFilterArea.setTag("open");
			chosenPriceView.setVisibility(View.VISIBLE);
			chosenPriceView.setTag("open");
			chosenPriceTag.setText(priceMin + "~" + priceMax);
		} else {
			clearPriceFilter();
		}
	}

	final void applyOtherFilter() {
		if (filterOther != null) {
			chosenFilterArea.setVisibility(View.VISIBLE);
			chosenFilterArea.setTag("open");
			chosenOtherView.setVisibility(View.VISIBLE);
			chosenOtherView.setTag("open");
			chosenOtherTag.setText(filterOther.getCatName());
			quickCategoryGrid.setVisibility(View.GONE);
		}
	}

	/**
	 * The shared container is hidden only when the other chip is tagged "close"; otherwise it
	 * stays visible for that chip.
	 */
	private void clearPriceFilter() {
		chosenPriceView.setVisibility(View.GONE);
		chosenPriceView.setTag("close");
		priceMin = 0;
		priceMax = 0;
		filterPrice = null;
		selectedPriceIndex = -1;
		if ("close".equals(chosenOtherView.getTag())) {
			chosenFilterArea.setVisibility(View.GONE);
			chosenFilterArea.setTag("close");
		}
	}

	/**
	 * Also drops the pending choice and the highlighted index, so the popup reopens with nothing
	 * selected, and shows the quick-category grid again.
	 */
	private void clearOtherFilter() {
		chosenOtherView.setVisibility(View.GONE);
		chosenOtherView.setTag("close");
		filterOther = null;
		pendingOther = null;
		selectedOtherIndex = -1;
		if ("close".equals(chosenPriceView.getTag())) {
			chosenFilterArea.setVisibility(View.GONE);
			chosenFilterArea.setTag("close");
		}
		quickCategoryGrid.setVisibility(View.VISIBLE);
	}

	final void closeFilterPopup() {
		dismissPopup();
		filterTab.setTextColor(colorNormal);
		filterTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_of_good_screening, 0);
	}

	@SuppressWarnings("deprecation")
	private void showFilterPopup() {
		// A new window and new adapters are made on each open, so the highlights are redrawn from
		// selectedPriceIndex and selectedOtherIndex.
		filterPopup = new PopupWindow(filterPopupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		priceGrid = (GridView) filterPopupView.findViewById(R.id.goods_category_filter_price_grid);
		otherGrid = (GridView) filterPopupView.findViewById(R.id.goods_category_filter_other_grid);
		PriceFilterAdapter priceAdapter = new PriceFilterAdapter();
		OtherFilterAdapter otherAdapter = new OtherFilterAdapter();
		priceGrid.setAdapter(priceAdapter);
		otherGrid.setAdapter(otherAdapter);
		// Anchored below the tab split line.
		filterPopup.showAsDropDown(tabSplitLine);
		priceGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid's own tag records the selected cell as "price<position>". No tag
				// selects the tapped cell; a tag for the same cell deselects it; any other tag
				// unhighlights the cell that findViewWithTag finds and selects the new one.
				// Example: with tag "price1", tapping position 3 resets the cell tagged "price1"
				// and sets index 3 and tag "price3".
				view.setTag("price" + position);

				String tag = (String) priceGrid.getTag();
				if (tag == null) {
					selectedPriceIndex = position;
					view.setBackgroundResource(R.drawable.button_pink_bg);
					((TextView) view).setTextColor(getResources().getColor(R.color.color_global_8));
					priceGrid.setTag("price" + position);
				} else {
					if (tag.equals("price" + position)) {
						view.setTag(null);
						view.setBackgroundResource(R.drawable.selector_good_category_tv_bg);
						((TextView) view).setTextColor(getResources().getColor(R.color.color_global_3));
						priceGrid.setTag(null);
						selectedPriceIndex = -1;
					} else {
						TextView beforeTex = (TextView) priceGrid.findViewWithTag(tag);
						if (beforeTex != null) {
							beforeTex.setBackgroundResource(R.drawable.selector_good_category_tv_bg);
							beforeTex.setTextColor(getResources().getColor(R.color.color_global_3));
						}
						selectedPriceIndex = position;
						view.setBackgroundResource(R.drawable.button_pink_bg);
						((TextView) view).setTextColor(getResources().getColor(R.color.color_global_8));
						priceGrid.setTag("price" + position);
					}
				}
				// Only records the choice; it takes effect when the confirm button calls
				// applyPriceFilter.
				filterPrice = null;
				if (selectedPriceIndex != -1) {
					filterPrice = priceFilters.get(position);
				}
			}
		});

		// Uses the same tag logic as the price grid, but with "other<position>", and writes
		// pendingOther rather than filterOther until confirm.
		otherGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				view.setTag("other" + position);

				String tag = (String) otherGrid.getTag();
				if (tag == null) {
					selectedOtherIndex = position;
					view.setBackgroundResource(R.drawable.button_pink_bg);
					((TextView) view).setTextColor(getResources().getColor(R.color.color_global_8));
					otherGrid.setTag("other" + position);
				} else {
					if (tag.equals("other" + position)) {
						view.setTag(null);
						view.setBackgroundResource(R.drawable.selector_good_category_tv_bg);
						((TextView) view).setTextColor(getResources().getColor(R.color.color_global_3));
						otherGrid.setTag(null);
						selectedOtherIndex = -1;
					} else {
						TextView beforeTex = (TextView) otherGrid.findViewWithTag(tag);
						if (beforeTex != null) {
							beforeTex.setBackgroundResource(R.drawable.selector_good_category_tv_bg);
							beforeTex.setTextColor(getResources().getColor(R.color.color_global_3));
						}
						selectedOtherIndex = position;
						view.setBackgroundResource(R.drawable.button_pink_bg);
						((TextView) view).setTextColor(getResources().getColor(R.color.color_global_8));
						otherGrid.setTag("other" + position);
					}
				}
				pendingOther = null;
				if (selectedOtherIndex != -1) {
					pendingOther = otherFilters.get(position);
				}
			}
		});
	}

	/** [关闭筛选弹窗] */
	private void dismissPopup() {
		if (filterPopup != null) {
			filterPopup.dismiss();
			// Setting the field back to null is what lets the filter tab tell that the popup is
			// closed.
			filterPopup = null;
		}
	}

	/** [快捷分类 - (快捷分类)适配器] */
	class QuickCategoryAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public QuickCategoryAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return quickCategories == null ? 0 : quickCategories.size();
		}

		@Override
		public Object getItem(final int position) {
			return quickCategories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_goods_guess_category_item, null);
			}

			ClassifiFilterOther cat = quickCategories.get(position);
			TextView titleText = (TextView) convertView.findViewById(R.id.list_goods_guess_category_title);
			titleText.setText(cat.getCatName());
			return convertView;
		}
	}

	/** [数据回调 - (数据回调接口)] */
	class GoodsCallback extends OrderResultListener {

		@Override
		public void onGoodsListResult(GoodsListResult goodsListResult) {
			if (goodsListResult != null) {
				if (goodsListResult.getStatus() != 1) {
					ToastUtil.showToast(goodsListResult.getContent());
				} else {
					categoryName = goodsListResult.getCatName();
					List<Goods> goodsList = goodsListResult.getData();
					if (goodsList != null) {
						GoodsCategoryListActivity.this.goodsList.addAll(goodsList);
					}
					uiHandler.sendEmptyMessage(MSG_UPDATE_TITLE);
				}
			}
		}

		@Override
		public void onClassifiFilterOtherResult(ClassifiFilterOtherResult classifiResult, int position) {
			if (classifiResult != null) {
				if (classifiResult.getStatus() != 1) {
					ToastUtil.showToast(classifiResult.getContent());
				} else {
					List<ClassifiFilterOther> categories = classifiResult.getData();
					if (categories != null) {
						if (position == TYPE_CATEGORY) {
							quickCategories.addAll(categories);
							uiHandler.sendEmptyMessage(MSG_REFRESH_GUESS);
						} else {
							otherFilters.addAll(categories);
						}
					}
				}
			}
		}

		@Override
		public void onClassifiFilterPriceResult(ClassifiFilterPriceResult classiPriceResult) {
			if (classiPriceResult != null) {
				if (classiPriceResult.getStatus() != 1) {
					ToastUtil.showToast(classiPriceResult.getContent());
				} else {
					List<ClassifiFilterPrice> priceList = classiPriceResult.getData();
					if (priceList != null) {
						priceFilters.addAll(priceList);
					}
				}
			}
		}

		@Override
		public void onGoodsListAdvertiseResult(GoodsListAdvertiseResult advertiseResult) {
			if (advertiseResult != null) {
				if (advertiseResult.getStatus() != 1) {
					ToastUtil.showToast(advertiseResult.getContent());
				} else {
					advertise = advertiseResult.getData();
					uiHandler.sendEmptyMessage(MSG_SHOW_ADVERTISE);
				}
			}
		}
	}

	class OtherFilterAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public OtherFilterAdapter() {
			inflater = LayoutInflater.from(GoodsCategoryListActivity.this);
		}

		@Override
		public int getCount() {
			return otherFilters == null ? 0 : otherFilters.size();
		}

		@Override
		public Object getItem(int position) {
			return otherFilters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.good_category_gridview_item, null);
			}

			ClassifiFilterOther category = otherFilters.get(position);
			TextView text = (TextView) view.findViewById(R.id.category_filter_item_text);
			text.setText(category.getCatName());
			// The tag matches the value the grid's click handler searches for with
			// findViewWithTag.
			text.setTag("other" + position);
			// The highlight is set from selectedOtherIndex on every bind, so recycled views do not
			// keep the previous cell's state.
			if (selectedOtherIndex == position) {
				text.setBackgroundResource(R.drawable.button_pink_bg);
				text.setTextColor(getResources().getColor(R.color.color_global_8));
			} else {
				text.setBackgroundResource(R.drawable.selector_good_category_tv_bg);
				text.setTextColor(getResources().getColor(R.color.color_global_3));
			}

			return view;
		}
	}

	class PriceFilterAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public PriceFilterAdapter() {
			inflater = LayoutInflater.from(GoodsCategoryListActivity.this);
		}

		@Override
		public int getCount() {
			return priceFilters == null ? 0 : priceFilters.size();
		}

		@Override
		public Object getItem(int position) {
			return priceFilters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.good_category_gridview_item, null);
			}

			ClassifiFilterPrice priceFilter = priceFilters.get(position);
			TextView text = (TextView) view.findViewById(R.id.category_filter_item_text);
			// Each cell is labelled "min~max", the same form as the chosen-price chip.
			text.setText(priceFilter.getMin() + "~" + priceFilter.getMax());
			text.setTag("price" + position);
			if (selectedPriceIndex == position) {
				text.setBackgroundResource(R.drawable.button_pink_bg);
				text.setTextColor(getResources().getColor(R.color.color_global_8));
			} else {
				text.setBackgroundResource(R.drawable.selector_good_category_tv_bg);
				text.setTextColor(getResources().getColor(R.color.color_global_3));
			}

			return view;
		}
	}

	/**
	 * Static, so it holds no implicit reference to the activity; the host is supplied to onMessage
	 * as a parameter.
	 */
	static class UiHandler extends WeakHandler<GoodsCategoryListActivity> {

		public UiHandler(GoodsCategoryListActivity activity) {
			super(activity);
		}

		@Override
		protected void onMessage(final GoodsCategoryListActivity host, final Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_TITLE:
				// A missing category name gives an empty title.
				if (host.categoryName != null) {
					host.customCommonActionBar(host.categoryName);
				} else {
					host.customCommonActionBar("");
				}
				// The empty-data area is shown only when no goods have loaded.
				if (host.goodsList.isEmpty()) {
					host.emptyArea.setVisibility(View.VISIBLE);
				}else{
					host.emptyArea.setVisibility(View.GONE);
				}
				host.productAdapter.notifyDataSetChanged();
				// Stops the pull-to-refresh spinner once a goods page has been shown.
				host.refreshLayout.setRefreshing(false);
				break;
			case MSG_REFRESH_GUESS:
				host.quickAdapter.notifyDataSetChanged();
				break;
			case MSG_SHOW_ADVERTISE:
				host.loadAdvertise();
				break;
			case MSG_RESET_LIST:
				host.resetList();
				break;
			}
		}
	}
}
