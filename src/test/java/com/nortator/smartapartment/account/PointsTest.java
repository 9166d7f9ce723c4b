/*
 * Checks the points exchange against the test server. The exchange screen reads its ratio from the
 * server, limits the amount typed and converts it to points, then hands the order to the payment
 * screen. The points records and the account link are then opened from the points screen.
 */
package com.nortator.smartapartment.account;

import android.content.Intent;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.me.integral.IntegralActivity;
import com.nortator.smartapartment.ui.me.integral.IntegralDataActivity;
import com.nortator.smartapartment.ui.me.integral.IntegralExchangeActivity;
import com.nortator.smartapartment.ui.rental.shop.PaymentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: points are bought at the server's ratio, paid on the payment screen; their records by year. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void pointsAreExchangedThroughThePaymentScreen() throws Exception {
        Accounts.logIn();
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        final IntegralExchangeActivity exchange = Accounts.open(points, R.id.integralExchange, IntegralExchangeActivity.class);
        // The remind text carries the server's ratio of 100 to 1; its presence means the screen
        // has loaded.
        Accounts.waitFor(() -> Accounts.text(exchange, R.id.kindlyRemind).contains("100比1"));
        exchange.findViewById(R.id.Expenses).performClick();
        // Paying with no amount typed is refused with a toast.
        assertEquals("请输入充值的金额", Accounts.toast());

        Accounts.type(exchange, R.id.et_input_money, "12.345");
        // The typed 12.345 is cut to two decimals, 12.34, and at 100 points to 1 that gives 1234
        // points.
        assertEquals("12.34", Accounts.text(exchange, R.id.et_input_money));
        assertEquals("1234", Accounts.text(exchange, R.id.integral));
        Accounts.type(exchange, R.id.et_input_money, "20000");
        exchange.findViewById(R.id.Expenses).performClick();
        // 20000 is over the 10,000 limit, so it is refused instead of starting the payment.
        assertEquals("充值金额大于限定额度1万", Accounts.toast());

        Accounts.type(exchange, R.id.et_input_money, "10");
        exchange.findViewById(R.id.Expenses).performClick();
        Accounts.waitFor(() -> shadowOf(exchange).peekNextStartedActivity() != null);
        Intent order = shadowOf(exchange).peekNextStartedActivity();
        // The payment intent is tagged with Shares "integral", and the payment screen shows the 10
        // typed as ¥10.00.
        assertEquals("integral", order.getStringExtra("Shares"));
        PaymentActivity pay = Accounts.follow(exchange, PaymentActivity.class);
        assertEquals("¥10.00", Accounts.text(pay, R.id.money));

        final IntegralDataActivity records = Accounts.open(points, R.id.transactonRecord, IntegralDataActivity.class);
        // The records screen counts as loaded once its integral_layout becomes visible.
        Accounts.waitFor(() -> records.findViewById(R.id.integral_layout).getVisibility() == android.view.View.VISIBLE);
        Accounts.open(points, R.id.integral_account, com.nortator.smartapartment.ui.me.account.MyAccountActivity.class);
    }
}
