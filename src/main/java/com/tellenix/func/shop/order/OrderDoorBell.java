/*
 * Immutable description of one item being ordered: order type, id, name, price, discounted price
 * and its description, whether a mailing address is needed, a purchase-count limit, and an extra
 * JSON string. getData parses the extra string on each call.
 */
package com.tellenix.func.shop.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次下单的商品：类型、id、名称、价格、优惠与附带数据(JSON)
 */
public class OrderDoorBell {
    private final OrderType orderType;
    private final String id;
    private final String productName;
    private final double price;
    private final boolean needUserMailAddress;
    private final double privilegePrice;
    private final String privilegeDesc;
    private final int buyCountLimit;
    /**
     * Raw JSON text kept unparsed until getData converts it.
     */
    private final String extra;

    public OrderDoorBell(OrderType orderType, String id, String productName, double price, boolean needUserMailAddress,
                         double privilegePrice, String privilegeDesc, int buyCountLimit, String extra) {
        this.orderType = orderType;
        this.id = id;
        this.productName = productName;
        this.price = price;
        this.needUserMailAddress = needUserMailAddress;
        this.privilegePrice = privilegePrice;
        this.privilegeDesc = privilegeDesc;
        this.buyCountLimit = buyCountLimit;
        this.extra = extra;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public boolean isNeedUserMailAddress() {
        return needUserMailAddress;
    }

    public double getPrivilegePrice() {
        return privilegePrice;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public int getBuyCountLimit() {
        return buyCountLimit;
    }

    /**
     * 附带数据，没有或不是JSON时为null
     */
    public JSONObject getData() {
        try {
            // Parsed anew on each call, so callers get a fresh object, and edits to it do not
            // change the stored string.
            return extra == null ? null : new JSONObject(extra);
        } catch (JSONException e) {
            // Malformed JSON returns null, the same as having no extra data. For example, "abc"
            // returns null.
            return null;
        }
    }
}
