// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), not served here: only the members the app calls.
// No payment is made here. createPayment opens PaymentActivity for REQUEST_CODE_PAYMENT, which answers
// "cancel" (unpaid). A test that wants another outcome delivers its own result for that request.
// (No class com.pingplusplus.android.R here: aapt writes it with --extra-packages.)
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
