package backend;

/** The stand-in's answers for the profile, referral, how-to-play and notifications. */
final class ProfileRoutes {
    private ProfileRoutes() {}

    static void register(Backend backend) {
    }
}
