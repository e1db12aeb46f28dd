/*
 * Builds the mall home screen: a pull-to-refresh page with a banner flipper, two advertisement
 * lists, a hot-sell goods grid, a cart badge and shortcuts to category, search, scan and brand
 * screens. Each start asks a ShopModel for cart count, banners, advertisements and hot goods.
 * MallDataCallback copies each reply into the fragment's lists or cart count and posts a message,
 * and MainMessageHandler then refreshes the matching adapter or view. The lists are created once
 * and shared with the adapters and the package's click listeners, so they are refilled in place
 * rather than replaced.
 */
package com.eltalin.momo.controller.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.ActiveAdapter;
import com.eltalin.momo.adapter.AdvertisementAdapter;
import com.eltalin.momo.adapter.GoodsAdapter;
import com.eltalin.momo.controller.base.BaseMainFragment;
import com.eltalin.momo.controller.mall.GoodCategoryActivity;
import com.eltalin.momo.controller.mall.MallBrandChoicenessActivity;
import com.eltalin.momo.controller.mall.MallCartActivity;
import com.eltalin.momo.controller.mall.MallGoodDetailsActivity;
import com.eltalin.momo.controller.mall.MallYouthActivity;
import com.eltalin.momo.controller.mall.SearchFilterActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.AdvertisementResult;
import com.eltalin.momo.model.entry.Banner;
import com.eltalin.momo.model.entry.CartItemResult;
import com.eltalin.momo.model.entry.CircleBannerResult;
import com.eltalin.momo.model.entry.SearchResult;
import com.eltalin.momo.scan.CaptureActivity;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.AutoViewFlipper;
import com.eltalin.xys.view.MultiGridView;
import com.eltalin.xys.view.MultiListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainMallFragment extends BaseMainFragment implements View.OnClickListener {

    /**
     * Message codes sent by MallDataCallback and dispatched in MainMessageHandler; they must stay
     * distinct from MSG_ADS_UPDATE and MSG_BANNER_UPDATE below.
     */
    private static final int                    MSG_SEARCH_UPDATE         = 3;
    private static final int                    MSG_BRAND_ADS_UPDATE      = 4;
    private static final int                    MSG_CART_COUNT_UPDATE     = 5;

    /**
     * Category ids passed to GoodCategoryActivity by the matching shortcut tile in onClick.
     */
    private static final int                    MALE_TOY_CATEGORY_ID      = 50;
    private static final int                    FEMALE_TOY_CATEGORY_ID    = 24;
    private static final int                    DOUBLE_SEXY_CATEGORY_ID   = 1;
    private static final int                    CONTRACEPTION_CATEGORY_ID = 61;
    private static final int                    LINGERIE_CATEGORY_ID      = 69;

    private static final int                    MSG_ADS_UPDATE            = 1;
    private static final int                    MSG_BANNER_UPDATE         = 2;

    private AdvertisementAdapter                adAdapter;
    private ActiveAdapter                       activeAdapter;
    private GoodsAdapter                        hotSellAdapter;

    private RelativeLayout                      postageLayout;
    private RelativeLayout                      hotSaleLayout;

    private TextView                            cartCountView;
    /**
     * Package-private so the banner click listener can read the banner at a tapped position;
     * refilled by onCircleBanner.
     */
    List<Banner>                                banners                   = new ArrayList<Banner>();
    /**
     * Also the data of hotSellAdapter; GoodsItemClickListener reads it by grid position.
     */
    List<SearchResult.SearchData>               searchResults             = new ArrayList<SearchResult.SearchData>();

    private LinearLayout                        maleToyLayout;
    private LinearLayout                        femaleToyLayout;
    private LinearLayout                        doubleSexyLayout;

    private LinearLayout                        contraceptionLayout;
    private LinearLayout                        lingerieLayout;
    private LinearLayout                        allBrandsLayout;

    private TextView                            filterButton;
    private AutoViewFlipper                     bannerFlipper;

    /**
     * Turns callback messages into view updates; onMessage receives this fragment as its first
     * argument.
     */
    private WeakHandler<MainMallFragment>       handler                   = new MainMessageHandler(this);

    /**
     * Source of every load in loadData; its replies arrive in MallDataCallback.
     */
    private ShopModel                           presenter                 = new ShopModel(new MallDataCallback());

    /**
     * Backing lists of adAdapter and activeAdapter, read by position in AdItemClickListener and
     * BrandAdClickListener.
     */
    List<AdvertisementResult.Advertisement>     advertisements            = new ArrayList<AdvertisementResult.Advertisement>();
    List<AdvertisementResult.Advertisement>     brandAdvertisements       = new ArrayList<AdvertisementResult.Advertisement>();

    /**
     * Package-private so MainMallStopRefreshTask can end the refresh animation.
     */
    SwipeRefreshLayout                          refreshLayout;

    private MultiListView                       advertiseList;
    private MultiListView                       activeList;
    private MultiGridView                       hotSellGrid;

    /**
     * Last cart count set by onCartItem; zero or less hides the badge.
     */
    private int                                 cartCount                 = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Views are looked up before returning, so every field is set before onStart triggers the
        // first load.
        View view = inflater.inflate(R.layout.fragment_main_page1, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here means every return to the fragment asks the model for fresh data again.
        loadData();
    }

    private void initViews(View view) {

        initRefreshLayout(view);

        filterButton = (TextView) view.findViewById(R.id.shuaixuan);

        advertiseList = (MultiListView) view.findViewById(R.id.main_mall_advertise_list);
        activeList = (MultiListView) view.findViewById(R.id.main_mall_active_list);
        hotSellGrid = (MultiGridView) view.findViewById(R.id.main_mall_hot_sell);

        // The adapters get the same list objects the callbacks refill, so notifying an adapter is
        // enough to show new data.
        adAdapter = new AdvertisementAdapter(getActivity(), advertisements, advertiseList);
        activeAdapter = new ActiveAdapter(getActivity(), brandAdvertisements, activeList);
        hotSellAdapter = new GoodsAdapter(getActivity(), searchResults);

        advertiseList.setAdapter(adAdapter);
        advertiseList.setOnItemClickListener(new AdItemClickListener(this));

        activeList.setAdapter(activeAdapter);
        activeList.setOnItemClickListener(new BrandAdClickListener(this));

        hotSellGrid.setAdapter(hotSellAdapter);
        hotSellGrid.setOnItemClickListener(new GoodsItemClickListener(this));

        filterButton.setOnClickListener(this);

        postageLayout = (RelativeLayout) view.findViewById(R.id.main_mall_kide_postage);
        hotSaleLayout = (RelativeLayout) view.findViewById(R.id.main_mall_kide_hotsale);

        postageLayout.setOnClickListener(this);
        hotSaleLayout.setOnClickListener(this);

        view.findViewById(R.id.actionbar_mall_cart_layout).setOnClickListener(this);

        view.findViewById(R.id.main_mall_scan_button).setOnClickListener(this);

        cartCountView = (TextView) view.findViewById(R.id.actionbar_mall_cart_count);
        // The badge starts hidden until onCartItem reports a positive count.
        cartCountView.setVisibility(View.GONE);

        bannerFlipper = (AutoViewFlipper) view.findViewById(R.id.mall_autoflip_banner_view);

        advertiseList.setFocusable(false);
        activeList.setFocusable(false);
        hotSellGrid.setFocusable(false);

        maleToyLayout = (LinearLayout) view.findViewById(R.id.male_toy);
        femaleToyLayout = (LinearLayout) view.findViewById(R.id.female_toy);
        doubleSexyLayout = (LinearLayout) view.findViewById(R.id.double_sexy);
        contraceptionLayout = (LinearLayout) view.findViewById(R.id.contraception_measures);
        lingerieLayout = (LinearLayout) view.findViewById(R.id.sexy_lingerie);
        allBrandsLayout = (LinearLayout) view.findViewById(R.id.all_brands);

        maleToyLayout.setOnClickListener(this);
        femaleToyLayout.setOnClickListener(this);
        doubleSexyLayout.setOnClickListener(this);
        contraceptionLayout.setOnClickListener(this);
        lingerieLayout.setOnClickListener(this);
        allBrandsLayout.setOnClickListener(this);
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_mall_refresh_view);
        // Pull to refresh is handled by MainMallRefreshListener, which ends the animation after
        // one second.
        refreshLayout.setOnRefreshListener(new MainMallRefreshListener(this));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /**
     * Five separate requests; each reply updates only its own list or count, so the parts of the
     * screen fill independently.
     */
    private void loadData() {
        presenter.loadCartNumber();
        presenter.loadCircleBanner();
        presenter.loadAdList(0);
        presenter.loadAdListOfType(1);
        // The argument is half the screen width, e.g. a width of 1080 gives 540.
        presenter.loadHotList(DisplayUtil.getScreenWidth(getActivity()) / 2);
    }

    private void showBanners() {
        // Also attaches a fresh click listener on each banner update; the listener reads banners
        // by position at tap time.
        bannerFlipper.setImagesByUrl(banners);
        bannerFlipper.setOnSlopTouchListener(new MainMallBannerClickListener(this));
    }

    @Override
    public void onEventMainThread(Message msg) {

    }

    @Override
    public void onClick(View view) {
        // Each view registered with this listener in initViews has a case here; any other id falls
        // to default.
        switch (view.getId()) {
        case R.id.actionbar_mall_cart_layout:
            MallCartActivity.start(getActivity());
            break;

        case R.id.shuaixuan: {
            startActivity(new Intent(getActivity(), SearchFilterActivity.class));
            break;
        }
        case R.id.main_mall_scan_button: {
            // 打开扫描界面扫描条形码或二维码
            Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
            // Request code 1 must match the case handled in onActivityResult.
            startActivityForResult(openCameraIntent, 1);
            break;
        }

        case R.id.main_mall_kide_postage: {
            // Both tiles open the same activity and differ only in the type string passed.
            MallYouthActivity.startByType(getActivity(), "baoyou");
            break;
        }

        case R.id.main_mall_kide_hotsale: {
            MallYouthActivity.startByType(getActivity(), "top");
            break;
        }

        case R.id.male_toy: {
            // Each category tile passes a fixed label string and its category id constant.
            GoodCategoryActivity.start(getActivity(), "男性玩具", MALE_TOY_CATEGORY_ID);
            break;
        }
        case R.id.female_toy: {
            GoodCategoryActivity.start(getActivity(), "女性玩具", FEMALE_TOY_CATEGORY_ID);
            break;
        }
        case R.id.double_sexy: {
            GoodCategoryActivity.start(getActivity(), "双人情趣", DOUBLE_SEXY_CATEGORY_ID);
            break;
        }
        case R.id.contraception_measures: {
            GoodCategoryActivity.start(getActivity(), "避孕安全", CONTRACEPTION_CATEGORY_ID);
            break;
        }
        case R.id.sexy_lingerie: {
            GoodCategoryActivity.start(getActivity(), "情趣内衣", LINGERIE_CATEGORY_ID);
            break;
        }
        case R.id.all_brands: {
            MallBrandChoicenessActivity.start(getActivity());
            break;
        }

        default:
            break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the scan, is handled; other codes go straight to the superclass.
        switch (requestCode) {
        // scan result
        case 1:
            if (data != null) {
                String result = data.getStringExtra("result");

                if (result != null) {
                    // A result such as "shop/goods-123.html" matches, and group() yields
                    // "goods-123.html"; text without that pattern is shown as a toast instead.
                    Pattern pattern = Pattern.compile("(goods-)(\\d+)(.html)");
                    Matcher matcher = pattern.matcher(result);

                    if (matcher.find()) {
                        String goods = matcher.group();

                        // The first digit run of the match is the goods id: "goods-123.html" gives
                        // "123", parsed to 123. A digit run beyond the int range makes parseInt
                        // throw NumberFormatException.
                        Matcher numberMatcher = Pattern.compile("\\d+").matcher(goods);
                        if (numberMatcher.find()) {
                            String goodsId = numberMatcher.group();
                            MallGoodDetailsActivity.start(getActivity(), Integer.parseInt(goodsId));
                        } else {
                            ToastUtil.showToast("扫描结果:" + result);
                        }
                    } else {
                        ToastUtil.showToast("扫描结果:" + result);
                    }
                }
            }
            break;
        default:
            break;
        }
        // The superclass is called after handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives ShopModel replies; each method copies data into the fragment's fields and then
     * posts a message instead of touching views directly.
     */
    private class MallDataCallback extends MallResultListener {

        @Override
        public void onCartItem(CartItemResult result) {
            super.onCartItem(result);
            // A null result or a status other than 1 both reset the count to 0, which hides the
            // badge.
            if (result == null) {
                cartCount = 0;
                handler.sendEmptyMessage(MSG_CART_COUNT_UPDATE);
            } else if (result.getStatus() != 1) {
                cartCount = 0;
                handler.sendEmptyMessage(MSG_CART_COUNT_UPDATE);
            } else {
                cartCount = result.getNumber();
                handler.sendEmptyMessage(MSG_CART_COUNT_UPDATE);

            }
        }

        @Override
        public void onCircleBanner(CircleBannerResult result) {
            if (result != null) {
                // A status other than 1 shows the reply's content as a toast and keeps the old
                // banners; a null banner list also keeps them.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<Banner> bannerlist = result.getBannerlist();
                    if (bannerlist != null) {
                        banners.clear();
                        banners.addAll(bannerlist);
                        handler.sendEmptyMessage(MSG_BANNER_UPDATE);
                    }

                }
            }
        }

        @Override
        public void onAdvertisement(AdvertisementResult result) {
            super.onAdvertisement(result);
            // Only a status of 1 replaces the list; otherwise the current ads stay on screen.
            if (result != null && result.getStatus() == 1) {
                advertisements.clear();
                advertisements.addAll(result.getData());
                handler.sendEmptyMessage(MSG_ADS_UPDATE);
            }
        }

        @Override
        public void onAdvertisementUpdate(AdvertisementResult result) {
            super.onAdvertisementUpdate(result);
            // Same rule for the brand list: status 1 replaces it, anything else keeps it.
            if (result != null && result.getStatus() == 1) {
                brandAdvertisements.clear();
                brandAdvertisements.addAll(result.getData());
                handler.sendEmptyMessage(MSG_BRAND_ADS_UPDATE);
            }
        }

        @Override
        public void onSearch(SearchResult result) {
            super.onSearch(result);
            if (result != null && result.getStatus() == 1) {
                List<SearchResult.SearchData> data = result.getData();
                // A null data list keeps the old results, but the update message is still sent.
                if (data != null) {
                    searchResults.clear();
                    searchResults.addAll(data);
                }

                handler.sendEmptyMessage(MSG_SEARCH_UPDATE);
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the fragment is passed into
     * onMessage instead.
     */
    private static class MainMessageHandler extends WeakHandler<MainMallFragment> {

        public MainMessageHandler(MainMallFragment who) {
            super(who);
        }

        @Override
        protected void onMessage(MainMallFragment who, Message msg) {
            // Each code touches one part of the screen, so a reply refreshes only its own section.
            switch (msg.what) {
            case MSG_ADS_UPDATE:
                who.adAdapter.notifyDataSetChanged();
                break;
            case MSG_BANNER_UPDATE:
                who.showBanners();
                break;

            case MSG_SEARCH_UPDATE:
                who.hotSellAdapter.notifyDataSetChanged();
                break;

            case MSG_BRAND_ADS_UPDATE:
                who.activeAdapter.notifyDataSetChanged();
                break;

            case MSG_CART_COUNT_UPDATE:
                // A count of 0 or less hides the badge; a count of 3 shows "3".
                if (who.cartCount <= 0) {
                    who.cartCountView.setVisibility(View.GONE);
                } else {
                    who.cartCountView.setVisibility(View.VISIBLE);
                    who.cartCountView.setText(String.valueOf(who.cartCount));
                }
                break;
            default:
                break;
            }
        }

    }

}
