package com.dorlelor.app.activityclass;

import h.k_2;

/** Game values screen, opened with the "where" extra. */
public class GameValuesActivity extends k_2 {
}
