package backend;

/** The stand-in's answers for the payment gateway. */
final class GatewayRoutes {
    private GatewayRoutes() {}

    static void register(Backend backend) {
    }
}
