package backend;

/** The stand-in's answers for the other entry screens. */
final class EntryRoutes {
    private EntryRoutes() {}

    static void register(Backend backend) {
    }
}
