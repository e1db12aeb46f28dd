// Stand-in for the NetEase call SDK's call manager (not served): one call at a time, driven by tests.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatRingerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One call at a time, no sound and no audio path. Nothing happens by itself: a test or run makes a call come
 * in, the peer answer, reject or hang up, or the ringing time out, through the static methods at the end.
 */
public class AVChatManager {
    private static long lastChatId;

    private final ObserverList<AVChatData> incomingCall = new ObserverList<AVChatData>();
    private final ObserverList<AVChatCalleeAckEvent> calleeAck = new ObserverList<AVChatCalleeAckEvent>();
    private final ObserverList<AVChatCommonEvent> hangUp = new ObserverList<AVChatCommonEvent>();
    private final ObserverList<Integer> timeout = new ObserverList<Integer>();
    private final ObserverList<Integer> autoHangUp = new ObserverList<Integer>();
    private final List<AVChatStateObserver> stateObservers = new ArrayList<AVChatStateObserver>();

    private AVChatRingerConfig ringerConfig;
    private AVChatData current;
    private boolean outgoing;
    private boolean established;
    private boolean mute;
    private boolean speaker;

    /**
     * One per SDK init (a service of NIMClient).
     */
    public static AVChatManager getInstance() {
        return NIMClient.getService(AVChatManager.class);
    }

    public void setRingerConfig(AVChatRingerConfig config) {
        // Kept but never read: no ringtone plays here, unlike the SDK.
        ringerConfig = config;
    }

    /**
     * Places a call that rings until the peer answers (or not); fails when not logged in or already in a call.
     */
    public void call(String account, AVChatType type, Object optionalConfig, AVChatNotifyOption notifyOption,
            AVChatCallback<AVChatData> callback) {
        // Answers before returning, with no network step; the SDK calls back later.
        if (NIMClient.getService(AuthService.class).getAccount() == null || current != null) {
            callback.onFailed(current != null ? 9103 : 1000);
            return;
        }
        start(account, type, true);
        callback.onSuccess(current);
    }

    /**
     * Answers the incoming call that is ringing.
     */
    public void accept(Object optionalConfig, AVChatCallback<Void> callback) {
        if (current == null || outgoing || established) {
            callback.onFailed(9103);
            return;
        }
        established = true;
        callback.onSuccess(null);
        notifyEstablished();
    }

    /**
     * Ends or refuses the current call; the peer is told, this device's hang-up observers are not.
     */
    public void hangUp(AVChatCallback<Void> callback) {
        if (current == null) {
            callback.onFailed(9103);
            return;
        }
        clear();
        callback.onSuccess(null);
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        // Only a flag here; the SDK mutes the local audio.
        this.mute = mute;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void setSpeaker(boolean on) {
        // Only a flag here; the SDK moves the audio to the speaker.
        speaker = on;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCall.register(observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        calleeAck.register(observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUp.register(observer, register);
    }

    public void observeTimeoutNotification(Observer<Integer> observer, boolean register) {
        timeout.register(observer, register);
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        autoHangUp.register(observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (!register) {
            stateObservers.remove(observer);
        } else if (!stateObservers.contains(observer)) {
            stateObservers.add(observer);
        }
    }

    private void start(String account, AVChatType type, boolean outgoing) {
        current = new AVChatData(++lastChatId, account, type);
        this.outgoing = outgoing;
        established = false;
        mute = false;
        speaker = false;
    }

    private void clear() {
        current = null;
        outgoing = false;
        established = false;
    }

    private void notifyEstablished() {
        for (AVChatStateObserver observer : new ArrayList<AVChatStateObserver>(stateObservers)) {
            observer.onCallEstablished();
        }
    }

    /**
     * Test-facing: a call from the account comes in and rings, when logged in and not in a call.
     * Returns the call, or null when it could not come in.
     */
    public static AVChatData incomingCall(String account) {
        AVChatManager manager = getInstance();
        if (NIMClient.getService(AuthService.class).getAccount() == null || manager.current != null) {
            return null;
        }
        manager.start(account, AVChatType.AUDIO, false);
        AVChatData data = manager.current;
        manager.incomingCall.notify(data);
        return data;
    }

    /**
     * Test-facing: the peer answers the outgoing call that is ringing.
     */
    public static void peerAnswer() {
        AVChatManager manager = getInstance();
        if (manager.current == null || !manager.outgoing || manager.established) {
            return;
        }
        manager.established = true;
        AVChatData data = manager.current;
        manager.calleeAck.notify(new AVChatCalleeAckEvent(data.getChatId(), data.getAccount(),
                AVChatEventType.CALLEE_ACK_AGREE));
        manager.notifyEstablished();
    }

    /**
     * Test-facing: the peer refuses the outgoing call that is ringing.
     */
    public static void peerReject() {
        AVChatManager manager = getInstance();
        if (manager.current == null || !manager.outgoing || manager.established) {
            return;
        }
        AVChatData data = manager.current;
        manager.clear();
        manager.calleeAck.notify(new AVChatCalleeAckEvent(data.getChatId(), data.getAccount(),
                AVChatEventType.CALLEE_ACK_REJECT));
    }

    /**
     * Test-facing: the peer hangs up the current call, ringing or connected.
     */
    public static void peerHangUp() {
        AVChatManager manager = getInstance();
        if (manager.current == null) {
            return;
        }
        AVChatData data = manager.current;
        manager.clear();
        manager.hangUp.notify(new AVChatCommonEvent(data.getChatId(), data.getAccount()));
    }

    /**
     * Test-facing: the outgoing call has rung unanswered for too long and ends.
     */
    public static void timeOut() {
        AVChatManager manager = getInstance();
        if (manager.current == null || !manager.outgoing || manager.established) {
            return;
        }
        manager.clear();
        manager.timeout.notify(0);
    }
}
