/*
 * Tracks network state and sends a "checkingInternet" broadcast carrying an "online" boolean.
 * onCreate registers a default-network callback that reports true on onAvailable and false on
 * onLost. Each startService call runs onStartCommand, which sends the current state, and onDestroy
 * removes the callback.
 */
package com.dorlelor.app.shareprefclass;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.IBinder;

/** Broadcasts "checkingInternet" with the connection state when started and whenever it changes. */
public class YourService extends Service {
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            broadcast(true);
        }

        @Override
        public void onLost(Network network) {
            broadcast(false);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(callback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        broadcast(info != null && info.isConnected());
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, and this method never reads it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(callback);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void broadcast(boolean online) {
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(new Intent("checkingInternet").setPackage(getPackageName()).putExtra("online", online));
    }
}
