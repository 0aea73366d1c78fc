/*
 * Shows notification text in a simple list, and a background task fills that list.
 */
package com.dorlelor.app.activityclass;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.app.R;

import app.handlers.NotificationLoadTask;

import java.util.ArrayList;
import java.util.List;

/** The list of notifications, loaded off the main thread when the screen opens. */
public class NotificationActivity extends AppCompatActivity {
    /**
     * Backing list for the adapter, which wraps this same list rather than a copy.
     */
    public List<String> messages = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.notificationList)).setAdapter(adapter);
        // The adapter is attached before the load thread starts, so the list view is in place
        // before any result arrives.
        new Thread(new NotificationLoadTask(this, 0)).start();
    }
}
