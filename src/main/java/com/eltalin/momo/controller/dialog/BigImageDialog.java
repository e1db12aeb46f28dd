/*
 * Shows one image in a dialog with no title, sized to the full screen width and height. Tapping
 * anywhere on the dialog's root view closes it through BigImageClickListener. The ImageView is
 * stored in the inherited imageViews map under IMAGE_KEY, so a caller can reach it by that key.
 */
package com.eltalin.momo.controller.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltalin.momo.R;
import com.eltalin.momo.util.DisplayUtil;

public class BigImageDialog extends CustomDialogFragment {

	public static final String IMAGE_KEY="image_notify_image";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.DialogCustomeStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.dialog_big_image, null);
		bindViews(root);
		return root;
	}

	private void bindViews(View root) {
		ImageView iv_image = (ImageView) root.findViewById(R.id.dialog_image);
		ViewGroup.LayoutParams lp = iv_image.getLayoutParams();
		int screenWidth = DisplayUtil.getScreenWidth(getActivity());

		// Width and height come from the current activity's screen size. The image view is sized
		// to the display, not to the size given in its layout file.
		lp.width = screenWidth;
		lp.height = DisplayUtil.getScreenHeight(getActivity());
		imageViews.put(IMAGE_KEY,iv_image);

		root.setOnClickListener(new BigImageClickListener(this));
	}

}
