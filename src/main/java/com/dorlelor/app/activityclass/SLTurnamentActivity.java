package com.dorlelor.app.activityclass;

import h.k_2;

/** Star line tournament screen. */
public class SLTurnamentActivity extends k_2 {
}
