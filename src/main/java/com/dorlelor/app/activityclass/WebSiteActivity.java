package com.dorlelor.app.activityclass;

import h.k_2;

/** Shows the page of its "url" extra. */
public class WebSiteActivity extends k_2 {
}
