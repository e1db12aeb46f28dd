/*
 * Fills review rows with author, date, score and text from either of two entry types, goods
 * comments or goods evaluations, which the code tells apart per item at bind time. Views are
 * cached in a holder kept in the row's tag. A single bind routine writes the four fields, so both
 * types look the same on screen.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.GoodCommentResult.GoodComment;
import com.eltalin.momo.model.entry.GoodEvalutionResult.GoodEvalution;
import com.eltalin.momo.util.DateUtil;

import java.util.List;

/**
 * 商品评价列表: who wrote it, when, the score and the text. Takes the comments of the goods detail
 * screen or the evaluations of the goods evaluation page.
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * The list is untyped so one adapter can hold either kind of entry. Every element must be a
     * GoodComment or a GoodEvalution, since anything else fails the cast in getView.
     */
    private List<?> comments;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, List<?> comments) {
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.list_good_comment_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.good_comment_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.good_comment_time);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.good_comment_rating);
            holder.contentView = (TextView) convertView.findViewById(R.id.good_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        Object item = comments.get(position);
        // The type test runs per item, so a list mixing the two types is shown as well.
        if (item instanceof GoodComment) {
            GoodComment comment = (GoodComment) item;
            bind(holder, comment.getUserName(), comment.getAddTime(), comment.getRank(), comment.getContent());
        } else {
            GoodEvalution evaluation = (GoodEvalution) item;
            bind(holder, evaluation.getUserName(), evaluation.getAddTime(), evaluation.getRank(), evaluation.getContent());
        }
        return convertView;
    }

    private static void bind(CommentViewHolder holder, String name, String addTime, float rank, String content) {
        holder.nameView.setText(name);
        // Only the date part is shown, in a year/month/day pattern separated by slashes.
        holder.timeView.setText(DateUtil.formatDate(addTime, "yyyy/MM/dd"));
        // The rank goes to the bar as a float, so a fractional rank such as 3.5 is not rounded
        // here.
        holder.ratingBar.setRating(rank);
        holder.contentView.setText(content);
    }

    private static class CommentViewHolder {
        private TextView nameView, timeView, contentView;
        private RatingBar ratingBar;
    }
}
