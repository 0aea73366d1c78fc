/*
 * Binds wallet statement lines to statement_row views. The Row holder finds its four text views
 * once per inflated view. onBindViewHolder fills them with the type, remark, date and amount of
 * the line at that position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.app.R;
import com.dorlelor.app.responseclass.DataWalletHistory;

import java.util.List;

/** The wallet statement's rows: type, remark, date and amount of each line. */
public class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.Row> {
    public final Context context;
    /**
     * A raw List: each element is cast to DataWalletHistory.Statement when bound. An element of
     * any other type throws ClassCastException at its position.
     */
    public final List items;

    public StatementAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.statement_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        DataWalletHistory.Statement line = (DataWalletHistory.Statement) items.get(position);
        row.typeText.setText(line.getType());
        row.remarkText.setText(line.getRemark());
        row.dateText.setText(line.getDate());
        // A space follows the rupee sign, so amount "200" shows as "₹ 200".
        row.amountText.setText("₹ " + line.getAmount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One row's views. */
    public static class Row extends RecyclerView.ViewHolder {
        /**
         * The four views are looked up once here, so reused rows only reset their text when bound.
         */
        public final TextView typeText, remarkText, dateText, amountText;

        public Row(View view) {
            super(view);
            typeText = view.findViewById(R.id.type_text);
            remarkText = view.findViewById(R.id.remark_text);
            dateText = view.findViewById(R.id.date_text);
            amountText = view.findViewById(R.id.amount_text);
        }
    }
}
