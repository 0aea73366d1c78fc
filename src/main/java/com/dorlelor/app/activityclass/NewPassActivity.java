package com.dorlelor.app.activityclass;

import h.k_2;

/** New password screen. */
public class NewPassActivity extends k_2 {
}
