/*
 * Opens an external link from the home fragment. Mode 0 treats `link` as a phone number and builds
 * a WhatsApp send URL with a preset greeting, while any other mode parses `link` as a full URI.
 * Both cases start an ACTION_VIEW intent for whichever installed app handles it.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;
    public final String link;

    public LinkClickListener(HomeFragment homeFragment, String link, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment;
        if (mode != 0) {
            homeFragment = this.fragment;
            homeFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
        } else {
            homeFragment = this.fragment;
            // Uri.encode escapes the greeting's space ("Hello%20Sir"), but the number is appended
            // unescaped, so it must hold no characters that need escaping.
            String url = "https://api.whatsapp.com/send?phone=" + this.link + "&text=" + Uri.encode("Hello Sir");
            homeFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
