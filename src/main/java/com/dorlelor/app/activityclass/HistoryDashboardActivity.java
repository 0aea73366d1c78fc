package com.dorlelor.app.activityclass;

import h.k_2;

/** Opens the desawar bid and win histories. */
public class HistoryDashboardActivity extends k_2 {
    public static int currentTab;
}
