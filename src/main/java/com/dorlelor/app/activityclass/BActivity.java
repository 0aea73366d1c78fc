package com.dorlelor.app.activityclass;

import h.k_2;

/** Screen opened from the wallet's card. */
public class BActivity extends k_2 {
}
