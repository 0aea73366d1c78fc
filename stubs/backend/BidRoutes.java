package backend;

/** The stand-in's answers for sending bids. */
final class BidRoutes {
    private BidRoutes() {}

    static void register(Backend backend) {
    }
}
