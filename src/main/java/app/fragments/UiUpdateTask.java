/*
 * Renders fetched JSON into the home fragment on the UI thread. Mode 0 rebuilds the results ticker
 * in `sectionTwoLayout`, then posts `LoadTask` 6 to duplicate it and start scrolling. Any other
 * mode rebuilds the winners list in `postContainer` through `createBadgeLayout`, then posts
 * `LoadTask` 2 to duplicate it. An item that fails to parse is skipped on its own, so one bad
 * entry does not stop the rest.
 */
package app.fragments;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dorlelor.app.R;

public final class UiUpdateTask implements Runnable {
    public final int mode;
    public final HomeFragment fragment;
    /**
     * Holds the "data" array taken from `LoadTask`'s reply; it is read in place.
     */
    public final JSONArray items;

    public UiUpdateTask(HomeFragment homeFragment, JSONArray jSONArray, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
        this.items = jSONArray;
    }

    @Override
    public final void run() {
        int i = this.mode;
        HomeFragment homeFragment;
        JSONArray jSONArray;
        TextView textView;
        switch (i) {
            case 0:
                homeFragment = this.fragment;
                // Old views are removed first, so a reload replaces the results instead of adding
                // to the previous list and its loop copies.
                homeFragment.sectionTwoLayout.removeAllViews();
                i = 0;
                while (true) {
                    if (i < this.items.length()) {
                        try {
                            // getJSONObject throws on a non-object element, and the empty catch
                            // skips that item. optString yields "" for a missing field, so
                            // {"game_name":"A"} shows "A ()".
                            JSONObject jSONObject = this.items.getJSONObject(i);
                            String gameName = jSONObject.optString("game_name");
                            String result = jSONObject.optString("result");
                            textView = new TextView(homeFragment.getContext());
                            textView.setText(gameName + " (" + result + ")");
                            textView.setTextColor(Color.parseColor("#2A2A2A"));
                            textView.setTextSize(12.0f);
                            textView.setTypeface(ResourcesCompat.getFont(homeFragment.getContext(), R.font.roboto_condensed_semi));
                            textView.setSingleLine(true);
                            textView.setEllipsize(null);
                            // Centered vertically, both the text and its layout slot.
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setMinHeight(homeFragment.dpToPx(34));
                            textView.setPadding(homeFragment.dpToPx(18), homeFragment.dpToPx(6), homeFragment.dpToPx(18), homeFragment.dpToPx(6));
                            // Backgrounds alternate by index: even items get `sl_blue2` and odd
                            // items `sl_rose2`. The index counts skipped items too, so if item 1
                            // is skipped, items 0 and 2 sit side by side in the same colour.
                            if (i % 2 == 0) {
                                textView.setBackgroundResource(R.drawable.sl_blue2);
                            } else {
                                textView.setBackgroundResource(R.drawable.sl_rose2);
                            }
                            // A fixed 34 dp height and 10 px side margins; `LoadTask` 6 gives its
                            // copies the same, so the two halves match in width.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, homeFragment.dpToPx(34));
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            layoutParams.setMargins(10, 0, 10, 0);
                            homeFragment.sectionTwoLayout.addView(textView, layoutParams);
                        } catch (Exception unused) {
                        }
                        i++;
                    } else {
                        // Reached once after the last item, even when nothing was added. It hides
                        // the loading section and queues the duplicate step on the UI thread
                        // through `posterScroll`, after this task finishes.
                        homeFragment.sectionOneLayout.setVisibility(View.GONE);
                        homeFragment.posterScroll.post(new LoadTask(homeFragment, 6));
                        return;
                    }
                }
            // Any mode other than 0, including the 1 that `LoadTask` passes, renders winners.
            default:
                homeFragment = this.fragment;
                jSONArray = this.items;
                homeFragment.postContainer.removeAllViews();
                for (i = 0; i < jSONArray.length(); i++) {
                    try {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        // Unlike mode 0, fields are read with getString and getInt, so a missing
                        // medal, name, game or amount throws and that winner is skipped. An amount
                        // of 500 shows "₹500", and the last argument is true for indices 0, 2, 4
                        // and so on.
                        homeFragment.postContainer.addView(homeFragment.createBadgeLayout(jSONObject2.getString("medal"), jSONObject2.getString("name"), jSONObject2.getString("game"), "₹" + jSONObject2.getInt("amount"), i % 2 == 0));
                    } catch (Exception unused2) {
                    }
                }
                // Duplication (`LoadTask` 2) is queued once the rows are in.
                homeFragment.postContainer.post(new LoadTask(homeFragment, 2));
                return;
        }
    }
}
