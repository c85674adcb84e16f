/*
 * Copies Intent extras into LiveActivity's fields, one key per field, when ARouter.inject is
 * called from onCreate. A missing string extra leaves its field null and logs an error. The long
 * and boolean extras take the field's current value as their default, so a missing one leaves 0 or
 * false. Injection must run before anything reads these fields.
 */
package com.tellenix.bokecc_live_new.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveActivity substitute = (LiveActivity)target;
    // Keys must match the sender's extras exactly; a string lookup returns null for an absent key.
    substitute.ccId = substitute.getIntent().getStringExtra("cc_id");
    if (null == substitute.ccId) {
      Log.e("ARouter::", "The field 'ccId' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    substitute.roomId = substitute.getIntent().getStringExtra("room_id");
    if (null == substitute.roomId) {
      Log.e("ARouter::", "The field 'roomId' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    substitute.password = substitute.getIntent().getStringExtra("password");
    if (null == substitute.password) {
      Log.e("ARouter::", "The field 'password' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    // The key is spelled with a capital I, and the sender must use the same spelling.
    substitute.recommendProductId = substitute.getIntent().getStringExtra("recommend_product_Id");
    if (null == substitute.recommendProductId) {
      Log.e("ARouter::", "The field 'recommendPriceId' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    substitute.everstarLiveId = substitute.getIntent().getStringExtra("everstar_live_id");
    if (null == substitute.everstarLiveId) {
      Log.e("ARouter::", "The field 'everstarLiveId' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    // A missing user_id keeps the field's default of 0.
    substitute.userId = substitute.getIntent().getLongExtra("user_id", substitute.userId);
    substitute.username = substitute.getIntent().getStringExtra("username");
    if (null == substitute.username) {
      Log.e("ARouter::", "The field 'username' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    substitute.nickName = substitute.getIntent().getStringExtra("nick_name");
    if (null == substitute.nickName) {
      Log.e("ARouter::", "The field 'nickName' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    // A missing live_end_time leaves 0. That makes the evaluation delay in initLiveRoom negative,
    // so no prompt is scheduled.
    substitute.liveEndTime = substitute.getIntent().getLongExtra("live_end_time", substitute.liveEndTime);
    substitute.teacherIconUrl = substitute.getIntent().getStringExtra("live_teacher_icon");
    if (null == substitute.teacherIconUrl) {
      Log.e("ARouter::", "The field 'teacherIconUrl' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    substitute.teacherName = substitute.getIntent().getStringExtra("live_teacher_name");
    if (null == substitute.teacherName) {
      Log.e("ARouter::", "The field 'teacherName' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    substitute.productType = substitute.getIntent().getStringExtra("productType");
    if (null == substitute.productType) {
      Log.e("ARouter::", "The field 'productType' is null, in class '" + LiveActivity.class.getName() + "!");
    }
    // Defaults to false when absent, in which case no live record is saved.
    substitute.needSaveLiveRecord = substitute.getIntent().getBooleanExtra("isNeedSaveLiveRecord", substitute.needSaveLiveRecord);
  }
}
