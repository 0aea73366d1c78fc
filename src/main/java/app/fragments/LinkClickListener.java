package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Mode 0 treats `link` as a phone number for a WhatsApp chat. Any other mode opens `link` directly
 * as a URI.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int switchingField;
    public final HomeFragment fragment;
    public final String link;

    public LinkClickListener(HomeFragment homeFragment, String str, int i) {
        this.switchingField = i;
        this.fragment = homeFragment;
        this.link = str;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switchingField;
        HomeFragment homeFragment;
        if (i != 0) {
            homeFragment = this.fragment;
            homeFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
        } else {
            homeFragment = this.fragment;
            // The greeting is URI-encoded so its space survives in the query string.
            String url = "https://api.whatsapp.com/send?phone=" + this.link + "&text=" + Uri.encode("Hello Sir");
            homeFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
