// Stand-in for the unserved AnyThink (TopOn) ad SDK: a load error with its description.
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
