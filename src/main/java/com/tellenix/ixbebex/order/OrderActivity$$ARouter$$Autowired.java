/*
 * Copies the launch Intent's extras into the fields of the OrderActivity passed to inject, and
 * logs an error for each of productId, productName and privilegeDesc that comes back null.
 * Primitive fields pass their current value as the default, so a missing price, order_type,
 * need_address, privilege_price or limit_count keeps the field's initializer; for example,
 * limitCount stays 1.
 */
package com.tellenix.ixbebex.order;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        // Looks up the serialization service and keeps it in the field; the extras read below are
        // only strings, doubles, ints and booleans, and none of them use it.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderActivity substitute = (OrderActivity)target;
        substitute.productId = substitute.getIntent().getStringExtra("product_id");
        if (substitute.productId == null) {
          Log.e("ARouter::", "The field 'productId' is null, in class '" + OrderActivity.class.getName() + "!");
        }
        substitute.productName = substitute.getIntent().getStringExtra("product_name");
        if (substitute.productName == null) {
          Log.e("ARouter::", "The field 'productName' is null, in class '" + OrderActivity.class.getName() + "!");
        }
        substitute.price = substitute.getIntent().getDoubleExtra("price", substitute.price);
        substitute.orderType = substitute.getIntent().getIntExtra("order_type", substitute.orderType);
        substitute.needAddress = substitute.getIntent().getBooleanExtra("need_address", substitute.needAddress);
        substitute.privilegePrice = substitute.getIntent().getDoubleExtra("privilege_price", substitute.privilegePrice);
        substitute.privilegeDesc = substitute.getIntent().getStringExtra("privilege_desc");
        if (substitute.privilegeDesc == null) {
          Log.e("ARouter::", "The field 'privilegeDesc' is null, in class '" + OrderActivity.class.getName() + "!");
        }
        substitute.limitCount = substitute.getIntent().getIntExtra("limit_count", substitute.limitCount);
        // extra is optional, so when it is absent it stays null and no error is logged.
        substitute.extra = substitute.getIntent().getStringExtra("extra");
    }
}
