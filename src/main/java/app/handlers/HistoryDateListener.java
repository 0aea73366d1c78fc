package app.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dorlelor.app.activityclass.WonHistoryActivity;

public final class HistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final WonHistoryActivity activity;
    public final int mode;

    public HistoryDateListener(WonHistoryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }
}
