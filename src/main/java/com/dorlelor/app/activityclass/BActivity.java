package com.dorlelor.app.activityclass;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the wallet's card. */
public class BActivity extends AppCompatActivity {
}
