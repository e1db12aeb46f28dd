/*
 * Pops up a small menu near the top-left corner with three entries, and reports the tapped entry
 * to the action listener by its key before closing. While the view is built it reads unread counts
 * from SystemConfig. For the two entries that have a count, it shows a red badge with the number.
 * The badge of the middle entry, my-reply, is always hidden.
 */
package com.eltalin.momo.controller.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.preference.SystemConfig;

public class CommunityDialog extends CustomDialogFragment implements View.OnClickListener{

    public static final String KEY_REPLY_ME = "reply_me";
    public static final String KEY_MY_REPLY = "my_reply";
    public static final String KEY_REFER_MINE = "refer_mine";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_community, null);
        initViews(v);
        return v;
    }

    private void initViews(View view){
        // A count of zero or below hides its badge. A count of 3, for example, shows a visible
        // badge reading "3".
        int replyMeCount = SystemConfig.getInstance().getUnreadReplyMe();
        int referMineCount = SystemConfig.getInstance().getUnreadReferMe();

        TextView replyMeRedpoint = (TextView)view.findViewById(R.id.reply_me_notread_number_redpoint);
        TextView myReplyRedpoint = (TextView)view.findViewById(R.id.my_reply_notread_number_redpoint);
        TextView referMineRedpoint = (TextView)view.findViewById(R.id.refer_mine_notread_number_redpoint);

        // No unread count is read for my-reply, so its badge never shows.
        myReplyRedpoint.setVisibility(View.GONE);

        if(replyMeCount <= 0){
            replyMeRedpoint.setVisibility(View.GONE);
        }
        else{
            replyMeRedpoint.setVisibility(View.VISIBLE);
            replyMeRedpoint.setText(String.valueOf(replyMeCount));
        }

        if(referMineCount <= 0){
            referMineRedpoint.setVisibility(View.GONE);
        }
        else{
            referMineRedpoint.setVisibility(View.VISIBLE);
            referMineRedpoint.setText(String.valueOf(referMineCount));
        }

        View replyMeButton = view.findViewById(R.id.reply_me_button);
        View myReplyButton = view.findViewById(R.id.my_reply_button);
        View referMineButton = view.findViewById(R.id.refer_mine_button);

        replyMeButton.setOnClickListener(this);
        myReplyButton.setOnClickListener(this);
        referMineButton.setOnClickListener(this);

        Dialog dialog = getDialog();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // With TOP | LEFT gravity, x and y become offsets from the top-left corner of the screen.
        // The dimen_global_24 and dimen_global_96 sizes set how far in the menu sits.
        attributes.gravity = Gravity.TOP | Gravity.LEFT;
        attributes.y = getResources().getDimensionPixelSize(R.dimen.dimen_global_96);
        attributes.x = getResources().getDimensionPixelSize(R.dimen.dimen_global_24);
        dialog.getWindow().setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        // The last case has no break, but it is the final case, so control simply leaves the
        // switch.
        switch (view.getId()){
            case R.id.reply_me_button:
                actionListener.confirm(KEY_REPLY_ME);
                break;
            case R.id.my_reply_button:
                actionListener.confirm(KEY_MY_REPLY);
                break;
            case R.id.refer_mine_button:
                actionListener.confirm(KEY_REFER_MINE);
        }
        // Every tap closes the menu after the listener has been told.
        dismiss();
    }
}
