package backend;

import static backend.Backend.json;
import static backend.Backend.map;

/** The stand-in's answers for signing in with an OTP (sendOtp, resendOtp, verifyOtp); getAppInfo is in AppRoutes. */
final class SignInRoutes {
    private SignInRoutes() {}

    static void register(Backend backend) {
        backend.route("sendOtp", r -> issueOtp(backend, r.get("mobile")));
        backend.route("resendOtp", r -> backend.otps.containsKey(r.get("mobile")) ? issueOtp(backend, r.get("mobile"))
                : json("status", "failed", "code", "400", "message", "No OTP was requested for this number"));
        backend.route("verifyOtp", r -> {
            String mobile = r.get("mobile");
            String otp = backend.otps.get(mobile);
            if (otp == null || !otp.equals(r.get("otp"))) return json("status", "failed", "code", "400", "message", "Invalid OTP");
            backend.otps.remove(mobile);
            Backend.User user = backend.user(mobile);
            user.token = backend.newToken();
            return json("status", "success", "code", "200", "message", "Signed in", "data",
                    map("token", user.token, "username", user.name, "mobile", mobile, "email", user.email));
        });
    }

    /** Issues a new OTP for the number and prints it, which is how a tester reads it. */
    private static String issueOtp(Backend backend, String mobile) {
        String otp = backend.newOtp();
        backend.otps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        return json("status", "success", "code", "200", "message", "OTP sent to " + mobile);
    }
}
