// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), not served here: only the members the app calls.
// Finishes at once with RESULT_OK and pay_result "cancel": nothing is paid.
// Needs <activity android:name="com.pingplusplus.android.PaymentActivity" /> in the manifest on a device.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        data.putExtra("error_msg", "payment is not available");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
