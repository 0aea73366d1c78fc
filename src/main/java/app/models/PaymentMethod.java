package app.models;

/** The payment app chosen for adding coins; ALL lets the gateway offer every app. */
public enum PaymentMethod {
    GOOGLE_PAY, PHONE_PE, PAYTM, ALL
}
