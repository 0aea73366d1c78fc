package h;

/** Setup the splash screen runs once before its layout is inflated; it needs nothing here. */
public final class p_2 {
    private p_2() {}

    public static void m() {
    }
}
