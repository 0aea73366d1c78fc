package callbacks;

/**
 * The desawar history reply (WonHistoryActivity's types 500 and 600). It has the shape
 * of the win and bid history reply, so ResendOtpCallback mode 13 shows it.
 */
public final class DesawarHistoryCallback extends ResendOtpCallback {
    public DesawarHistoryCallback(Object screen, Object host, int mode, boolean flag) {
        super(screen, host, 13, flag);
    }
}
