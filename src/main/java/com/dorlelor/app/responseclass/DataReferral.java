/*
 * Carries the referral reply; its referral code is what ReferralShareClickListener puts in its
 * share text.
 */
package com.dorlelor.app.responseclass;

/** The user's referral details. */
public class DataReferral extends DataMain {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String username;
        private String referral_code;
        /**
         * The percent is kept as text, for example "5".
         */
        private String commission_percent;

        public String getUsername() { return username; }

        public String getReferral_code() { return referral_code; }

        public String getCommission_percent() { return commission_percent; }
    }
}
