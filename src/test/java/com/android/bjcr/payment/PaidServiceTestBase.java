package com.android.bjcr.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.bjcr.AppTestBase;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Screens of the paid services (property fee, charging, car wash) and the pay step they share. */
public abstract class PaidServiceTestBase extends AppTestBase {

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for the screen to open the pay SDK and answers its request: the Ping++ stand-in's intent. */
    protected static Intent payRequest(Activity screen) {
        return started(screen, PaymentActivity.class);
    }

    /** Waits until the screen has started the given screen (the last one started), and takes its intent. */
    protected static Intent started(Activity from, Class<?> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && screen.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen the given one started, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The order number of the charge the screen handed to the pay SDK. */
    protected static String orderNo(Intent payRequest) {
        try {
            return new JSONObject(payRequest.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("order_no");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user pays: the pay service tells the backend (its notice) and the SDK answers "success" to the screen.
     * Returns the order number paid.
     */
    protected static String pay(Activity screen) {
        Intent request = payRequest(screen);
        String orderNo = orderNo(request);
        notifyPaid(orderNo);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return orderNo;
    }

    /** The pay SDK stand-in runs and its answer (cancelled) goes back to the screen. */
    protected static void payWithStandIn(Activity screen) {
        Intent request = payRequest(screen);
        PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        shadowOf(screen).receiveResult(request, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void notifyPaid(String orderNo) {
        try {
            Request request = new Request.Builder().url(System.getProperty("bjcr.baseUrl") + "pay/notify")
                    .post(RequestBody.create(MediaType.parse("application/json"), json("order_no", orderNo).toString())).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.body().string().contains("\"status\":true")) throw new AssertionError("pay notice refused");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
