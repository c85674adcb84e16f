/*
 * Fills CommentDetailActivity.feedId from the intent's "feed_id" string extra when ARouter.inject
 * is called on the activity. The serialization service is looked up on every injection. A missing
 * extra is logged rather than thrown.
 */
package com.tellenix.page.comment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentDetailActivity substitute = (CommentDetailActivity)target;
    substitute.feedId = substitute.getIntent().getStringExtra("feed_id");
    // The field is left null and only an error is logged. The activity's own Validate.notNull
    // check is what stops it.
    if (null == substitute.feedId) {
      Log.e("ARouter::", "The field 'feedId' is null, in class '" + CommentDetailActivity.class.getName() + "!");
    }
  }
}
