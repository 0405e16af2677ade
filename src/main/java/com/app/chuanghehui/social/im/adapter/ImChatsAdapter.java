/*
 * Renders chat messages in a RecyclerView: each Message fills the shared row layout itself through
 * showMessage, and the adapter then adds avatars, sender names, click handlers and a long-press
 * menu. Own messages use the logged-in user's avatar on the right. Others use the left side, with
 * group senders' face URLs cached per sender id and one-to-one chats using the avatar passed in.
 * Rows whose send-error icon is visible at bind are recorded by position in sendErrorList, and
 * both the error icon and the menu's resend entry resend through the ChatPresenter only for a
 * recorded position. Deleting edits the shared message list directly, while revoking is left to
 * the presenter.
 */
package com.app.chuanghehui.social.im.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.commom.utils.RouteHelperKt;
import com.app.chuanghehui.commom.utils.UserController;
import com.app.chuanghehui.social.im.model.msg.Message;
import com.app.chuanghehui.social.utils.TimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.ui.CircleImageView;
import com.tencent.qcloud.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息的RecycleAdapter
 */
public class ImChatsAdapter extends RecyclerView.Adapter<ImChatsAdapter.ChatViewHolder> {

    private final String TAG = "ImChatsAdapter";

    private Context context;
    private List<Message> messages;

    /**
     * Gives the conversation type checked on every bind and performs resend and revoke.
     */
    private ChatPresenter chatPresenter ;
    /**
     * Adapter positions, not messages, of rows whose send-error icon was visible when bound; an
     * entry is added on each such bind and taken out when that row is resent.
     */
    private List<Integer> sendErrorList = new ArrayList<>();

    /**
     * Sender id to face URL for group chats. The first URL seen for a sender is kept: if sender
     * u1's first message carries URL A and a later one carries URL B, both rows load A.
     */
    private Map<String, String> idAvatarUrlMap = new HashMap<>();
    private String myAvatarUrl;//自己存储的头像
    /**
     * Loaded for every incoming message when the conversation is one-to-one.
     */
    private String c2cAvatarUrl;

    private TheLeftLongClickListener theLeftLongClickListener;

    private RequestOptions requestOptions;
    private ImageWatcherHelper iwHelper;

    public ImChatsAdapter(Context context, List<Message> messages , ChatPresenter
            chatPresenter , String c2cAvatarUrl,ImageWatcherHelper iwHelper) {
        this.context = context;
        this.messages = messages;
        this.chatPresenter = chatPresenter ;
        initOption();

        // Read once here, so a later change to the login user's avatar does not reach rows bound
        // by this adapter.
        myAvatarUrl = UserController.INSTANCE.getLoginInfo().getUser().getAvatar();
        this.c2cAvatarUrl = c2cAvatarUrl ;
        this.iwHelper = iwHelper;
    }

