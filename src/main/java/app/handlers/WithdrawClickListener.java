package app.handlers;

import android.view.View;

import com.dorlelor.app.activityclass.WithdrawNewActivity;

public final class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawNewActivity activity;
    public final int mode;

    public WithdrawClickListener(WithdrawNewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
    }
}
