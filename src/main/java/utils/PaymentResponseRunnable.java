package utils;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import network.NetworkReceiver;

/**
 * Shows the screen's message text while there is no connection and hides it again when there is.
 * The receiver is shared by every screen that registers it.
 */
public final class PaymentResponseRunnable implements Runnable {
    public static final NetworkReceiver receiver = new NetworkReceiver();
    /** The most recently created screen's message. */
    public static PaymentResponseRunnable shown;

    public final MaterialTextView messageText;

    public PaymentResponseRunnable(MaterialTextView messageText) {
        this.messageText = messageText;
        shown = this;
    }

    @Override
    public void run() {
        messageText.setVisibility(receiver.online ? View.GONE : View.VISIBLE);
    }
}
