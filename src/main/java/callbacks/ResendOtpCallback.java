package callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResendOtpCallback implements Callback {
    public final Object screen;
    public final Object host;
    public final int mode;
    public final boolean flag;

    public ResendOtpCallback(Object screen, Object host, int mode, boolean flag) {
        this.screen = screen;
        this.host = host;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
