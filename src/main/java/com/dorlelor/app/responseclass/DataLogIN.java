/*
 * Carries the reply for a signed-in user: DataMain's status fields plus a data object with the
 * session token, profile fields and bank and wallet payout details. Every value is a private
 * String with a getter only, so only reflection can fill it.
 */
package com.dorlelor.app.responseclass;

/** The reply that carries the signed-in user: token, profile and payout details. */
public class DataLogIN extends DataMain {
    private Data data;

    public Data getData() { return data; }

    /**
     * Account, IFSC and mobile numbers stay as text, keeping leading zeros and letters; an IFSC
     * code mixes both.
     */
    public static class Data {
        private String token;
        private String username;
        private String mobile;
        private String email;
        private String account_holder_name;
        private String bank_account_no;
        private String ifsc_code;
        private String bank_name;
        private String branch_address;
        private String paytm_mobile_no;
        private String phonepe_mobile_no;
        private String gpay_mobile_no;

        public String getToken() { return token; }

        public String getUsername() { return username; }

        public String getMobile() { return mobile; }

        public String getEmail() { return email; }

        public String getAccount_holder_name() { return account_holder_name; }

        public String getBank_account_no() { return bank_account_no; }

        public String getIfsc_code() { return ifsc_code; }

        public String getBank_name() { return bank_name; }

        public String getBranch_address() { return branch_address; }

        public String getPaytm_mobile_no() { return paytm_mobile_no; }

        public String getPhonepe_mobile_no() { return phonepe_mobile_no; }

        public String getGpay_mobile_no() { return gpay_mobile_no; }
    }
}
