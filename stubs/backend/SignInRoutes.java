package backend;

/** The stand-in's answers for signing in with an OTP (sendOtp, resendOtp, verifyOtp, getAppInfo). */
final class SignInRoutes {
    private SignInRoutes() {}

    static void register(Backend backend) {
    }
}
