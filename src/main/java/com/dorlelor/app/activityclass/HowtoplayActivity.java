package com.dorlelor.app.activityclass;

import h.k_2;

/** Links that explain how to play, deposit and withdraw. */
public class HowtoplayActivity extends k_2 {
    public String playUrl;
    public String depositUrl;
    public String withdrawUrl;

    public void openUrl(String url) {
    }
}
