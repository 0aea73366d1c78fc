package app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ContextHolder;

/** One row per game in gameItems. */
public class GameAdapter extends RecyclerView.Adapter<TimeoutHolder> {
    public final Context context;
    public final List items;
    public final ContextHolder holder;

    public GameAdapter(Context context, List items, ContextHolder holder) {
        this.context = context;
        this.items = items;
        this.holder = holder;
    }

    @Override
    public TimeoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TimeoutHolder row = new TimeoutHolder(new TextView(context));
        row.countdownText = (TextView) row.itemView;
        return row;
    }

    @Override
    public void onBindViewHolder(TimeoutHolder row, int position) {
        row.countdownText.setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
