package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.app.R;
import com.dorlelor.app.responseclass.DataGames;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.handlers.OtpCountDownTimer;
import app.util.ContextHolder;

/** One row per game in gameItems: its name, its close time and the time left until then. */
public class GameAdapter extends RecyclerView.Adapter<TimeoutHolder> {
    public final Context context;
    public final List items;
    public final ContextHolder holder;
    /** Close times come as "yyyy-MM-dd HH:mm:ss"; DisawarActivity reads them with it too. */
    public static final SimpleDateFormat closeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public GameAdapter(Context context, List items, ContextHolder holder) {
        this.context = context;
        this.items = items;
        this.holder = holder;
    }

    @Override
    public TimeoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeoutHolder(LayoutInflater.from(context).inflate(R.layout.game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeoutHolder row, int position) {
        DataGames.Game game = (DataGames.Game) items.get(position);
        row.nameText.setText(game.getGame_name());
        row.closeText.setText("Closes " + game.getClose_time());
        long left;
        try {
            left = closeFormat.parse(game.getClose_time()).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            left = 0;
        }
        if (row.timer != null) row.timer.cancel();
        // Mode 2 writes "<h>h <m>m <s>sec left" each second, then "Time Out" (at once when closed).
        row.timer = new OtpCountDownTimer(row, left, 2).start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
