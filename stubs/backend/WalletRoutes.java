package backend;

/** The stand-in's answers for the wallet. */
final class WalletRoutes {
    private WalletRoutes() {}

    static void register(Backend backend) {
    }
}
