// Stand-in for the NetEase IM SDK's message direction (not served): Out is sent from here, In received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
