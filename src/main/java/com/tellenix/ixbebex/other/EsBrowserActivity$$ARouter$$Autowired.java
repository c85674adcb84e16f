/*
 * ARouter injector that copies the "url" extra from the launching intent into
 * EsBrowserActivity.url.
 */
package com.tellenix.ixbebex.other;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EsBrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EsBrowserActivity substitute = (EsBrowserActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // A missing extra is only logged; injection goes on and leaves url null.
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + EsBrowserActivity.class.getName() + "!");
    }
  }
}
