/*
 * Fills a CourseShoppingGuideActivity's priceId and productUrl fields from the "id" and
 * "product_url" string extras of its launch intent when inject is called with that activity. A
 * missing extra leaves its field null and writes an error to the log; no exception is thrown.
 */
package com.tellenix.ixbebex.course.videoguide;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CourseShoppingGuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CourseShoppingGuideActivity, or the cast throws ClassCastException.
    CourseShoppingGuideActivity substitute = (CourseShoppingGuideActivity) target;
    substitute.priceId = substitute.getIntent().getStringExtra("id");
    if (null == substitute.priceId) {
      Log.e("ARouter::", "The field 'priceId' is null, in class '" + CourseShoppingGuideActivity.class.getName() + "!");
    }

    substitute.productUrl = substitute.getIntent().getStringExtra("product_url");
    if (null == substitute.productUrl) {
      Log.e("ARouter::", "The field 'productUrl' is null, in class '" + CourseShoppingGuideActivity.class.getName() + "!");
    }
  }
}
