/*
 * The user as UserManager saves it through Gson, so these field names are also the JSON keys
 * stored in MMKV.
 */
package com.zenlano.spreadsheet.bean;

public class UserBean {
    private int id;
    private String mobile;
    private String wechat_avatar_url;
    private String wechat_nickname;
    /**
     * In seconds; UserManager multiplies it by 1000 before comparing it with the clock.
     */
    private long vip_expire_time;
    private String token;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat_avatar_url() {
        return wechat_avatar_url;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public long getVip_expire_time() {
        return vip_expire_time;
    }

    public String getToken() {
        return token;
    }
}
