package com.eltalin.momo.adapter;

import android.content.Context;
import android.widget.ListView;

import com.eltalin.momo.model.entry.MyFansResult.WeiboInfo;

import java.util.List;

/**
 * The visitor list used for fans: the same rows, with the actions reported to a
 * {@link FanActionListener}.
 */
public class VisitorFansAdapter extends VisitorAdapter {

    public VisitorFansAdapter(Context context, List<WeiboInfo> items, ListView listView, boolean showAttention) {
        super(context, items, listView, showAttention);
    }

    /**
     * Wraps the fan listener so VisitorAdapter's callbacks reach it, with onHeadClick renamed to
     * onAvatarClick.
     */
    public void setListener(FanActionListener listener) {
        setListener(new FanActionForwarder(listener));
    }

    public interface FanActionListener {

        /** A fan who is also followed back (isFans 1) was tapped. */
        void onUnfollow(int position);

        /** A fan not followed back was tapped. */
        void onFollow(int position);

        void onAvatarClick(int position);
    }

    /**
     * Adapts VisitorActionListener to FanActionListener and passes each position on unchanged.
     */
    private static class FanActionForwarder implements VisitorActionListener {
        /**
         * Must not be null, since every forward calls it without a check.
         */
        private final FanActionListener listener;

        FanActionForwarder(FanActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFollow(int position) {
            listener.onFollow(position);
        }

        @Override
        public void onUnfollow(int position) {
            listener.onUnfollow(position);
        }

        @Override
        public void onHeadClick(int position) {
            listener.onAvatarClick(position);
        }
    }
}
