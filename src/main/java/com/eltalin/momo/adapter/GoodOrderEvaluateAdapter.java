/*
 * Builds the evaluation form of an order: each good gets a row with its picture and name, two
 * score bars, a text field, up to three photos and an add button. Row views are created once and
 * cached in a holder. Their listeners, also attached once, read the holder's current position and
 * photo list, which every bind refreshes, so each report names the good the row shows now. Values
 * the user types or chooses are not kept here but sent to three optional listeners, and a row's
 * shown state comes back from its GoodOrder entry on each bind.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.GoodOrderResult.GoodOrder;

import java.util.List;
import java.util.Map;

/**
 * 订单评价: per good of the order a goods score, a delivery score, a text and up to three photos.
 * Every change is handed to the listeners with the row position.
 */
public class GoodOrderEvaluateAdapter extends BaseAdapter {
	/**
	 * Number of photo slots in the row layout; it bounds the photos shown and decides when the add
	 * button is hidden.
	 */
	private static final int MAX_PHOTOS = 3;

	private List<GoodOrder> goods;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Passed to the image loader for the goods picture and every photo.
	 */
	private ListView listView;
	private PhotoListener photoListener;
	private RatingListener ratingListener;
	private WordListener wordListener;

	public GoodOrderEvaluateAdapter(Context context, List<GoodOrder> goods, ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EvaluateHolder holder;
		if (convertView == null) {
			holder = new EvaluateHolder();
			convertView = inflater.inflate(R.layout.list_product_evaluate_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.product_evaluate_image);
			holder.name = (TextView) convertView.findViewById(R.id.product_evaluate_name);
			holder.goodRating = (RatingBar) convertView.findViewById(R.id.product_evaluate_good_rating);
			holder.deliveryRating = (RatingBar) convertView.findViewById(R.id.product_evaluate_delivery_rating);
			holder.word = (EditText) convertView.findViewById(R.id.product_evaluate_word);
			holder.photos = new ImageView[]{
					(ImageView) convertView.findViewById(R.id.product_evaluate_photo1),
					(ImageView) convertView.findViewById(R.id.product_evaluate_photo2),
					(ImageView) convertView.findViewById(R.id.product_evaluate_photo3)};
			holder.addPhoto = convertView.findViewById(R.id.product_evaluate_add_photo);
			holder.goodRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					// fromUser is false when bind calls setRating, so redrawing a row reports
					// nothing. The float score is cut to an int, so 3.5 becomes 3.
					if (fromUser && ratingListener != null) {
						ratingListener.onRatingUpdated("good", holder.position, (int) rating);
					}
				}
			});
			holder.deliveryRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					if (fromUser && ratingListener != null) {
						ratingListener.onRatingUpdated("delivery", holder.position, (int) rating);
					}
				}
			});
			holder.word.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Rebinding a row sets its text too; only the user's typing is reported.
					if (!holder.binding && wordListener != null) {
						wordListener.onWordChanged(holder.position, s.toString());
					}
				}
			});
			holder.addPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (photoListener != null) {
						// holder.urls is read at tap time, so the count follows the last bind of
						// this row.
						photoListener.onPhotoRemoved(holder.urls.size() + 1, holder.position);
					}
				}
			});
			for (int i = 0; i < MAX_PHOTOS; i++) {
				final int index = i;
				holder.photos[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Slots beyond the photo list are hidden, and the index check also stops a
						// tap from reading past the list of the current bind.
						if (photoListener != null && index < holder.urls.size()) {
							photoListener.onPhotoAdded(holder.urls.get(index), holder.position);
						}
					}
				});
			}
			convertView.setTag(holder);
		} else {
			holder = (EvaluateHolder) convertView.getTag();
		}
		// Position is stored before anything else, so the once-attached listeners point at the
		// good this row now shows.
		holder.position = position;
		GoodOrder order = goods.get(position);
		// The flag stays true only around the setText call below, so the text watcher ignores it;
		// without either line, every rebind would be reported as typing.
		holder.binding = true;
		holder.name.setText(order.getGoodsName());
		holder.goodRating.setRating(order.getGoodRating());
		holder.deliveryRating.setRating(order.getDeliveryRating());
		holder.word.setText(order.getWord());
		holder.binding = false;
		holder.image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.image, order.getGoodsImg(), listView);

		Map<Integer, List<String>> urlsMap = order.getImageUrlsMap();
		// Photos are looked up in the entry's map under the row position; a missing map or key
		// leaves the row with no photos.
		List<String> urls = urlsMap == null ? null : urlsMap.get(position);
		// An empty list in place of null lets the loops and click handlers call size() without a
		// check.
		holder.urls = urls == null ? java.util.Collections.<String>emptyList() : urls;
		for (int i = 0; i < MAX_PHOTOS; i++) {
			ImageView photo = holder.photos[i];
			// With two urls, slots 0 and 1 show pictures, slot 2 is hidden and the add button
			// below stays visible.
			if (i < holder.urls.size()) {
				photo.setVisibility(View.VISIBLE);
				photo.setImageResource(R.drawable.default_bg_220_220);
				imageLoader.display(photo, holder.urls.get(i), listView);
			} else {
				photo.setVisibility(View.GONE);
			}
		}
		// Once three photos are shown, the add button disappears, so no more can be requested.
		holder.addPhoto.setVisibility(holder.urls.size() < MAX_PHOTOS ? View.VISIBLE : View.GONE);
		return convertView;
	}

	public void setListener(PhotoListener listener) {
		this.photoListener = listener;
	}

	public void setRatingListener(RatingListener listener) {
		this.ratingListener = listener;
	}

	public void setEditListener(WordListener listener) {
		this.wordListener = listener;
	}

	public interface PhotoListener {
		/**
		 * The add button was tapped; availableCount is the number of photos the row would then have.
		 */
		void onPhotoRemoved(int availableCount, int position);

		/**
		 * An added photo was tapped.
		 */
		void onPhotoAdded(String url, int position);
	}

	public interface RatingListener {
		/**
		 * type is "good" for the goods score and "delivery" for the delivery score.
		 */
		void onRatingUpdated(String type, int position, int rating);
	}

	public interface WordListener {
		void onWordChanged(int position, String word);
	}

	private static class EvaluateHolder {
		/**
		 * Position of the good this row last showed; every listener of the row reads it.
		 */
		int position;
		/**
		 * True while bind writes the text field.
		 */
		boolean binding;
		List<String> urls;
		ImageView image;
		TextView name;
		RatingBar goodRating;
		RatingBar deliveryRating;
		EditText word;
		ImageView[] photos;
		View addPhoto;
	}
}
