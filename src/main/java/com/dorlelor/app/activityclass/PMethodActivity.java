package com.dorlelor.app.activityclass;

import h.k_2;

/** Payment method screen. */
public class PMethodActivity extends k_2 {
}
