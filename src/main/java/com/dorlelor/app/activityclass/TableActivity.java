package com.dorlelor.app.activityclass;

import h.k_2;

/** Chart of the game named by the game_name extra. */
public class TableActivity extends k_2 {
}
