/*
 * Carries one int, vip_state, which UserConfig.getConfig hands to its callers.
 */
package com.zenlano.spreadsheet.bean;

public class VersionControlBean {
    private int vip_state;

    public int getVip_state() {
        return vip_state;
    }
}
