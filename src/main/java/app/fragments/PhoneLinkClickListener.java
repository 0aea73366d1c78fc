package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dorlelor.app.shareprefclass.AppPrefs;

/**
 * Opens the URI stored under "phoneNumber2" in the app's preferences (AppPrefs).
 */
public final class PhoneLinkClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Context context;

    public PhoneLinkClickListener(HomeFragment homeFragment, Context context) {
        this.fragment = homeFragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Log.e("TELGRAM", String.valueOf(AppPrefs.get(this.context).getString("phoneNumber2", null)));
        AppPrefs.get(this.context).getString("userName", null);
        AppPrefs.get(this.context).getString("phoneNumber", null);
        // The stored value is parsed as a URI, so it must be a full link, not a bare number, for a
        // VIEW intent to resolve. Until a link is stored, the click does nothing.
        String string = AppPrefs.get(this.context).getString("phoneNumber2", null);
        if (string == null) return;
        HomeFragment homeFragment = this.fragment;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(string));
        homeFragment.startActivity(intent);
    }
}
