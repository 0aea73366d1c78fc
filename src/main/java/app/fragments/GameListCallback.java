/*
 * Handles the getGames reply for GameListFragment. An unsuccessful response or empty body shows a
 * generic error. Code "505" clears the session with AppPrefs.signOut and returns to AuthActivity.
 * A "success" status replaces the static gameItems and refreshes the static adapter. Any other
 * status changes nothing.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.responseclass.DataGames;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills GameListFragment.gameItems from the game list reply; code "505" signs out. */
public final class GameListCallback implements Callback<DataGames> {
    public final GameListFragment fragment;

    public GameListCallback(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<DataGames> call, Response<DataGames> response) {
        Activity activity = fragment.getActivity();
        // The fragment may be detached by the time the reply arrives. With no activity there is no
        // context for toasts or strings, so the reply is dropped.
        if (activity == null) return;
        DataGames games = response.body();
        if (!response.raw().isSuccessful() || games == null) {
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        } else if (games.getCode().equalsIgnoreCase("505")) {
            AppPrefs.signOut(activity);
            Toast.makeText(activity, games.getMessage(), Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, AuthActivity.class));
            activity.finish();
        } else if (games.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
            // Clearing and then adding keeps the same list object, so anything holding a reference
            // to gameItems sees the new games.
            GameListFragment.gameItems.clear();
            GameListFragment.gameItems.addAll(games.getData());
            GameListFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<DataGames> call, Throwable t) {
        // Same detached-fragment guard as onResponse; the failure is only shown while an activity
        // exists.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
        }
    }
}
