/*
 * Holds the other party of a call or chat, with their profile, call prices and the order ids for
 * the current call. It is a plain bean of private fields behind getters and setters; voipaccount
 * and phonenum are write-only here. Serializable lets the whole object travel as one Intent or
 * Bundle extra.
 */
package com.eltalin.momo.entry;

import com.eltalin.momo.model.entry.IconStatu;

import java.io.Serializable;

/**
 * 通话/聊天对方的资料与本次通话的资费、订单号。
 */
public class CallingUserInfo implements Serializable {
    /**
     * A fixed id, rather than one computed from the class shape, keeps already-serialized copies
     * readable after compatible changes such as new methods.
     */
    private static final long serialVersionUID = 1L;
    private int uid;
    private String voipaccount;
    private String avatar;
    private String username;
    private String adress;
    private String gender;
    private int age;
    private String phonenum;
    private String suggest;
    private int voiceTariff;
    private int isBlack;
    /**
     * IconStatu must itself be serializable; otherwise serializing this object throws
     * NotSerializableException whenever icon is non-null.
     */
    private IconStatu icon;
    /**
     * Quick-call price and the quick and normal order ids are kept apart; as int fields they read
     * 0 until a setter runs.
     */
    private int quickCallPrice;
    private int quickOrderId;
    private int nomalOrderId;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVoipaccount(String voipaccount) {
        this.voipaccount = voipaccount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public int getVoiceTariff() {
        return voiceTariff;
    }

    public void setVoiceTariff(int voiceTariff) {
        this.voiceTariff = voiceTariff;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public IconStatu getIcon() {
        return icon;
    }

    public void setIcon(IconStatu icon) {
        this.icon = icon;
    }

    public int getQuickCallPrice() {
        return quickCallPrice;
    }

    public void setQuickCallPrice(int quickCallPrice) {
        this.quickCallPrice = quickCallPrice;
    }

    public int getQuickOrderId() {
        return quickOrderId;
    }

    public void setQuickOrderId(int quickOrderId) {
        this.quickOrderId = quickOrderId;
    }

    public int getNomalOrderId() {
        return nomalOrderId;
    }

    public void setNomalOrderId(int nomalOrderId) {
        this.nomalOrderId = nomalOrderId;
    }
}
