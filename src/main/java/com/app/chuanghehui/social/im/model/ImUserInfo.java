package com.app.chuanghehui.social.im.model;

/**
 * 当前登录 IM 的用户：identifier 和签名
 */
public class ImUserInfo {

    private static ImUserInfo instance = new ImUserInfo();

    private String id;
    private String userSig;

    private ImUserInfo() {
    }

    public static ImUserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
