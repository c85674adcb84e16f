/*
 * One price package with an id, an ad picture, a memo, a name and a price. It has getters only,
 * with no setters and no constructor arguments.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

/**
 * 一个价格(课程套餐)
 */
@Keep
public class PricesBean {
    private long id;
    private String adpic;
    private String memo;
    private String name;
    private double price;

    public long getId() {
        return id;
    }

    public String getAdpic() {
        return adpic;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
