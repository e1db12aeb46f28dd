/*
 * Binds a list of comments to ListView rows, each showing the author's avatar, nickname, age,
 * floor, date, message and praise count, plus up to three styled reply lines and a "more" line.
 * getView fills a new or recycled row through CommentViewHolder and turns each reply into a
 * SpannableString with buildCommentText. That method uses colours and sizes that loadResources
 * reads once in the constructor. The adapter is also the click listener for its rows. An avatar
 * tap passes the author id kept in the view's tag to CommentListener. A praise tap finds the
 * comment from the position tag, asks the listener, and on success updates that comment's count
 * and flag in place.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.CircleDetailListResult.FthreadInfo;
import com.eltalin.momo.model.entry.CircleDetailListResult.FthreadInfo.FthreadInfotwo;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.DrawableSpan;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<FthreadInfo> comments;
    private Context context;
    /**
     * Shared loader instance that fetches avatar images into the rows.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int replyColor;
    private int nameColor;
    private int textColor;
    private int replyTextSize;
    private int nameTextSize;
    private int iconWidth;
    /**
     * Optional callback target; onClick does nothing for avatar or praise taps while it is null.
     */
    private CommentListener listener;

    public CircleCommentAdapter(Context context, List<FthreadInfo> comments) {
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.context = context;
        loadResources(context);
    }

    /**
     * Reads the colours and pixel sizes once, so buildCommentText does not query resources each
     * time it runs for a reply. iconWidth is the pixel width of the blank gap placed before each
     * reply's date.
     */
    private void loadResources(Context context) {
        replyColor = context.getResources().getColor(R.color.color_global_4);
        nameColor = context.getResources().getColor(R.color.color_global_9);
        textColor = context.getResources().getColor(R.color.color_global_2);
        replyTextSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_global_20);
        nameTextSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_global_24);
        iconWidth = DisplayUtil.dpToPx(12.0F);
    }

    @Override
    public int getCount() {
        // A null list shows zero rows; getComment and getView still assume the list is present
        // whenever getCount is above zero.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public FthreadInfo getComment(int position) {
        // No bounds or null check; position must lie in 0 to getCount() - 1.
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.item_card_details_comments, null);
            viewHolder.avatar = (RoundedCornerImage) convertView.findViewById(R.id.commentator_head_icon);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.commentator_head_nickname);
            viewHolder.age = (TextView) convertView.findViewById(R.id.commentator_head_age);
            viewHolder.lorder = (TextView) convertView.findViewById(R.id.commentator_lorder);
            viewHolder.floor = (TextView) convertView.findViewById(R.id.commentator_floor);
            viewHolder.date = (TextView) convertView.findViewById(R.id.commentator_date);
            viewHolder.message = (TextView) convertView.findViewById(R.id.commentator_msg);
            viewHolder.praiseCount = (TextView) convertView.findViewById(R.id.comments_praise_count);
            viewHolder.detailLayout = (LinearLayout) convertView.findViewById(R.id.item_detail_comments);
            viewHolder.content1 = (TextView) convertView.findViewById(R.id.item_commentator_content_details_1);
            viewHolder.content2 = (TextView) convertView.findViewById(R.id.item_commentator_content_details_2);
            viewHolder.content3 = (TextView) convertView.findViewById(R.id.item_commentator_content_details_3);
            viewHolder.showMore = (TextView) convertView.findViewById(R.id.commentator_show_more);
            
            // Attached only once per inflated row; the position tag set on every bind tells
            // onClick which comment a tap belongs to.
            viewHolder.praiseCount.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        // recycled rows must point at the current position
        viewHolder.praiseCount.setTag(position);
        FthreadInfo comment = getComment(position);
        // A null comment leaves every view in a recycled row showing the previous comment's data.
        if (comment != null) {
            imageLoader.display(viewHolder.avatar, comment.getAvatar());
            viewHolder.nickname.setText(comment.getAuthor());
            viewHolder.age.setText(String.valueOf(comment.getAge()));
            // The lorder label is shown only when getIsmy is 1 and hidden for any other value.
            if (comment.getIsmy() == 1) {
                viewHolder.lorder.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lorder.setVisibility(View.GONE);
            }
            viewHolder.floor.setText(comment.getLcnumber() + "楼");
            viewHolder.date.setText(comment.getDateline());
            viewHolder.message.setText(comment.getMessage());
            viewHolder.praiseCount.setText(String.valueOf(comment.getPfavCount()));
            // onClick casts this tag back to Integer, so the author id must box to an Integer.
            viewHolder.avatar.setTag(comment.getAuthorid());
            viewHolder.avatar.setOnClickListener(this);
            
            // A flag of 0 shows the plain thumb; any other value shows the pink one. onClick uses
            // the same flag and refuses a second praise when it is above 0.
            if (comment.getIsPfav() == 0) {
                viewHolder.praiseCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_thumb_up, 0, 0, 0);
            } else {
                viewHolder.praiseCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_thumb_up_pink, 0, 0, 0);
            }
            
            //gender
            if (comment.getGender() == 1) {
                viewHolder.age.setBackgroundResource(R.drawable.community_reply_list_man24_24);
            } else if (comment.getGender() == 2) {
                viewHolder.age.setBackgroundResource(R.drawable.community_reply_list_woman24_24);
            }
            List<FthreadInfotwo> tows = comment.getFthreadInfotwo();
            int size = tows.size();
            // The reply area, the three reply lines and the "more" line are reset for every bind
            // so a recycled row does not keep replies from an earlier comment. The reply
            // list must not be null.
            viewHolder.detailLayout.setVisibility(size != 0 ? View.VISIBLE : View.GONE);
            viewHolder.content1.setVisibility(View.GONE);
            viewHolder.content2.setVisibility(View.GONE);
            viewHolder.content3.setVisibility(View.GONE);
            viewHolder.showMore.setVisibility(View.GONE);
            // Only indexes 0 to 2 are drawn. On reaching a fourth reply, the loop shows the "more"
            // line with getMoreCount and stops, so five replies fill content1 to content3 and one
            // "更多N条回复..." line.
            for (int i = 0; i < size; i++) {
                if (i >= 3) {
                    viewHolder.showMore.setVisibility(View.VISIBLE);
                    viewHolder.showMore.setText("更多" + comment.getMoreCount() + "条回复...");
                    break;
                }
                FthreadInfotwo fthreadInfotwo = tows.get(i);
                String author = fthreadInfotwo.getAuthor();
                // getIsmy is passed as splitNum, so a value of 1 inserts the badge after the reply
                // author's name.
                int typeid = fthreadInfotwo.getIsmy();
                String replyAuthor = fthreadInfotwo.getReplyAuthor();
                String mixContent = fthreadInfotwo.getMessage();
                // With no reply target the line reads author + ": " + message. With a target it
                // reads author + "回复" + target + ": " + message, for example "Tom回复Ann: hi".
                String lou = "";
                if (TextUtils.isEmpty(replyAuthor)) {
                    lou = ": ";
                } else {
                    lou = "回复";
                    mixContent = ": " + mixContent;
                }
                String date = fthreadInfotwo.getDateline();
                SpannableString ss = buildCommentText(author, typeid,
                                                      lou, replyAuthor, mixContent,date);

                // The reply index picks the line: 0 goes to content1, 1 to content2 and 2 to
                // content3.
                if (i == 0) {
                    viewHolder.content1.setVisibility(View.VISIBLE);
                    viewHolder.content1.setText(ss);
                }
                if (i == 1) {
                    viewHolder.content2.setVisibility(View.VISIBLE);
                    viewHolder.content2.setText(ss);
                }
                if (i == 2) {
                    viewHolder.content3.setVisibility(View.VISIBLE);
                    viewHolder.content3.setText(ss);
                }
            }
        }
        return convertView;
    }

    private class CommentViewHolder {
        RoundedCornerImage avatar;
        TextView nickname;
        TextView age;
        TextView lorder;
        TextView floor;
        TextView date;
        TextView message;
        TextView praiseCount;
        LinearLayout detailLayout;
        TextView content1;
        TextView content2;
        TextView content3;
        TextView showMore;
    }

    /**
     * Builds author + four-character badge (only when splitNum is 1) + lou + replyAuthor + content
     * + a one-character placeholder + date. Each end offset is the running sum of those lengths,
     * for example author "Tom" (3), badge 4, "回复" (2) and "Ann" (3) give the ends 3, 7, 9 and 12.
     * A null replyAuthor counts as empty; none of the other strings may be null.
     */
    private SpannableString buildCommentText(String author, int splitNum, String lou, String replyAuthor, String content, String date) {
        String sign = "";
        if (replyAuthor == null) {
            replyAuthor = "";
        }
        if (splitNum == 1) {
            sign = "****";
        }
        int spanText1End = author.length();
        int spanImageEnd = spanText1End + sign.length();
        int spanText2End = spanImageEnd + lou.length();
        int spanText3End = spanText2End + replyAuthor.length();
        int spanText4End = spanText3End + content.length();
        // The literal 1 is the one placeholder character covered by the ImageSpan below, which is
        // why the date starts at spanText4End + 1.
        SpannableString ss = new SpannableString(author + sign +
                                                 lou + replyAuthor +
                                                 content + 1 +
                                                 date);
        //设置文字大小
        ss.setSpan(new AbsoluteSizeSpan(nameTextSize), 0, spanText1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置前景色
        ss.setSpan(new ForegroundColorSpan(nameColor), 0, spanText1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置第一个图片
        Drawable drawable = context.getResources().getDrawable(R.drawable.community_original_poster_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 设置边界
        // When splitNum is not 1, sign is empty and this span covers zero characters, so no badge
        // is drawn.
        ss.setSpan(new DrawableSpan(drawable), spanText1End, spanImageEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        //设置最后的文字大小
        ss.setSpan(new AbsoluteSizeSpan(nameTextSize), spanImageEnd, spanText4End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置最后的文字的前景色
        ss.setSpan(new ForegroundColorSpan(textColor), spanImageEnd, spanText2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //回复那个人的前景色
        ss.setSpan(new ForegroundColorSpan(nameColor), spanText2End, spanText3End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textColor), spanText3End, spanText4End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //空格
        Drawable d = new ShapeDrawable();
        // An empty ShapeDrawable of width iconWidth and height 0 draws nothing but takes up a
        // fixed horizontal gap before the date.
        d.setBounds(0, 0, iconWidth, 0);
        ss.setSpan(new ImageSpan(d), spanText4End, spanText4End + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //Date
        ss.setSpan(new AbsoluteSizeSpan(replyTextSize), spanText4End+1, spanText4End+1+date.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(replyColor), spanText4End+1, spanText4End+1+date.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public CommentListener getListener() {
        return listener;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Only the avatar and the praise count register this adapter as their listener, and the view
     * id tells the two apart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentator_head_icon:
                int authorid = (Integer) v.getTag();
                if (listener != null) {
                    listener.onAvatarClick(authorid);
                }
                break;
            case R.id.comments_praise_count:
                // The position tag is rewritten on every bind, so it names the comment currently
                // shown in this row.
                int position = (Integer)v.getTag();
                FthreadInfo comment = getComment(position);
                // A comment already marked as praised shows a toast and never reaches the
                // listener.
                if (comment.getIsPfav() > 0) {
                    ToastUtil.showToast("您已经点过赞了");
                    return;
                }
                TextView textView = (TextView)v;
                if (listener != null) {
                    // The listener decides success and gets the TextView so it can update it. This
                    // method changes only the model, so the new count and pink icon appear on the
                    // next bind of this row.
                    boolean result = listener.onPraiseClick(comment.getPid(), textView);
                    if (result) {
                        comment.setPfavCount(comment.getPfavCount()+1);
                        comment.setIsPfav(1);
                    }
                }
                break;
        }
    }

    /**
     * Callbacks for row taps; onPraiseClick returns true when the praise went through, and only
     * then is the comment marked.
     */
    public interface CommentListener {
        public void onAvatarClick(int authorid);
        
        public boolean onPraiseClick(int pid, TextView textView);
    }
}
