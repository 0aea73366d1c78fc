package app.listeners;

import java.io.Serializable;

/** Holds a listener that PaymentOrderTask's second variant hands a value and payload to. */
public final class ListenerHolder {
    public Listener callback;

    public interface Listener {
        void onResult(int value, Serializable payload);
    }
}
