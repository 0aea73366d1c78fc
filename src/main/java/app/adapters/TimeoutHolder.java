package app.adapters;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlelor.app.R;

import com.dorlelor.app.activityclass.SLBPActivity;

import app.fragments.GameListFragment;

/**
 * A game row; countdownText shows the time left until the game closes. Tapping the row makes its
 * game the selected one and opens its star line bid screen.
 */
public class TimeoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView nameText;
    public TextView closeText;
    public TextView countdownText;
    /** The countdown of the game bound last; cancelled when the row is bound again. */
    public CountDownTimer timer;

    public TimeoutHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.game_name_text);
        closeText = itemView.findViewById(R.id.close_time_text);
        countdownText = itemView.findViewById(R.id.countdown_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        GameListFragment.selectedGame = nameText.getText().toString();
        view.getContext().startActivity(new Intent(view.getContext(), SLBPActivity.class)
                .putExtra("game_name", GameListFragment.selectedGame));
    }
}
