/*
 * Wraps a list of TemplatesBean in the field templates; same shape as Templates2Bean.
 */
package com.zenlano.spreadsheet.bean;

import java.util.List;

public class HotTemplatesBean {
    private List<TemplatesBean> templates;

    public List<TemplatesBean> getTemplates() {
        return templates;
    }
}
