/*
 * Renders chat messages as rows that are either a centred system line or a bubble holding text or
 * an image, with a head image on one side and an optional self-destruct icon. getView reads each
 * message's type, direction and self-destruct status and hands the work to helpers for width,
 * text, image, bubble background and avatar. Direction 1 puts content on the left with the other
 * party's avatar; any other value puts it on the right with the user's own avatar. onClick reads
 * the message stored in the content view's tag and forwards to the listener. refreshMessage
 * rebinds one visible row in place.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.entry.IMMessage;
import com.eltalin.momo.util.BitmapUtil;
import com.eltalin.momo.util.DateUtil;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.xys.view.EmojiTextView;
import com.eltalin.xys.view.RoundedCornerImage;

import java.util.List;

import org.litepal.util.LogUtil;

/**
 * 聊天记录适配器
 */
public class ChatMessageAdapter extends BaseAdapter implements OnClickListener {

    private LayoutInflater inflater;
    /**
     * Shared loader; every display call is given listView along with the target view.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Needed by refreshMessage to locate visible rows, and passed to each image load.
     */
    private ListView listView;
    private List<IMMessage> messages;
    /**
     * Null until setMessageClickListener is called; every callback site checks for null first.
     */
    private ChatMessageListener listener;
    /**
     * 普通状态参数
     */
    private android.widget.LinearLayout.LayoutParams defaultParams;
    /**
     * 阅后即焚长文本状态参数
     */
    private LayoutParams halfWidthParams;

    /**
     * Both colours are resolved once: leftTextColor is used for direction 1 and rightTextColor for
     * any other direction.
     */
    private int leftTextColor;
    private int rightTextColor;
    private Context context;

    public ChatMessageAdapter(Context context, List<IMMessage> messages, ListView listView) {

        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.messages = messages;
        
        this.context = context;
        this.defaultParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half the screen width in pixels, fixed at construction; for example, a 1080 px wide
        // screen gives a 540 px wide bubble.
        this.halfWidthParams = new LayoutParams(DisplayUtil.getScreenWidth(context)
                / 2, LayoutParams.WRAP_CONTENT);
        this.leftTextColor = context.getResources().getColor(R.color.color_global_1);
        this.rightTextColor = context.getResources().getColor(R.color.color_global_8);
    }

