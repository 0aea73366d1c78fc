package app.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dorlelor.app.activityclass.WonHistoryActivity;

/**
 * The history screen's date pickers: mode 1 sets the from date, mode 0 the to date, each with its
 * calendar and text. The list reloads on submit or refresh, not here.
 */
public final class HistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final WonHistoryActivity activity;
    public final int mode;

    public HistoryDateListener(WonHistoryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (mode) {
            case 1:
                activity.fromCalendar.set(year, month, dayOfMonth);
                activity.startDate = activity.fromCalendar.getTime();
                activity.fromDateText.setText(activity.displayDateFormat.format(activity.startDate));
                return;
            default:
                activity.toCalendar.set(year, month, dayOfMonth);
                activity.endDate = activity.toCalendar.getTime();
                activity.toDateText.setText(activity.displayDateFormat.format(activity.endDate));
        }
    }
}
