package callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The star-line history reply (WonHistoryActivity's types 300 and 400). It has the shape
 * of the win and bid history reply, so ResendOtpCallback mode 13 shows it.
 */
public final class StarLineHistoryCallback implements Callback {
    /** The win and bid history reply's handler, which shows this reply too. */
    public final ResendOtpCallback history;

    public StarLineHistoryCallback(Object screen, Object host, int mode, boolean flag) {
        this.history = new ResendOtpCallback(screen, host, 13, flag);
    }

    @Override
    public void onResponse(Call call, Response response) {
        history.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        history.onFailure(call, t);
    }
}
