// Stand-in for the NetEase call SDK's ring tones (not served): raw resource ids, kept by the manager.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatRingerConfig {
    public int res_connecting;
    public boolean connecting_loop_forever;
    public int res_no_response;
    public boolean no_response_loop_forever;
    public int res_peer_busy;
    public boolean peer_busy_loop_forever;
    public int res_peer_reject;
    public boolean peer_reject_loop_forever;
    public int res_ring;
    public boolean ring_loop_forever;
}
