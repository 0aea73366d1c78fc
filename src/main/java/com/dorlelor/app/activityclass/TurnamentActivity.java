package com.dorlelor.app.activityclass;

import h.k_2;

/** Tournament screen. */
public class TurnamentActivity extends k_2 {
}
