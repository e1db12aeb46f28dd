/*
 * Shows a menu with post and vote buttons and a dismiss area, and animates the buttons in one
 * after the other. The post button slides up first, then PostCardAnimationListener reveals the
 * vote button. Each button sends its key to the action listener's confirm, the dismiss area calls
 * cancel, and every tap closes the dialog.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.util.DisplayUtil;

public class PostCardDialog extends CustomDialogFragment implements View.OnClickListener{

    public static final String KEY_EVENT_VOTE = "event_vote";
    public static final String KEY_EVENT_POST = "event_post";

    private View dismissView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other dialogs here, this one uses STYLE_NORMAL with its own menu theme.
        setStyle(STYLE_NORMAL, R.style.PostMenuDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_postcard,null);
        initViews(v);
        return v;
    }

    private void initViews(final View v) {
        dismissView = v.findViewById(R.id.dialog_postcard_dismiss);
        dismissView.setOnClickListener(this);

        final TextView postView = (TextView) v.findViewById(R.id.dialog_postcard_post);
        // Only the post button goes in the text map, so a text callback can relabel it but not the
        // vote button.
        textViews.put(KEY_EVENT_POST,postView);
        postView.setOnClickListener(this);

        final TextView voteView = (TextView) v.findViewById(R.id.dialog_postcard_vote);
        // Made invisible rather than gone, so it keeps the layout position that the second
        // animation measures from.
        voteView.setVisibility(View.INVISIBLE);
        voteView.setOnClickListener(this);

        // Slide the post button in first; the vote button follows when it ends
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0, DisplayUtil.dpToPx(220.0F),0);
        // Slides in from 220 dp below its place over 200 ms; the vote animation starts when this
        // one ends.
        translateAnimation.setDuration(200);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setAnimationListener(new PostCardAnimationListener(this,voteView,postView));

        postView.startAnimation(translateAnimation);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_postcard_vote:
                actionListener.confirm(KEY_EVENT_VOTE);
                break;
            case R.id.dialog_postcard_post:
                actionListener.confirm(KEY_EVENT_POST);
                break;
            case R.id.dialog_postcard_dismiss:
                actionListener.cancel();
                break;
        }

        // Every tap closes the menu after the listener has been told.
        dismiss();

    }
}
