package backend;

import static backend.Backend.json;
import static backend.Backend.map;

/**
 * The stand-in's answers for the other entry screens: sign-in with a password (getSignUp), the
 * security PIN check (verifyUser), a new PIN (setSecurityPin, which issues an OTP and prints it) and
 * the OTP that confirms it (otpVerify, request type 400). A user keeps "password", "pin" and the
 * pending "newPin" in its details.
 */
final class EntryRoutes {
    private EntryRoutes() {}

    static void register(Backend backend) {
        backend.route("getSignUp", r -> check(backend, r.get("mobile"), "password", r.get("password")));
        backend.route("verifyUser", r -> check(backend, r.get("mobile"), "pin", r.get("pin")));
        backend.userRoute("setSecurityPin", (r, user) -> {
            String otp = backend.newOtp();
            backend.otps.put(user.mobile, otp);
            user.details.put("newPin", r.get("pin"));
            System.out.println("OTP for " + user.mobile + ": " + otp);
            return json("status", "success", "code", "200", "message", "OTP sent to " + user.mobile);
        });
        backend.route("otpVerify", r -> {
            Backend.User user = backend.users.get(r.get("mobile"));
            if (user == null || !r.get("otp").equals(backend.otps.get(user.mobile))) return failed("Wrong OTP");
            backend.otps.remove(user.mobile);
            if (r.get("request_type").equals("400") && user.details.containsKey("newPin")) {
                user.details.put("pin", user.details.remove("newPin"));
            }
            return signedIn(backend, user, "OTP verified");
        });
    }

    /** Signs in the user whose detail under key matches the value sent. */
    private static String check(Backend backend, String mobile, String key, String value) {
        Backend.User user = backend.users.get(mobile);
        if (user == null || value.isEmpty() || !value.equals(user.details.get(key))) {
            return failed("Wrong mobile number or " + key);
        }
        return signedIn(backend, user, "Welcome " + user.name);
    }

    private static String signedIn(Backend backend, Backend.User user, String message) {
        user.token = backend.newToken();
        return json("status", "success", "code", "200", "message", message,
                "data", map("token", user.token, "username", user.name, "mobile", user.mobile));
    }

    private static String failed(String message) {
        return json("status", "failed", "code", "400", "message", message);
    }
}
