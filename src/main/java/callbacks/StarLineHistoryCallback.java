package callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The star-line history reply (WonHistoryActivity's types 300 and 400). It has the shape
 * of the win and bid history reply, so ResendOtpCallback mode 13 shows it.
 */
public final class StarLineHistoryCallback implements Callback {
    public final Object screen;
    public final Object host;
    public final int mode;
    public final boolean flag;

    public StarLineHistoryCallback(Object screen, Object host, int mode, boolean flag) {
        this.screen = screen;
        this.host = host;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call call, Response response) {
        new ResendOtpCallback(screen, host, 13, flag).onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        new ResendOtpCallback(screen, host, 13, flag).onFailure(call, t);
    }
}
