/*
 * Shows daily login progress in a no-title dialog that closes when its root view is tapped. The
 * class only builds the views and never sets their values. The current, total and plus labels go
 * into the text map and the progress bar into the view map. The caller fills them through text and
 * view callbacks, which the base class runs in onStart.
 */
package com.eltalin.momo.controller.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.momo.R;

public class DailyLoginDialog extends CustomDialogFragment{

    public static final String KEY_CURRENT = "dialy_login_dialy_current";
    public static final String KEY_TOTAL = "dialy_login_dialy_total";
    public static final String KEY_PLUS = "dialy_login_dialy_plus";
    public static final String KEY_PROGRESS_BAR = "progressbar_dialy";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomeStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_daily_login, container);
        initViews(v);
        return v;
    }

    private void initViews(View v){
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.dialog_daily_login_progress);
        final TextView plusView = (TextView) v.findViewById(R.id.dialog_daily_login_rating);
        final TextView currentView = (TextView) v.findViewById(R.id.dialog_daily_login_current_value);
        final TextView totalView = (TextView) v.findViewById(R.id.dialog_daily_login_total_value);

        textViews.put(KEY_PLUS,plusView);
        textViews.put(KEY_CURRENT,currentView);
        textViews.put(KEY_TOTAL,totalView);

        // Stored as a plain View, so a view callback must cast it to ProgressBar before setting
        // progress.
        views.put(KEY_PROGRESS_BAR,progressBar);

        // A tap anywhere on the root closes the dialog, and neither confirm nor cancel reaches the
        // listener.
        v.setOnClickListener(new DailyLoginClickListener(this));
    }
}
