package com.zenlano.spreadsheet.bean;

import java.util.List;

/**
 * Three lists of ABTestPriceBean entries named initial, test and third_products; any list absent
 * from the data stays null.
 */
public class PriceBean {
    private List<ABTestPriceBean> initial;
    private List<ABTestPriceBean> test;
    private List<ABTestPriceBean> third_products;

    public List<ABTestPriceBean> getInitial() {
        return initial;
    }

    public List<ABTestPriceBean> getTest() {
        return test;
    }

    public List<ABTestPriceBean> getThird_products() {
        return third_products;
    }
}
