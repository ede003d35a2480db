/*
 * Wraps a list of TemplatesBean in the field templates.
 */
package com.zenlano.spreadsheet.bean;

import java.util.List;

public class Templates2Bean {
    private List<TemplatesBean> templates;

    public List<TemplatesBean> getTemplates() {
        return templates;
    }
}
