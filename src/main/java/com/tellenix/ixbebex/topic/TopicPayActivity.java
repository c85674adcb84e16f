/*
 * Shows a short VIP pitch naming the current product. The buy button opens that product's price
 * URL through the app's page navigator, and the toolbar's navigation icon finishes the activity.
 */
package com.tellenix.ixbebex.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tellenix.contract.AppComponent;
import com.tellenix.global.ProductManager;
import com.tellenix.net.api.Urls;
import com.tellenix.ui.activity.base.BaseActivity;

/**
 * 购买题库VIP：说明后去科目的价格页购买
 */
public class TopicPayActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicPayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_pay);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_desc)).setText(ProductManager.getCurrentProduct().getProductName()
                + "：开通VIP后可做全部模拟考试与历年真题");
        // The product is read again at click time, so the URL follows the product that is current
        // when the button is pressed.
        findViewById(R.id.btn_buy).setOnClickListener(v -> AppComponent.obtain(this).getPageNavigator()
                .startBrowser(this, Urls.getPriceUrl(ProductManager.getCurrentProduct().getProductType())));
    }
}
