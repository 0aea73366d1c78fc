package backend;

/** The stand-in's answers for the dashboard (user status and details). */
final class DashboardRoutes {
    private DashboardRoutes() {}

    static void register(Backend backend) {
    }
}
