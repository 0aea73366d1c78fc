package com.dorlelor.app.activityclass;

import h.k_2;

/** Asks for the notification permission, then opens sign-in. */
public class NotificationPermissionActivity extends k_2 {
}