    @Override
    public int getCount() {

        return this.messages == null ? 0 : this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChatViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_chat_item, null);
            viewHolder = new ChatViewHolder();
            viewHolder.rightHead = (RoundedCornerImage) convertView.findViewById(R.id.chat_list_right_head);
            viewHolder.leftHead = (RoundedCornerImage) convertView.findViewById(R.id.chat_list_left_head);
            viewHolder.spaceView = (Space) convertView.findViewById(R.id.chat_list_item_space);
            viewHolder.contentView = convertView.findViewById(R.id.chat_list_content);
            viewHolder.textContent = (EmojiTextView) convertView.findViewById(R.id.chat_list_text_content);
            // Auto-linking every link kind, together with LinkMovementMethod, makes web addresses,
            // emails and phone numbers in the text tappable.
            viewHolder.textContent.setAutoLinkMask(Linkify.ALL);
            viewHolder.textContent.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.imageContent = (ImageView) convertView.findViewById(R.id.chat_list_img_content);
            viewHolder.leftIcon = (TextView) convertView.findViewById(R.id.chat_list_item_left_icon);
            viewHolder.rightIcon = (TextView) convertView.findViewById(R.id.chat_list_item_right_icon);
            viewHolder.systemMsg = (TextView) convertView.findViewById(R.id.chat_system_msg);
            viewHolder.outArea = convertView.findViewById(R.id.chat_out_area);
            // One listener instance serves all rows; onClick tells the views apart by id.
            viewHolder.contentView.setOnClickListener(this);
            viewHolder.leftHead.setOnClickListener(this);
            viewHolder.rightHead.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }

        // getCount already returns zero for a null list, so this guard is reached with a list in
        // practice.
        if (this.messages != null) {

            IMMessage imMessage = this.messages.get(position);
            // The tag is reset on every bind so that a click on a recycled row reports the message
            // shown now.
            viewHolder.contentView.setTag(imMessage);
            // Runs before the type branches, so width, selectability and the burn icon are reset
            // even for system rows.
            updateSelfDestructView(viewHolder,imMessage);
            String messageType = imMessage.getMsgType();
            // 系统文本
            if ("5".equals(messageType)) {
                // 显示系统提示
                viewHolder.systemMsg.setVisibility(View.VISIBLE);
                viewHolder.outArea.setVisibility(View.GONE);
                viewHolder.systemMsg.setText(imMessage.getContent());
            } else {
                viewHolder.outArea.setVisibility(View.VISIBLE);
                // 聊天记录，每10条显示一次时间
                if (position % 10 == 0) {

                    viewHolder.systemMsg.setVisibility(View.VISIBLE);
                    viewHolder.systemMsg.setText(DateUtil.formatTime(imMessage.getSendTime(),"yy-MM-dd HH:mm"));
                } else {
                    viewHolder.systemMsg.setVisibility(View.GONE);
                }

                // 文本信息
                if ("1".equals(messageType)) {

                    showTextContent(viewHolder.imageContent, viewHolder.textContent, imMessage.getDirection(),
                            imMessage.getSelfDesturbStatu(), imMessage.getContent());
                    setTextColorByDirection(viewHolder.textContent, imMessage.getDirection());
                    setBubbleBackground(viewHolder.contentView, viewHolder.spaceView, imMessage.getDirection());

                } else if ("3".equals(messageType)
                        || "4".equals(messageType)) {
                    
                    // loadHeadImage at the end of getView sets both head visibilities again by
                    // direction.
                    viewHolder.leftHead.setVisibility(View.INVISIBLE);
                    viewHolder.rightHead.setVisibility(View.VISIBLE);
                    setBubbleBackground(viewHolder.contentView, viewHolder.spaceView, imMessage.getDirection());
                    showImageContent(viewHolder.imageContent, viewHolder.textContent, messageType,
                            imMessage.getImgLocalUrl(), imMessage.getImgBigUrl(), imMessage.getSelfDesturbStatu(),
                            imMessage.getDirection());
                }
            }
            // Runs for every type, including system rows whose outArea is hidden.
            loadHeadImage(viewHolder.leftHead, viewHolder.rightHead, imMessage.getOtherHeadImg(),
                    imMessage.getDirection());
        }
        return convertView;
    }
    
    /**
     * 更新阅后即焚消息组建
     */
    private void updateSelfDestructView(ChatViewHolder viewHolder,IMMessage message) {
        
        // Status 1 shows a locked icon and status 2 a countdown; any other value is treated as a
        // plain message. The icon goes on the right when direction is 1 and on the left otherwise,
        // and text selection is turned off.
        if(message.getSelfDesturbStatu() == 1 || message.getSelfDesturbStatu() == 2){
            
            viewHolder.textContent.setTextIsSelectable(false);
            TextView burnIcon = null;
            if(message.getDirection() == 1){
                
                viewHolder.rightIcon.setVisibility(View.VISIBLE);
                viewHolder.leftIcon.setVisibility(View.GONE);
                burnIcon = viewHolder.rightIcon;
            }else{

                viewHolder.leftIcon.setVisibility(View.VISIBLE);
                viewHolder.rightIcon.setVisibility(View.GONE);
                burnIcon = viewHolder.leftIcon;
            }
            if(message.getSelfDesturbStatu() == 2){
                
                // Needs a non-null type and content. Only type "1" text longer than 12 characters
                // gets the half-width bubble: 20 characters on a 1080 px screen gives 540 px,
                // while 12 characters keeps wrap_content.
                if(message.getMsgType().equals("1") && message.getContent().length() > 12){

                    viewHolder.contentView.setLayoutParams(halfWidthParams);
                } else{
                    
                    viewHolder.contentView.setLayoutParams(defaultParams);
                }
                // The remaining seconds are read at bind time, so the number on screen changes
                // only when the row is rebound, for example through refreshMessage.
                burnIcon.setText(String.valueOf(message.getRemainSeconds()));
                burnIcon.setBackgroundResource(R.drawable.special_chat_countdown2_1);
            }else{
                
                viewHolder.contentView.setLayoutParams(defaultParams);
                // Clears any countdown text left behind by a recycled status-2 row.
                burnIcon.setText("");
                burnIcon.setBackgroundResource(R.drawable.special_chat_locked2_1);
            }
        }else {
            
            // Plain messages allow selection again, and both icons and the width are reset to undo
            // self-destruct state from a recycled row.
            viewHolder.textContent.setTextIsSelectable(true);
            viewHolder.leftIcon.setVisibility(View.GONE);
            viewHolder.rightIcon.setVisibility(View.GONE);
            viewHolder.contentView.setLayoutParams(defaultParams);
        } 
    }

    /**
     * Hides the image and shows the text. An incoming (direction 1) status-1 message shows a
     * placeholder prompt instead of its content.
     */
    public void showTextContent(ImageView imageContent, EmojiTextView textContent, int direction,
            int selfDeturbStatu, String content) {

        imageContent.setVisibility(View.GONE);
        textContent.setVisibility(View.VISIBLE);
        if(selfDeturbStatu == 1 && direction == 1){
            textContent.setText("[文本]点击查看");
        }else {

            textContent.setText(content);
        }
    }
    
    /**
     * Direction 1 takes leftTextColor, matching the left bubble chosen in setBubbleBackground.
     */
    private void setTextColorByDirection(TextView textView, int direction) {
        
        if(direction == 1){
            
            textView.setTextColor(leftTextColor);
        }else {
            
            textView.setTextColor(rightTextColor);
        }
    }
    
    private void setBubbleBackground(View contentView,View spaceView,int direction){
        
        if(direction == 1){
            
            contentView.setBackgroundResource(R.drawable.chat_content_left_bg);
            spaceView.setVisibility(View.GONE);
        }else {
            
            contentView.setBackgroundResource(R.drawable.chat_content_right_bg);
            spaceView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Direction 1 loads the message's avatar URL on the left; any other direction loads the
     * signed-in user's URL from UserConfig on the right. default_head is set before display, so
     * the view does not keep a recycled row's avatar.
     */
    private void loadHeadImage(ImageView leftHead,ImageView rightHead,String avatar,int direction){
        
        if(direction == 1){
            
            rightHead.setVisibility(View.INVISIBLE);
            leftHead.setVisibility(View.VISIBLE);
            leftHead.setImageResource(R.drawable.default_head);
            imageLoader.display(leftHead, avatar, listView);
        }else {
            
            leftHead.setVisibility(View.INVISIBLE);
            rightHead.setVisibility(View.VISIBLE);
            rightHead.setImageResource(R.drawable.default_head);
            imageLoader.display(rightHead, UserConfig.getInstance().getHeadUrl(), listView);
        }
    }

    public void showImageContent(ImageView imageContent, TextView textContent, String messageType, String imgLocalUrl,
            String imgBigUrl, int selfDeturbStatu, int messageDirection) {

        imageContent.setVisibility(View.VISIBLE);
        textContent.setVisibility(View.GONE);
        // This placeholder stays for incoming status-1 images, and also when a local decode
        // returns null.
        imageContent.setImageResource(R.drawable.chat_burn_after_reading_picture);
        if(selfDeturbStatu != 1 || messageDirection != 1){

            // Type "3" is fetched from imgBigUrl through the loader, which is passed 130 and 150
            // as given. Other types decode the local file at once, with the same sizes converted
            // from dp to pixels first.
            if ("3".equals(messageType)) {
                // 网络图片
                imageLoader.display(imageContent, imgBigUrl, 130, 150,
                        listView);
            } else {

                // 本地图片
                Bitmap bitmap = BitmapUtil.decodeFile(imgLocalUrl, DisplayUtil.dpToPx(130.0F),
                        DisplayUtil.dpToPx(150.0F));
                if (bitmap != null) {
                    imageContent.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.chat_list_left_head:{
                if (this.listener != null) {
    
                    // true marks the left head, which shows the other party on direction 1 rows.
                    this.listener.onHeadClick(true);
                }
    
                break;}

            case R.id.chat_list_content: {

                // Message placed in the tag by getView.
                IMMessage imMessage = (IMMessage) v.getTag();
                LogUtil.d("onClick_IMMessage == " + imMessage);
                if (imMessage == null) {
                    return;
                }
                // Any incoming self-destruct message, locked or counting down, goes only to
                // onMessageClick. Because of the return, its image URL never reaches onImageClick.
                if((imMessage.getSelfDesturbStatu() == 1 || imMessage.getSelfDesturbStatu() == 2) && imMessage.getDirection() == 1){
                    
                    if (listener != null) {
                        
                        listener.onMessageClick(imMessage);
                    }
                    return;
                }
                // Only network images (type "3") report their large URL; clicks on text and type
                // "4" content stop here.
                if("3".equals(imMessage.getMsgType())){

                    if (listener != null) {
                        
                        listener.onImageClick(imMessage.getImgBigUrl());
                    }
                }
                break;
            }

            case R.id.chat_list_right_head: {

                if (this.listener != null) {

                    // false marks the right head, which shows the user's own avatar.
                    this.listener.onHeadClick(false);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns every callback off.
     */
    public void setMessageClickListener(ChatMessageListener listener) {

        this.listener = listener;
    }
    
    /**
     * 刷新对应id的view
     * 
     * @param chatId
     */
    public void refreshMessage(String chatId) {

        // Only rows between the first and last visible positions are scanned; an off-screen
        // message is redrawn at its next normal bind.
        int visiblePosition = listView.getFirstVisiblePosition();
        int length = listView.getLastVisiblePosition();

        for (int i = visiblePosition; i <= length; i++) {

             IMMessage im = (IMMessage) listView.getItemAtPosition(i);
             // TextUtils.equals treats two nulls as equal, so a null chatId matches the first
             // visible message whose id is also null.
             if (TextUtils.equals(chatId, im.getMsgId())) {
             //找到当前view
             getView(i, listView.getChildAt(i - visiblePosition), listView);
             break;
             }
        }
    }

    /**
     * Caches one row's child views in its tag so recycled rows skip findViewById.
     */
    private static class ChatViewHolder {

        private RoundedCornerImage rightHead;
        private RoundedCornerImage leftHead;
        private Space spaceView;
        private View contentView;
        private EmojiTextView textContent;
        private ImageView imageContent;
        private TextView systemMsg;
        private TextView leftIcon;
        private TextView rightIcon;
        private View outArea;
    }

    /**
     * Receives row clicks from onClick; wiring it is optional because every call site tolerates a
     * null listener.
     */
    public interface ChatMessageListener {
        
        /**
         * 消息点击
         * 
         * @param imMessage
         */
        public void onMessageClick(IMMessage imMessage);

        /**
         * 图片消息点击
         * 
         * @param imgBigUrl
         */
        public void onImageClick(String imgBigUrl);
        /**
         * 头像点击
         * 
         * @param isLeft 是否为左侧头像
         */
        public void onHeadClick(boolean isLeft);
    }

}
