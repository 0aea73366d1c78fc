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

    /** Mode 10 answers the send-OTP request on AuthActivity; 13 fills the win and bid history. */
    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 10:
                otpSent(response);
                return;
            default:
                historyLoaded(response);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (mode) {
            case 10:
                otpNotSent(t);
                return;
            default:
                historyFailed(t);
        }
    }

    private void otpSent(Response response) {
    }

    private void otpNotSent(Throwable t) {
    }



    private void historyLoaded(Response response) {
    }

    private void historyFailed(Throwable t) {
    }
}
