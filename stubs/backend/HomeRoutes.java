package backend;

/** The stand-in's answers for the home page. */
final class HomeRoutes {
    private HomeRoutes() {}

    static void register(Backend backend) {
    }
}
