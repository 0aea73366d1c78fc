package com.dorlelor.app.activityclass;

import h.k_2;

/** Help screen. */
public class UserHelpActivity extends k_2 {
}
