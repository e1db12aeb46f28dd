// Stand-in for the NetEase IM SDK's message service (not served): sends messages, hands in incoming ones.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A message sent while logged in succeeds (an image keeps its local file as its url) and its status goes to the
 * status observers; nothing is sent to this device by itself: a test hands in incoming messages and
 * notifications with receiveMessage / receiveNotification.
 */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    private final List<IMMessage> pending = new ArrayList<IMMessage>();
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser attachmentParser;

    /**
     * Finishes at once with no network: while logged in it always succeeds, unlike the real SDK,
     * which reports status after the server answers.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        InvocationFuture<Void> future = new InvocationFuture<Void>();
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        String account = NIMClient.getService(AuthService.class).getAccount();
        message.setDirect(MsgDirectionEnum.Out);
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            observe.msgStatus.notify(message);
            future.fail(1000);
            return future;
        }
        message.setFromAccount(account);
        message.setTime(System.currentTimeMillis());
        if (message.getAttachment() instanceof ImageAttachment) {
            ImageAttachment image = (ImageAttachment) message.getAttachment();
            long size = new File(image.getPath()).length();
            image.setUrl(image.getPath());
            observe.attachmentProgress.notify(new AttachmentProgress(message.getUuid(), size, size));
        }
        message.setStatus(MsgStatusEnum.success);
        observe.msgStatus.notify(message);
        future.succeed(null);
        return future;
    }

    /**
     * Kept only: the stand-in shows no status-bar notification, for this account or any other.
     */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
    }

    /**
     * The stand-in keeps no recent-contact list, so there is no unread count to clear.
     */
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
    }

    /**
     * Kept but never called here; the real SDK parses incoming custom attachments with it.
     */
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /**
     * Test-facing: a message from the account that is its session id arrives here. While no one is
     * logged in it waits for the next login.
     */
    public static void receiveMessage(IMMessage message) {
        message.setFromAccount(message.getSessionId());
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        MsgService service = NIMClient.getService(MsgService.class);
        service.pending.add(message);
        if (NIMClient.getService(AuthService.class).getAccount() != null) {
            service.deliverPending();
        }
    }

    /**
     * Test-facing: a custom notification arrives; one that comes while no one is logged in is lost.
     */
    public static void receiveNotification(CustomNotification notification) {
        if (NIMClient.getService(AuthService.class).getAccount() != null) {
            NIMClient.getService(MsgServiceObserve.class).customNotification.notify(notification);
        }
    }

    /**
     * Hands the messages that came in while logged out to the receive observers (called on login).
     */
    public void deliverPending() {
        if (pending.isEmpty()) {
            return;
        }
        List<IMMessage> messages = new ArrayList<IMMessage>(pending);
        pending.clear();
        NIMClient.getService(MsgServiceObserve.class).receiveMessage.notify(messages);
    }
}
