package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A game row; countdownText shows the time left until the game closes. */
public class TimeoutHolder extends RecyclerView.ViewHolder {
    public TextView countdownText;

    public TimeoutHolder(View itemView) {
        super(itemView);
    }
}
