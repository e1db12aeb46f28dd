/*
 * A title-less picker with three TextView options registered under ISOMERISM_KEY, GAY_KEY and
 * BISEXUAL_KEY. Picking one hands its displayed text to actionListener.confirm, and every click
 * ends in dismiss.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.preference.UserConfig;

/**
 * 选择交友类型弹窗
 */

public class MarryInfoDialog extends CustomDialogFragment implements View.OnClickListener {

	public static final String ISOMERISM_KEY = "isomerism";
	public static final String GAY_KEY = "gay";
	public static final String BISEXUAL_KEY = "bisexual";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_marryinfo, container);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		TextView syMarry = (TextView) view.findViewById(R.id.info_diffrent_sex);
		TextView ldMarry = (TextView) view.findViewById(R.id.info_same_sex);
		TextView allMarry = (TextView) view.findViewById(R.id.info_all_sex);

		// The same-sex option's label depends on the stored gender: "1" gets the first label, and
		// any other value, including null, gets the second.
		if ("1".equals(UserConfig.getInstance().getGender())) {
			ldMarry.setText("我爱玻璃");
		} else {
			ldMarry.setText("拉拉至上");
		}
		
		textViews.put(ISOMERISM_KEY, syMarry);
		textViews.put(GAY_KEY, ldMarry);
		textViews.put(BISEXUAL_KEY, allMarry);
		syMarry.setOnClickListener(this);
		ldMarry.setOnClickListener(this);
		allMarry.setOnClickListener(this);
		getDialog().setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_same_sex:
		case R.id.info_diffrent_sex:
		case R.id.info_all_sex: {
			// The listener receives the label text, which for the same-sex option changes with
			// gender, so callers must match on both possible strings rather than on ids.
			String msg = ((TextView) v).getText().toString();
			actionListener.confirm(msg);
		}
			break;
		default:
			break;
		}
		dismiss();
	}

}
