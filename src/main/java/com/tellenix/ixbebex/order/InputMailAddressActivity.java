/*
 * Address form. launch sends the current mail info; onCreate fills four fields from it; save trims
 * the inputs into a new mail info, returns it as the result and finishes. FIELDS order must match
 * the value order of OrderMailFgtDoorBell: name, phone, region, street.
 */
package com.tellenix.ixbebex.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.tellenix.ui.activity.base.BaseActivity;
import com.sytatia.escode.R;

import java.io.Serializable;

/**
 * 填写收货人、电话与地址，保存后以结果码200和"DATA1"交回
 */
public class InputMailAddressActivity extends BaseActivity {
    private static final String DATA = "DATA1";
    /**
     * FIELDS[i] pairs with values[i]; reordering one without the other swaps fields.
     */
    private static final int[] FIELDS = {R.id.et_mail_name, R.id.et_mail_phone, R.id.et_mail_region, R.id.et_mail_street};

    static void launch(Activity activity, OrderMailFgtDoorBell mailInfo) {
        // Started for a result with request code 1 under the same DATA key.
        activity.startActivityForResult(new Intent(activity, InputMailAddressActivity.class).putExtra(DATA, mailInfo), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_mail_address);
        OrderMailFgtDoorBell mail = (OrderMailFgtDoorBell) getIntent().getSerializableExtra(DATA);
        // values() returns a copy, so overwriting it on save leaves the incoming mail object
        // unchanged.
        String[] values = mail.values();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) findViewById(FIELDS[i])).setText(values[i]);
        }
        findViewById(R.id.btn_save_address).setOnClickListener(v -> {
            for (int i = 0; i < FIELDS.length; i++) {
                values[i] = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
            }
            // The result comes back with result code 200, not RESULT_OK.
            setResult(200, new Intent().putExtra(DATA, new OrderMailFgtDoorBell(values)));
            finish();
        });
    }

    /**
     * 收货人、电话、地区与街道
     */
    public static class OrderMailFgtDoorBell implements Serializable {
        private final String[] values;

        OrderMailFgtDoorBell() {
            // Empty strings mean the getters and getAddress never return null, and
            // userHasInputAddress reports false.
            this(new String[]{"", "", "", ""});
        }

        OrderMailFgtDoorBell(String[] values) {
            this.values = values;
        }

        String[] values() {
            // The clone keeps callers from changing the stored array.
            return values.clone();
        }

        public String getMailUserName() {
            return values[0];
        }

        public String getMailPhoneNum() {
            return values[1];
        }

        public String getMailAddressCountry() {
            return values[2];
        }

        public String getMailAddressStreet() {
            return values[3];
        }

        public String getAddress() {
            // Region and street are joined with no separator; region "X" and street "Y" give "XY".
            return values[2] + values[3];
        }

        /**
         * True only when all four parts are non-empty; any blank part counts as no address yet.
         */
        public boolean userHasInputAddress() {
            for (String value : values) {
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
            }
            return true;
        }
    }
}
