/*
 * Shows a full-screen, four-page swipeable introduction with a row of page indicator dots, and
 * plays an audio file from the server when a network is available. onCreate inflates the four page
 * layouts into pageViews, builds one dot per page and hands pageViews to GuidePagerAdapter.
 * GuidePageChangeListener then keeps currentPage and the dot images in step with the selected
 * page. dispatchTouchEvent watches every touch: pressing or moving calls stopAutoPlay, which sends
 * message 1 to guideHandler, and lifting starts a new GuideDelayThread. onDestroy hands the player
 * back to AudioPlayerManager.
 */
package com.eltalin.momo.controller;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.image.Base64Helper;
import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.misc.AudioPlayerManager;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.NetworkUtil;

import java.util.ArrayList;

/*
 *功  能： 引导页面
 */
public class GuideActivity extends BaseActivity {
    private ArrayList<View> pageViews;
    private ImageView pointImage;
    private ImageView[] pointImages;
    private ViewGroup guideRootView;
    private ViewPager guidePager;
    private ViewGroup pointContainer;

    private MediaPlayer guideMusicPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before any content view is set. That is why this
        // comes first and setContentView waits until the dots are built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater layoutInflater = getLayoutInflater();
        pageViews = new ArrayList<>();
        pageViews.add(layoutInflater.inflate(R.layout.activity_guide_view1, null));
        pageViews.add(layoutInflater.inflate(R.layout.activity_guide_view2, null));
        pageViews.add(layoutInflater.inflate(R.layout.activity_guide_view3, null));
        View viewLast = layoutInflater.inflate(R.layout.activity_guide_view4, null);
        pageViews.add(viewLast);

        // Sized from pageViews so there is exactly one dot per page, which is four here.
        pointImages = new ImageView[pageViews.size()];

        guideRootView = (ViewGroup) layoutInflater.inflate(R.layout.activity_guide, null);
        pointContainer = (ViewGroup) guideRootView.findViewById(R.id.guide_point_ll);
        guidePager = (ViewPager) guideRootView.findViewById(R.id.guide_viewpager);
        //生成分页的小圆点，共有四张图片
        for (int i = 0; i < pageViews.size(); i++) {
            // Each dot is a 20dp square with its image centred inside. pointImage ends up holding
            // the last dot, but pointImages is what the page listener uses.
            pointImage = new ImageView(this);
            pointImage.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(20.0F), DisplayUtil.dpToPx(20.0F)));
            pointImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            pointImages[i] = pointImage;

            // Only dot 0 starts selected, matching page 0, which the pager shows first.
            if (i == 0) {
                //默认选中第一张图片
                pointImages[i].setImageResource(R.drawable.start_page_selected2_1);
            } else {
                pointImages[i].setImageResource(R.drawable.start_page_not_selected2_1);
            }
            //加入到布局文件中
            pointContainer.addView(pointImages[i]);
        }
        setContentView(guideRootView);

        //绑定PagerAdapter
        guidePager.setAdapter(new GuidePagerAdapter());
        // This listener is what repaints the dots when the user swipes to another page.
        guidePager.setOnPageChangeListener(new GuidePageChangeListener());

        // The enter button exists only in the fourth page's layout, so it is looked up on viewLast
        // and not through the activity.
        viewLast.findViewById(R.id.come_in_button).setOnClickListener(new GuideClickListener(this));
        // Playback is tried only with a network, because the file is fetched from the current
        // server. The URL keeps serverUrl's scheme, host and port, sets the path to
        // /interface/img.php and names the file in the query. Without a network, guideMusicPlayer
        // keeps its default null.
        if (NetworkUtil.isNetworkAvailable(this)) {
            guideMusicPlayer = AudioPlayerManager.getInstance().play(this,false,
                    Uri.parse(Base64Helper.serverUrl).buildUpon().encodedPath("/interface/img.php")
                            .encodedQuery("fileVoice=upload/1/v206.mp3").build().toString(),
                    new GuidePlaybackListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getInstance().releasePlayer(guideMusicPlayer);
    }


    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Removes the same View instance that instantiateItem added, found again by position. The
         * four pages are reused rather than inflated again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));

        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));

            return pageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

    }

    int pendingPage = 0;

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Records the page and repaints the dots. Each pass re-marks the chosen dot and clears
            // any other, so only the chosen one stays selected. For example, position 2 of 4
            // leaves dots 0, 1 and 3 unselected.
            currentPage = position;
            for (int i = 0; i < pointImages.length; i++) {
                pointImages[position].setImageResource(R.drawable.start_page_selected2_1);
                if (position != i) {
                    pointImages[i].setImageResource(R.drawable.start_page_not_selected2_1);
                }
            }
        }
    }

    boolean isTouching = false;
    /**
     * Created with this activity. stopAutoPlay communicates with it only through message code 1.
     */
    Handler guideHandler = new GuideHandler(this);
    private int currentPage;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every touch before the child views and still passes it on through super, so swiping
        // the pager keeps working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
                // Every finger lift starts its own new delay thread.
                startCountdown();
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startCountdown() {
        new GuideDelayThread(this).start();
    }

    private void stopAutoPlay() {
        // Clears isTouching and sends an empty message with code 1. What that code does is decided
        // by GuideHandler.
        isTouching = false;
        guideHandler.sendEmptyMessage(1);
    }

}
