/*
 * Shows a swipeable guide of four pages: three pages share a layout pattern filled with the app's
 * icon, name and short description, and a final page holds the entry button. One dot image per
 * page sits under the pager, and PageChangeListener repaints the dots whenever the page changes.
 * GuidePagerAdapter and PageChangeListener both read the activity's pageViews and pointViews
 * lists, so those must be filled before the adapter and listener are attached. Touches on the
 * screen are also routed to a handler message or a countdown thread, and an audio clip is started
 * when the network is up and released in onDestroy.
 */
package com.eltalin.xys.controller;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ak;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.AudioPlayer;
import com.eltalin.xys.data.settings.AppPrefs;
import com.eltalin.xys.util.ActivityUtils;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.NetworkUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    /**
     * Serves pages directly from pageViews, so the page count is that list's size, four after
     * onCreate.
     */
    class GuidePagerAdapter extends ak {
        GuidePagerAdapter() {

        }

        @Override // android.support.v4.view.ak
        public int a(Object obj) {
            return super.a(obj);
        }

        @Override // android.support.v4.view.ak
        public Object a(View view, int position) {
            ((ViewPager) view).addView((View) GuideActivity.this.pageViews.get(position));
            return GuideActivity.this.pageViews.get(position);
        }

        @Override // android.support.v4.view.ak
        public void a(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override // android.support.v4.view.ak
        public void a(View view) {
        }

        @Override // android.support.v4.view.ak
        public void a(View view, int position, Object obj) {
            ((ViewPager) view).removeView((View) GuideActivity.this.pageViews.get(position));
        }

        @Override // android.support.v4.view.ak
        public boolean a(View view, Object obj) {
            return view == obj;
        }

        @Override // android.support.v4.view.ak
        public int b() {
            return GuideActivity.this.pageViews.size();
        }

        @Override // android.support.v4.view.ak
        public void b(View view) {
        }

        @Override // android.support.v4.view.ak
        public Parcelable a() {
            // No state is saved, and the matching restore method is empty, so the pager's position
            // is not kept by this adapter.
            return null;
        }
    }

    class PageChangeListener implements ViewPager.f {
        @Override // android.support.v4.view.ViewPager.f
        public void b(int i) {
        }

        @Override // android.support.v4.view.ViewPager.f
        public void a(int pos, float f, int i2) {
        }

        @Override // android.support.v4.view.ViewPager.f
        public void a(int pos) {
            // Paints the dot at pos as selected and every other dot as unselected; for example,
            // with four dots and pos 2, dots 0, 1 and 3 show the unselected image.
            currentPage = pos;
            for (int i = 0; i < pointViews.length; i++) {
                pointViews[pos].setImageResource(R.drawable.start_page_selected2_1);
                if (pos != i) {
                    pointViews[i].setImageResource(R.drawable.start_page_not_selected2_1);
                }
            }
        }
    }

    int tick = 0;
    private ArrayList<View> pageViews;
    private ImageView[] pointViews;
    private ViewGroup rootView;
    private ViewPager viewPager;
    private ViewGroup pointContainer;
    private ImageView pointView;
    private int currentPage;
    private MediaPlayer mediaPlayer;
    /**
     * Cleared on every down or move touch, just before message 1 goes to the handler.
     */
    boolean jumpPending;
    Handler handler;

    public GuideActivity() {
        // The handler is given this activity instance when it is created.
        handler = new GuideHandler(GuideActivity.this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);

        LayoutInflater li = getLayoutInflater();

        pageViews = new ArrayList();

        pageViews.add(li.inflate(R.layout.activity_guide_view1, null));
        pageViews.add(li.inflate(R.layout.activity_guide_view2, null));
        pageViews.add(li.inflate(R.layout.activity_guide_view3, null));
        // Only the first three pages are filled in, because the fourth page is added after this
        // loop; each of these layouts must contain all three ids, or findViewById returns null and
        // the setter call throws.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView icon = (ImageView) pageViews.get(i).findViewById(R.id.guide_view_appicon);
            TextView name = (TextView) pageViews.get(i).findViewById(R.id.guide_view_appname);
            TextView descript = (TextView) pageViews.get(i).findViewById(R.id.guide_short_appdescript);
            icon.setImageDrawable(ActivityUtils.getAppIcon(this));
            name.setText(AppPrefs.getInstance().getAppName());
            descript.setText(ActivityUtils.getShortDescription());
        }

        View lastPage = li.inflate(R.layout.activity_guide_view4, null);
        this.pageViews.add(lastPage);

        // Sized after the fourth page is added, so there is exactly one dot per page.
        this.pointViews = new ImageView[this.pageViews.size()];

        this.rootView = ((ViewGroup) li.inflate(R.layout.activity_guide, null));

        this.pointContainer = ((ViewGroup) this.rootView.findViewById(R.id.guide_point_ll));
        this.viewPager = ((ViewPager) this.rootView.findViewById(R.id.guide_viewpager));

        for (int i = 0; i < this.pageViews.size(); i++) {
            this.pointView = new ImageView(this);
            this.pointView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(20.0f), DensityUtil.dp2px(20.0f)));
            this.pointView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.pointViews[i] = this.pointView;
            // Dot 0 starts as the selected dot, matching the pager's first page.
            if (i == 0) {
                this.pointViews[i].setImageResource(R.drawable.start_page_selected2_1);
            } else {
                this.pointViews[i].setImageResource(R.drawable.start_page_not_selected2_1);
            }
            this.pointContainer.addView(this.pointViews[i]);
        }

        setContentView(this.rootView);

        this.viewPager.setAdapter(new GuidePagerAdapter());
        this.viewPager.setOnPageChangeListener(new PageChangeListener());

        // The button is looked up on the same lastPage instance that was added to pageViews, so it
        // is the one the pager shows.
        View comeInButton = lastPage.findViewById(R.id.come_in_button);
        comeInButton.setOnClickListener(new ComeInClickListener(this));

        // Without a connection no audio starts and mediaPlayer stays null, so onDestroy passes
        // null to release.
        if (NetworkUtil.isConnected(this)) {
            mediaPlayer = AudioPlayer.getInstance().play(this, false, "http://203.0.113.10/interface/img.php?fileVoice=upload/1/v206.mp3", new MediaPlayCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().release(mediaPlayer);
    }

    private void scheduleJump() {
        jumpPending = false;
        handler.sendEmptyMessage(1);
    }

    private void startTimer() {
        CountdownThread thread = new CountdownThread(this);
        thread.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Each down or move event calls scheduleJump, so one drag sends message 1 many times.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                scheduleJump();
                break;
            case MotionEvent.ACTION_UP:
                // Every lift starts a new CountdownThread, so repeated taps start several threads.
                startTimer();
                break;
        }
        // The event is always passed on, so the pager still receives the swipes.
        return super.dispatchTouchEvent(event);
    }

}