    private void initOption(){
        // The same default avatar serves as both placeholder and error image, and
        // DiskCacheStrategy.DATA keeps the fetched source data on disk rather than the transformed
        // results.
        requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(com.app.chuanghehui.R.drawable.ic_im_avatar_default)//占位符
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(com.app.chuanghehui.R.drawable.ic_im_avatar_default) ;
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    //左侧长安接口,要用进行接口回调
    public void setTheLeftLongClickListener(TheLeftLongClickListener theLeftLongClickListener) {
        // The left-avatar long-press handler calls this listener without a null check, so it is
        // expected to be set before rows can be long-pressed.
        this.theLeftLongClickListener = theLeftLongClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ChatViewHolder viewHolder, int i) {
        // Guards binding against an empty list.
        if(messages.size()<=0){
            return;
        }
        // showMessage runs first, so the send-error visibility read further down is whatever the
        // row holds after the message has drawn itself.
        final Message data=messages.get(i);
        //在这里只负责处理changeView
        //同时传入当前的activity
        data.showMessage(viewHolder,context);



        if(data.getTimMessage().isSelf()) {
            Glide.with(context)
                    .load(myAvatarUrl)
                    .apply(requestOptions)
                    .into(viewHolder.rightAvatar);
        }else {//如果不是我，显示他的名称

            String faceUrl;

            final String identify = data.getTimMessage().getSender();

            // Group rows show the sender's cached face and nickname, while one-to-one rows show
            // the fixed c2c avatar and hide the name. Any other conversation type leaves the left
            // avatar and name untouched here.
            if(chatPresenter.getConversation().getType().equals(TIMConversationType.Group)) {
                // With a null sender, neither the avatar nor the name is set.
                if(data.getTimMessage().getSender()!=null){
                    faceUrl = data.getTimMessage().getSenderFaceUrl();

                    if (!idAvatarUrlMap.containsKey(identify)) {
                        idAvatarUrlMap.put(identify, faceUrl);
                    } else {
                        faceUrl = idAvatarUrlMap.get(identify);
                    }

                    Glide.with(context)
                            .load(faceUrl)
                            .apply(requestOptions)
                            .into(viewHolder.leftAvatar);

                    viewHolder.leftName.setVisibility(View.VISIBLE);
                    viewHolder.leftName.setText(data.getTimMessage().getSenderNickname());
                }

            } else if(chatPresenter.getConversation().getType().equals(TIMConversationType.C2C)){

                faceUrl = c2cAvatarUrl;

                Glide.with(context)
                        .load(faceUrl)
                        .apply(requestOptions)
                        .into(viewHolder.leftAvatar);

                viewHolder.leftName.setVisibility(View.GONE);
            }
        }


        //消息发送失败
        if(viewHolder.sendError.getVisibility() == View.VISIBLE){
            // The bind position i is recorded, but the click handlers look up getAdapterPosition
            // later, so resend only happens while the row still sits at a recorded position.
            sendErrorList.add(i) ;
        }
        // Example: binding row 5 with a visible error icon turns an empty sendErrorList into [5];
        // tapping the icon resends messages.get(5) through the presenter, takes 5 out of the list
        // and rebinds row 5. Tapping a row that was never recorded does nothing.
        viewHolder.sendError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = viewHolder.getAdapterPosition() ;

                // The cast in the remove call below makes it remove the value i, not the element
                // at index i, and only one occurrence is taken out.
                if(sendErrorList.contains(i)){
                    chatPresenter.sendMessage(messages.get(i).getTimMessage() , true);

                    //重写发送后需要清除原先记录
                    sendErrorList.remove((Integer) i) ;
                    notifyItemChanged(i);
                }
            }
        });

        viewHolder.rightAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The own avatar always opens the logged-in user's page by user id, whatever the
                // message.
                RouteHelperKt.openCommentAuthorPage(context, UserController.INSTANCE.getLoginInfo().getUser().getId());
            }
        });

        viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both conversation types use the message sender; any other type passes the empty
                // string.
                String identify = "";
                if (chatPresenter.getConversation().getType().equals(TIMConversationType.Group)) {
                    identify = data.getTimMessage().getSender();
                } else if (chatPresenter.getConversation().getType().equals(TIMConversationType.C2C)) {
                    identify = data.getTimMessage().getSender();
                }
                RouteHelperKt.openCommentAuthorPage(context,identify);
            }
        });
        viewHolder.leftAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returning true consumes the long press, so the avatar's click does not also
                // fire.
                theLeftLongClickListener.leftLongClick(data) ;

                return true;
            }
        });


        // Long-pressing either bubble opens the same popup menu, anchored to the bubble that was
        // pressed.
        viewHolder.rightMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                performLongClick(viewHolder.rightMessage ,data , viewHolder);

                return true;
            }
        });

        viewHolder.leftMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                performLongClick(viewHolder.leftMessage , data , viewHolder);

                return true;
            }
        });
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // ChatViewHolder is an inner class, and its constructor reads this adapter's context to
        // colour the description text.
        View view = LayoutInflater.from(context).inflate(com.app.chuanghehui.R.layout.item_im_chat, viewGroup, false);
        ChatViewHolder holder = new ChatViewHolder(view);
        // Each holder gets the image viewer helper passed to the adapter; it is set after
        // construction, so it is null inside the constructor.
        holder.iwHelper = iwHelper;
        return holder;
    }


    /**
     * Builds a popup menu for one message from pop_im_chat_menu and shows it under the pressed
     * bubble. Which entries appear depends on whether the message is the user's own, whether it
     * failed to send, its age, and whether the bubble's first child is a TextView. Every entry
     * dismisses the popup before acting.
     */
    private void performLongClick(final ViewGroup performedView , final Message data,  final ChatViewHolder viewHolder){
        View contentView = LayoutInflater.from(context).inflate(com.app.chuanghehui.R.layout.pop_im_chat_menu, null);
        final TextView resendTV = contentView.findViewById(com.app.chuanghehui.R.id.resend_tv) ;
        View resendDivider = contentView.findViewById(com.app.chuanghehui.R.id.resend_divider) ;
        final TextView copyTV = contentView.findViewById(com.app.chuanghehui.R.id.copy_tv) ;
        View copyDivider = contentView.findViewById(com.app.chuanghehui.R.id.copy_divider) ;
        TextView deleteTV = contentView.findViewById(com.app.chuanghehui.R.id.delete_tv) ;
        TextView revokeTV = contentView.findViewById(com.app.chuanghehui.R.id.revoke_tv) ;
        View revokeDivider = contentView.findViewById(com.app.chuanghehui.R.id.revoke_divider) ;


        // Sized to its content; a new popup is built on each long press.
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //重发按钮是否显示
        if(data.isSelf()){
            // Resend shows only for own messages that failed. Its handler repeats the error icon's
            // logic and acts only if the row's current position is in sendErrorList.
            if(!data.isSendFail()) {
                resendTV.setVisibility(View.GONE);
                resendDivider.setVisibility(View.GONE);
            }else {
                resendTV.setVisibility(View.VISIBLE);
                resendDivider.setVisibility(View.VISIBLE);
                resendTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                        int i = viewHolder.getAdapterPosition();
                        if (sendErrorList.contains(i)) {
                            chatPresenter.sendMessage(messages.get(i).getTimMessage(), true);

                            //重写发送后需要清除原先记录
                            sendErrorList.remove((Integer) i);
                            notifyItemChanged(i);
                        }
                    }
                });
            }

            //判断是否显示撤回 如果是自己的消息超过三分钟则不显示
            if((!TimeUtil.isIntervalTimeMore3Min(data.getTimMessage().timestamp()*1000L) &&
                    !data.isSendFail())){
                // timestamp() is scaled by 1000L to milliseconds, in long arithmetic, before the
                // interval check; failed messages never offer revoke.
                revokeTV.setVisibility(View.VISIBLE);
                revokeDivider.setVisibility(View.VISIBLE);
            }else {
                revokeTV.setVisibility(View.GONE);
                revokeDivider.setVisibility(View.GONE);
            }

        }else {
            // Other people's messages never get resend or revoke.
            resendTV.setVisibility(View.GONE);
            resendDivider.setVisibility(View.GONE);
            revokeTV.setVisibility(View.GONE);
            revokeDivider.setVisibility(View.GONE);
        }

        //是否需要显示复制
        if(performedView.getChildAt(0) instanceof TextView) {
            // Copy is offered only when the bubble's first child is a TextView, the same child the
            // copy handler casts and reads.
            copyTV.setVisibility(View.VISIBLE);
            copyDivider.setVisibility(View.VISIBLE);
        }else {
            copyTV.setVisibility(View.GONE);
            copyDivider.setVisibility(View.GONE);
        }


        // Copies the whole text of that child as plain text with a null label, then shows a toast.
        copyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData myClip;
                String text = ((TextView) performedView.getChildAt(0)).getText().toString();
                myClip = ClipData.newPlainText(null , text); //text 是要复制的文本
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(context, context.getString(com.app.chuanghehui.R.string.im_copied), Toast.LENGTH_SHORT).show();
            }
        });
        // The message leaves the shared list before notifyItemRemoved, so the item count
        // RecyclerView reads afterwards is already one lower. The row removed is the holder's
        // layout position.
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

                messages.remove(data) ;
                data.remove();
                notifyItemRemoved(viewHolder.getLayoutPosition());
            }
        });

        // Revoking only asks the presenter; this handler changes neither the list nor the row.
        revokeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

                chatPresenter.revokeMessage(data.getTimMessage());
            }
        });



        popWindow.setOutsideTouchable(true);

        // showAsDropDown with a gravity argument exists from API 19; older versions instead place
        // the popup at the bottom centre of the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popWindow.showAsDropDown(performedView, 0, 0, Gravity.CENTER|Gravity.BOTTOM);
        } else {
            popWindow.showAtLocation(performedView, Gravity.BOTTOM | Gravity.CENTER, 0, 0);

        }
    }

    /**
     * Copies only the selected range to the clipboard but returns the whole text: for the text
     * hello with selection 1 to 3, the clipboard gets el and the result is hello. It expects a
     * selection; without one both ends are -1 and substring throws.
     */
    private String getSelectText(TextView textView){
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData myClip;

        int startSelection=textView.getSelectionStart();

        int endSelection=textView.getSelectionEnd();

        String text = textView.getText().toString();

        String selectedText=text.substring(startSelection,endSelection);



        myClip = ClipData.newPlainText(null , selectedText); //text 是要复制的文本
        myClipboard.setPrimaryClip(myClip);

        return text ;
    }


    /**
     * Holds the row views that Message.showMessage and onBindViewHolder both fill; one layout
     * carries the left, right and system parts for every message.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout leftMessage ;
        public TextView leftName ;
        public RelativeLayout rightMessage ;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel ;
        public ProgressBar sending ;
        public ImageView sendError ;

        public TextView systemMessage ;
        public TextView rightDesc ;

        public CircleImageView leftAvatar ;
        public CircleImageView rightAvatar;

        public ImageWatcherHelper iwHelper ;

        public ChatViewHolder(View itemView) {
            super(itemView);

            leftMessage = itemView.findViewById(com.app.chuanghehui.R.id.left_message) ;
            leftName = itemView.findViewById(com.app.chuanghehui.R.id.left_name) ;
            rightMessage = itemView.findViewById(com.app.chuanghehui.R.id.right_message) ;
            leftPanel = itemView.findViewById(com.app.chuanghehui.R.id.left_panel) ;
            rightPanel = itemView.findViewById(com.app.chuanghehui.R.id.right_panel);
            sending = itemView.findViewById(com.app.chuanghehui.R.id.sending) ;
            sendError = itemView.findViewById(com.app.chuanghehui.R.id.send_error) ;
            // Description text is set to black from the qcloud UI colour resources, using the
            // outer adapter's context.
            rightDesc = itemView.findViewById(com.app.chuanghehui.R.id.right_desc) ; rightDesc.setTextColor(context.getResources().getColor(R.color.black));
            systemMessage = itemView.findViewById(com.app.chuanghehui.R.id.system_message) ;

            leftAvatar = itemView.findViewById(com.app.chuanghehui.R.id.left_avatar) ;
            rightAvatar = itemView.findViewById(com.app.chuanghehui.R.id.right_avatar) ;
        }
    }

    //左侧长按接口
    public interface TheLeftLongClickListener{
        /**
         * Receives the message whose left avatar was long-pressed, once per long press.
         */
        void leftLongClick(Message message);
    }

}
