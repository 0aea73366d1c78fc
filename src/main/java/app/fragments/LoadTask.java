/*
 * Fetches and renders the home fragment's data. The network modes read a JSON reply and hand it to
 * `UiUpdateTask` or `StatusUpdateTask` on the UI thread, while the view modes append loop copies
 * or hide the loading section. On the results path (default), the task posts mode 3, 4 or 5 on a
 * failed status, empty data or an exception; otherwise it posts `UiUpdateTask` 0, which in turn
 * posts mode 6. On the winners path (mode 0), it posts `UiUpdateTask` 1, which posts mode 2. Each
 * list therefore runs in the order fetch, render, duplicate, then scroll.
 */
package app.fragments;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ApiConfig;
import tasks.StatusUpdateTask;

/**
 * One `Runnable` with several jobs chosen by `mode`. Cases 0, 1 and the default do
 * network I/O and must run off the main thread. Cases 2 to 6 touch views and must run on the UI
 * thread.
 */
public final class LoadTask implements Runnable {
    /**
     * Selects the job to run. Values outside 0–6, such as 7, fall to the default results fetch.
     */
    public final int mode;
    public final HomeFragment fragment;

    public LoadTask(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        switch (mode) {
            case 0: {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "top_winners.php")
                            .openConnection();
                    // The body is joined line by line with no separators, which JSON tolerates
                    // because newlines there are only whitespace.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    // The reply must be an object with a "data" array. A missing key or a
                    // malformed body throws JSONException, which the catch below only prints, so
                    // nothing is shown.
                    JSONArray jsonArray = new JSONObject(builder.toString()).getJSONArray("data");
                    // requireActivity throws IllegalStateException if the fragment has been
                    // detached by the time the reply arrives; that exception also ends in the
                    // print-only catch.
                    homeFragment.requireActivity().runOnUiThread(new UiUpdateTask(homeFragment, jsonArray, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so the connection is released either way.
                    if (connection != null) connection.disconnect();
                }
                return;
            }
            case 1: {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "whatsappget.php")
                            .openConnection();
                    connection.setRequestMethod("GET");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    reader.close();
                    JSONObject object = new JSONObject(builder.toString());
                    // optString returns "" instead of throwing when a key is missing, so a partial
                    // reply still reaches `StatusUpdateTask` (code 11).
                    String whatsappNumber = object.optString("whatsapp_no");
                    String telegramLink = object.optString("telegram_link");
                    homeFragment.requireActivity().runOnUiThread(
                            new StatusUpdateTask(homeFragment, whatsappNumber, telegramLink, 11));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) connection.disconnect();
                }
                return;
            }
            case 2: {
                // Appends a copy of every row so the list can scroll around in a loop
                int childCount = homeFragment.postContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = homeFragment.postContainer.getChildAt(i);
                    // Only LinearLayout children are copied, and within them only TextView cells.
                    // Any other child view is left out of the copy, so the two halves would differ
                    // in width.
                    if (child instanceof LinearLayout) {
                        LinearLayout row = (LinearLayout) child;
                        LinearLayout copy = new LinearLayout(homeFragment.getContext());
                        copy.setOrientation(row.getOrientation());
                        copy.setGravity(row.getGravity());
                        copy.setPadding(row.getPaddingLeft(), row.getPaddingTop(),
                                row.getPaddingRight(), row.getPaddingBottom());
                        if (row.getBackground() != null) {
                            // A fresh drawable is built from the constant state because a single
                            // Drawable instance holds one callback and one set of bounds and
                            // cannot back two views.
                            copy.setBackground(row.getBackground().getConstantState().newDrawable());
                        }
                        for (int j = 0; j < row.getChildCount(); j++) {
                            View cell = row.getChildAt(j);
                            if (cell instanceof TextView) {
                                TextView source = (TextView) cell;
                                TextView text = new TextView(homeFragment.getContext());
                                text.setText(source.getText());
                                text.setTextColor(source.getCurrentTextColor());
                                // Pixels, which match `getTextSize()`. The default sp unit would
                                // scale the size twice.
                                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
                                text.setTypeface(source.getTypeface());
                                text.setPadding(source.getPaddingLeft(), source.getPaddingTop(),
                                        source.getPaddingRight(), source.getPaddingBottom());
                                if (source.getBackground() != null) {
                                    text.setBackground(source.getBackground().getConstantState().newDrawable());
                                }
                                copy.addView(text);
                            }
                        }
                        homeFragment.postContainer.addView(copy);
                    }
                }
                return;
            }
            // Modes 3, 4 and 5 each only hide `sectionOneLayout`. The default case posts 3 for a
            // non-success status, 4 for an empty "data" array and 5 for an exception.
            case 3:
                homeFragment.sectionOneLayout.setVisibility(View.GONE);
                return;
            case 4:
                homeFragment.sectionOneLayout.setVisibility(View.GONE);
                return;
            case 5:
                homeFragment.sectionOneLayout.setVisibility(View.GONE);
                return;
            case 6: {
                // Clearing `handler` first stops the ticker loop left by an earlier load. Without
                // this, each reload would stack another `AutoScrollTask` scrolling 3 px on the
                // same handler.
                Handler handler = homeFragment.handler;
                handler.removeCallbacksAndMessages(null);
                // Appends a copy of every result so the ticker can scroll around in a loop
                int childCount = homeFragment.sectionTwoLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Every child is cast to TextView, which holds because `UiUpdateTask` mode 0
                    // fills this layout with TextViews only.
                    TextView source = (TextView) homeFragment.sectionTwoLayout.getChildAt(i);
                    TextView text = new TextView(homeFragment.getContext());
                    text.setText(source.getText());
                    // The copy gets sp size 12, a 34 dp height and 10 px side margins, matching
                    // what `UiUpdateTask` gives the originals, so both halves measure the same.
                    text.setTextSize(12.0F);
                    text.setTextColor(source.getCurrentTextColor());
                    text.setTypeface(source.getTypeface());
                    if (source.getBackground() != null) {
                        text.setBackground(source.getBackground().getConstantState().newDrawable());
                    }
                    text.setSingleLine(true);
                    text.setPadding(source.getPaddingLeft(), source.getPaddingTop(),
                            source.getPaddingRight(), source.getPaddingBottom());
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, homeFragment.dpToPx(34));
                    params.setMargins(10, 0, 10, 0);
                    homeFragment.sectionTwoLayout.addView(text, params);
                }
                // The ticker loop (`AutoScrollTask` 1) starts one second later on the same handler
                // it keeps reposting to, so the clear above also stops it on the next load.
                handler.postDelayed(new AutoScrollTask(homeFragment, 1), 1000L);
                return;
            }
            default: {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "today_results.php")
                            .openConnection();
                    connection.setRequestMethod("GET");
                    // The connect and the read each give up after 10 s with an exception, which
                    // lands in the catch and posts mode 5.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    reader.close();
                    JSONObject object = new JSONObject(builder.toString());
                    // A missing status reads as "" and counts as a failure. The comparison ignores
                    // case, so "SUCCESS" also passes.
                    if (!object.optString("status").equalsIgnoreCase("success")) {
                        // getActivity is checked before each post because the fragment may have
                        // been detached during the request; in that case the result is dropped
                        // silently.
                        if (homeFragment.getActivity() != null) {
                            homeFragment.getActivity().runOnUiThread(new LoadTask(homeFragment, 3));
                        }
                    } else {
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray.length() == 0) {
                            if (homeFragment.getActivity() != null) {
                                homeFragment.getActivity().runOnUiThread(new LoadTask(homeFragment, 4));
                            }
                        } else if (homeFragment.getActivity() != null) {
                            homeFragment.getActivity().runOnUiThread(new UiUpdateTask(homeFragment, jsonArray, 0));
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends here, whether from the network, JSON parsing or a "data"
                    // value that is not an array, and it only hides the loading section.
                    if (homeFragment.getActivity() != null) {
                        homeFragment.getActivity().runOnUiThread(new LoadTask(homeFragment, 5));
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
        }
    }
}
