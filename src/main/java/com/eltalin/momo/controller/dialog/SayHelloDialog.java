/*
 * Offers a list of greeting tips fetched from the chat service. Tapping a tip passes its text to
 * the action listener's confirm and closes the dialog, and the refresh button fetches a new set.
 * On success, RandomTipsCallback refills the shared tips list and posts MSG_LIST_UPDATED.
 * SayHelloHandler then tells the adapter backed by that same list to redraw.
 */
package com.eltalin.momo.controller.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.ChatServiceApi;
import com.eltalin.momo.model.callback.MessageResultListener;
import com.eltalin.momo.model.entry.RandomTipListResult;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SayHelloDialog extends CustomDialogFragment implements View.OnClickListener{

    /**
     * Message code that SayHelloHandler checks before notifying the adapter.
     */
    static final int MSG_LIST_UPDATED = 0x1;

    private ListView listView;

    private ChatServiceApi requester;

    ArrayAdapter<String> adapter;

    /**
     * Shared by the adapter and the callback. The adapter reads this list directly, so it is
     * changed in place rather than replaced.
     */
    List<String> tips;

    private Handler handler;

    /**
     * The handler is created here, so it delivers messages on the looper of the thread that
     * constructs the dialog.
     */
    public SayHelloDialog(){
        requester = new ChatServiceApi(new RandomTipsCallback());
        tips = new ArrayList<>();
        handler = new SayHelloHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    class RandomTipsCallback extends MessageResultListener{

        @Override
        public void requestRandomTipsListResult(RandomTipListResult result) {
            if(result != null){
                // Status 1 is handled as success. Any other status shows the result's content as a
                // toast and leaves the list unchanged, and a null result is ignored.
                if(result.getStatus() == 1){
                    List<String> list = result.getData();
                    if(list != null){
                        tips.clear();
                        tips.addAll(list);
                    }
                    // Sent even when the data list is null, in which case the adapter redraws the
                    // previous tips.
                    handler.sendEmptyMessage(MSG_LIST_UPDATED);
                }
                else{
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_chat_sayhello, container);
        initViews(v);
        // The first fetch starts as soon as the view exists, and results arrive through
        // RandomTipsCallback.
        requestTips();
        return v;
    }

    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.dialog_chat_sayhello_list);
        adapter = new ArrayAdapter<String>(getActivity(),R.layout.list_chat_say_hello_item,tips);
        listView.setAdapter(adapter);
        v.findViewById(R.id.dialog_chat_sayhello_bt).setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position can index tips directly because the adapter shows that list in order.
                String tip = tips.get(position);
                actionListener.confirm(tip);
                SayHelloDialog.this.dismiss();
            }
        });
    }

    private void requestTips(){
        requester.loadRandomTips(4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_chat_sayhello_bt:
                requestTips();
                break;
        }
    }
}
