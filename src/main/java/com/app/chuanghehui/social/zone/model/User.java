/*
 * Serializable record for a user: numeric id, avatar and nickname strings, and is_friend, which is
 * stored as a String rather than a boolean, so callers compare its text themselves. Access is only
 * through plain getters and setters.
 */
package com.app.chuanghehui.social.zone.model;

import java.io.Serializable;

public class User implements Serializable {

    private static final long serialVersionUID = 7182803367671718513L;
    private String avatar;
    private int id;
    private String is_friend;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
