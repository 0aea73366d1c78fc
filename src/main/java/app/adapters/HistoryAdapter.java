/*
 * Binds DataHistory.Row items to history_row views. onCreateViewHolder inflates a row, and
 * RowHolder looks up its four text views once. onBindViewHolder then copies the game name, number,
 * points and date of the item at that position. The list is kept by reference, so whoever changes
 * it must also notify the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.app.R;
import com.dorlelor.app.responseclass.DataHistory;

import java.util.List;

/** The history list: one row per bid or win, with its game, number, points and date. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowHolder> {
    public final Context context;
    /**
     * Stored as given; getItemCount reads its size on each layout pass.
     */
    public final List<DataHistory.Row> items;

    public HistoryAdapter(Context context, List<DataHistory.Row> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder row, int position) {
        DataHistory.Row item = items.get(position);
        row.gameText.setText(item.getGame_name());
        row.numberText.setText(item.getNumber());
        // Prefixes the rupee sign with no space, so points "50" shows as "₹50". StatementAdapter
        // puts a space after the sign.
        row.pointsText.setText("₹" + item.getPoints());
        row.dateText.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One history row's views. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView gameText;
        public final TextView numberText;
        public final TextView pointsText;
        public final TextView dateText;

        /**
         * Runs once per inflated view. RecyclerView reuses the holder for other positions, so
         * binding never repeats the lookups.
         */
        public RowHolder(View itemView) {
            super(itemView);
            gameText = itemView.findViewById(R.id.row_game_text);
            numberText = itemView.findViewById(R.id.row_number_text);
            pointsText = itemView.findViewById(R.id.row_points_text);
            dateText = itemView.findViewById(R.id.row_date_text);
        }
    }
}
