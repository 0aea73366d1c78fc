package com.dorlelor.app.activityclass;

import h.k_2;

/** Says that an update is needed and opens the "url" extra. */
public class UpdateActivity extends k_2 {
}
