/*
 * Shows a mall search screen with a text box, up to six recent searches from SearchConfig, and a
 * row of hot tags fetched through OrderPresenter. Pressing search, tapping a history entry or
 * tapping a hot tag each opens SearchResultActivity. The search button and hot tags first add the
 * text to history and call refreshHistory. historyItems is one list shared by the activity and its
 * adapter, so refreshHistory refills it in place and then notifies the adapter. Hot tags arrive in
 * HotTagsCallback, are appended to hotTags, and become views when HistoryHandler handles
 * MSG_REFRESH.
 */
package com.eltalin.xys.controller.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.controller.mall.SearchResultActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.preference.SearchConfig;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.SearchHotTagsResult;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.KeyboardUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.FlowLayout;
import com.tencent.open.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MallSearchHistoryActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Sent by HotTagsCallback after new hot tags are stored; HistoryHandler answers it by building
	 * tag views.
	 */
	private static final int MSG_REFRESH = 1;

	private EditText searchEditor;
	private ListView historyList;

	private View clearHistoryButton;
	private SearchHistoryAdapter historyAdapter;

	/**
	 * The adapter keeps this same list object, so it must be cleared and refilled rather than
	 * replaced, or the list view would stop seeing updates.
	 */
	private List<String> historyItems = new ArrayList<String>();

	private FlowLayout hotTagsLayout;

	/**
	 * Grows with each successful hot tag response; addHotTagViews reads it to create one tag view
	 * per entry.
	 */
	private List<String> hotTags = new ArrayList<String>();
	/**
	 * Created by a field initializer, so the callback is in place before loadData asks for hot
	 * tags.
	 */
	private OrderPresenter hotTagsHelper = new OrderPresenter(
			new HotTagsCallback());

	private HistoryHandler handler = new HistoryHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mall_search_history);

		// loadData and refreshHistory use historyAdapter and clearHistoryButton, which are only
		// set inside initViews, so this call must come first.
		initViews();
		loadData();
		refreshHistory();
	}

	private void initViews() {
		clearHistoryButton = findViewById(R.id.search_history_clear);
		clearHistoryButton.setOnClickListener(this);
		searchEditor = (EditText) findViewById(R.id.mall_history_search_editor);
		historyList = (ListView) findViewById(R.id.search_history_listview);

		historyAdapter = new SearchHistoryAdapter(this, historyItems);
		historyList.setAdapter(historyAdapter);

		hotTagsLayout = (FlowLayout) findViewById(R.id.search_hot_tag_list);
		// hotTags is still empty here, so no tag views are added yet; they come from the
		// MSG_REFRESH path after the request returns.
		addHotTagViews();
		findViewById(R.id.search_history_search_button).setOnClickListener(this);
		findViewById(R.id.mall_search_actionbar_back).setOnClickListener(this);

		clearIconView = findViewById(R.id.mall_history_search_clear_icon);
		clearIconView.setOnClickListener(this);
		searchEditor.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * One MarginLayoutParams object is shared by every tag view, giving each 12dp on the right and
	 * 10dp on top. The text is padded with a space on each side for display, while the view's tag
	 * keeps the bare text, so a tag "shoes" shows as " shoes " but searches for "shoes".
	 */
	private void addHotTagViews() {
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.rightMargin = DisplayUtil.dpToPx(12.0F);
		params.topMargin = DisplayUtil.dpToPx(10.0F);

		int color = getResources().getColor(R.color.color_global_2);
		for (int i = 0; i < hotTags.size(); i++) {
			TextView textView = new TextView(this);
			textView.setLayoutParams(params);
			textView.setText(" " + hotTags.get(i) + " ");
			textView.setTextColor(color);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setBackgroundResource(R.drawable.border_gray);
			textView.setTag(hotTags.get(i));

			textView.setOnClickListener(new HotTagClickListener(this));
			hotTagsLayout.addView(textView);
		}
	}

	private void loadData() {
		refreshHistory();
		hotTagsHelper.loadHotTags();
	}

	/**
	 * Copies entries in the order SearchConfig returns them and stops after the sixth. With ten
	 * stored entries only the first six show; with none the list is empty and the clear button is
	 * hidden.
	 */
	private void refreshHistory() {
		historyItems.clear();
		// show at most six recent entries
		for (Object item : SearchConfig.getInstance()
				.getSearchHistory()) {
			((List) historyItems).add(item);
			if (historyItems.size() >= 6) {
				break;
			}
		}
		historyAdapter.notifyDataSetChanged();

		if (historyItems.isEmpty()) {
			clearHistoryButton.setVisibility(View.GONE);
		} else {
			clearHistoryButton.setVisibility(View.VISIBLE);
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MallSearchHistoryActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mall_search_actionbar_back:
				KeyboardUtil.hideKeyboard(this, searchEditor);
				finish();
				break;
			case R.id.mall_history_search_clear_icon:
				// The text watcher sees this change too, so clearing the box also hides the clear
				// icon.
				searchEditor.setText("");
				break;

			case R.id.search_history_clear:
				// Clears the stored history, then refreshHistory empties the visible list and
				// hides this button.
				SearchConfig.getInstance().clearSearchHistory();
				refreshHistory();
				break;

			case R.id.search_history_search_button:
				// Nothing happens for an empty box. Otherwise the text is saved and the visible
				// list refreshed before results open, so the entry is already listed when the user
				// comes back.
				if (!Util.isEmpty(searchEditor.getText().toString())) {
					SearchConfig.getInstance().addSearchHistory(
							searchEditor.getText().toString());
					refreshHistory();
					SearchResultActivity.start(this,
							searchEditor.getText().toString());
				}
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hides the keyboard on back but still returns the default result, so normal back handling
		// continues.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			KeyboardUtil.hideKeyboard(this, searchEditor);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * An inner class so its click handler can open results and call refreshHistory on the
	 * activity. Each row's text and close button carry the entry text as their tag, so clicks need
	 * no position lookup.
	 */
	public class SearchHistoryAdapter extends BaseAdapter implements
			View.OnClickListener {
		private LayoutInflater inflater;
		private List<String> items;

		public SearchHistoryAdapter(Context context, List<String> items) {
			inflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_search_history_item,
						null);
			}

			TextView textView = (TextView) convertView.findViewById(
					R.id.list_search_history_item_text);
			ImageButton closeButton = (ImageButton) convertView.findViewById(
					R.id.list_search_history_item_close);

			String text = items.get(position);
			textView.setText(text);
			textView.setOnClickListener(this);
			textView.setTag(text);

			closeButton.setOnClickListener(this);
			closeButton.setTag(text);
			return convertView;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// Tapping an entry searches it again without re-adding it to history.
				case R.id.list_search_history_item_text:
					String text = (String) v.getTag();
					SearchResultActivity.start(MallSearchHistoryActivity.this, text);

					break;
				case R.id.list_search_history_item_close:
					String item = (String) v.getTag();
					// Removes the entry from storage and rebuilds the visible list from storage,
					// so if more than six are stored the next one fills the freed slot.
					SearchConfig.getInstance().removeSearchHistory(item);
					refreshHistory();
					break;
			}
		}
	}

	private static class HistoryHandler extends WeakHandler<MallSearchHistoryActivity> {
		public HistoryHandler(MallSearchHistoryActivity activity) {
			super(activity);
		}

		@Override
		protected void onMessage(MallSearchHistoryActivity activity, Message msg) {
			switch (msg.what) {
				case MSG_REFRESH:
					activity.addHotTagViews();
					break;
			}
		}
	}

	View clearIconView;

	/**
	 * The clear icon shows only while something is typed.
	 */
	private class SearchTextWatcher implements TextWatcher {
		/**
		 * The activity argument is not used; the inner class reaches clearIconView through its
		 * enclosing instance.
		 */
		SearchTextWatcher(MallSearchHistoryActivity activity) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			clearIconView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A hot tag searches for its text, which the view carries as its tag.
	 */
	private class HotTagClickListener implements View.OnClickListener {
		HotTagClickListener(MallSearchHistoryActivity activity) {
		}

		@Override
		public void onClick(View v) {
			String tag = (String) v.getTag();
			SearchConfig.getInstance().addSearchHistory(tag);
			refreshHistory();
			SearchResultActivity.start(MallSearchHistoryActivity.this, tag);
		}
	}

	class HotTagsCallback extends OrderResultListener {
		@Override
		public void onSuccess(SearchHotTagsResult data) {
			if (data != null) {
				// A status other than 1 shows the response content as a toast and leaves the tags
				// unchanged; a null response is ignored.
				if (data.getStatus() != 1) {
					ToastUtil.showToast(data.getContent());
				} else {
					List<String> tags = data.getData();
					if (tags != null) {
						hotTags.addAll(tags);
					}
					// Posted even when the tag list is null; the view work happens in
					// HistoryHandler rather than inside this callback.
					handler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}
	}

}
