/*
 * Stand-in for the payment gateway's checkout (a payment service can't be had here): it takes no
 * money and answers unpaid. Only test code may make it answer paid.
 */
package paymentgateway;

import android.app.Activity;

public final class PaymentGateway {
    private static boolean answersPaid;

    /** Runs the checkout for the amount and tells whether it was paid. */
    public static boolean pay(Activity activity, double amount) {
        return answersPaid && amount > 0;
    }
}
