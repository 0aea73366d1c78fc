package backend;

/** The stand-in's answers for the games and their histories. */
final class GameRoutes {
    private GameRoutes() {}

    static void register(Backend backend) {
    }
}
