package com.dorlelor.app.activityclass;

import h.k_2;

/** The user's referral code, to copy and share. */
public class ReferralActivity extends k_2 {
    public String referralCode;
    public String userName;
    public String percent;
    public String downloadLink;
    public String shareMessage;
}
