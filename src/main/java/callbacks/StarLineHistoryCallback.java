package callbacks;

/**
 * The star-line history reply (WonHistoryActivity's types 300 and 400). It has the shape
 * of the win and bid history reply, so ResendOtpCallback mode 13 shows it.
 */
public final class StarLineHistoryCallback extends ResendOtpCallback {
    public StarLineHistoryCallback(Object screen, Object host, int mode, boolean flag) {
        super(screen, host, 13, flag);
    }
}
