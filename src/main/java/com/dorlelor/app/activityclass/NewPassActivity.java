/*
 * Shows the new password layout and nothing else.
 */
package com.dorlelor.app.activityclass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

/** New password screen. */
public class NewPassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No listeners or data are attached here, so the layout's views do nothing from this
        // class.
        setContentView(R.layout.activity_new_pass);
    }
}
