/*
 * One priced product entry: an id, a name, the current price and the original price, all kept as
 * strings.
 */
package com.zenlano.spreadsheet.bean;

public class ABTestPriceBean {
    private String product_unique_id;
    private String name;
    private String price;
    private String orig_price;

    public String getProduct_unique_id() {
        return product_unique_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOrig_price() {
        return orig_price;
    }
}
