/*
 * Copies the is_collection_set intent extra into a ShoucangAndBijiActivity's isCollectionSet field
 * when ARouter autowires that activity, keeping the field's current value if the extra is absent.
 */
package com.tellenix.ixbebex.topic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShoucangAndBijiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShoucangAndBijiActivity substitute = (ShoucangAndBijiActivity)target;
    substitute.isCollectionSet = substitute.getIntent().getBooleanExtra("is_collection_set", substitute.isCollectionSet);
  }
}
