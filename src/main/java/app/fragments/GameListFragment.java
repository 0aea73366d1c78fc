/*
 * Builds the game list screen. onCreateView inflates the layout and stores the list, the summary
 * text views and the vibrator in static fields. It then connects the recycler to an adapter over
 * the shared gameItems list and requests games from the API with the stored sign-in token. Last,
 * it attaches three WonHistoryClickListener instances. Because the views are static, confRecycler
 * can only run after onCreateView has assigned gameRecycler.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import app.adapters.GameAdapter;
import app.util.ContextHolder;

import api.ApiClient;

public class GameListFragment extends Fragment {
    public MaterialButton apNr;

    public TextView showLoss;
    public TextView showWon;

    /**
     * The adapter and the views below are static, so they point at the views of the most recently
     * created instance and are reassigned on every onCreateView.
     */
    public static GameAdapter adapter;
    public static Vibrator vibrator;
    public static String selectedGame = "";
    /**
     * Created once per class load and reused across instances; each new adapter is given this same
     * list object.
     */
    public static List gameItems = new ArrayList();
    public static RecyclerView gameRecycler;
    public static MaterialTextView totalText;
    public static MaterialTextView pendingText;
    public static MaterialTextView winText;
    public static MaterialTextView lossText;


    public Context activityContext;
    public static List winHistoryItems;


    /**
     * Each call builds a new adapter over gameItems and attaches it with a vertical, non-reversed
     * layout manager; gameRecycler must already be set or this throws NullPointerException.
     */
    public static void confRecycler(final Context ctx) {

        adapter = new GameAdapter(ctx, gameItems, new ContextHolder(ctx));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
        gameRecycler.setLayoutManager(layoutManager);
        gameRecycler.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.game_list_fragment, viewGroup, false);
        this.activityContext = view.getContext();

        winHistoryItems = new ArrayList();
        gameRecycler = view.findViewById(R.id.recyclerView);
        totalText = view.findViewById(R.id.totalText);
        pendingText = view.findViewById(R.id.pendingWin);
        winText = view.findViewById(R.id.winningText);
        lossText = view.findViewById(R.id.loseText);
        vibrator = (Vibrator) activityContext.getSystemService(Context.VIBRATOR_SERVICE);
        showWon = view.findViewById(R.id.showWon);
        showLoss = view.findViewById(R.id.showLoss);
        apNr = view.findViewById(R.id.apNr);
        confRecycler(activityContext);
        // The response is handled asynchronously by GameListCallback, which holds this fragment;
        // the recycler is already configured by the time it arrives.
        ApiClient.getInstance().getGames(AppPrefs.getSignInToken(activityContext)).enqueue(new GameListCallback(this));
        // Actions 0, 1 and 2 choose which screen the shared listener opens when the view is
        // clicked.
        showWon.setOnClickListener(new WonHistoryClickListener(this, activityContext, 0));
        showLoss.setOnClickListener(new WonHistoryClickListener(this, activityContext, 1));
        apNr.setOnClickListener(new WonHistoryClickListener(this, activityContext, 2));
        return view;
    }
}
