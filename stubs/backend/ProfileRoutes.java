package backend;

import static backend.Backend.json;
import static backend.Backend.map;

import java.util.List;

/** The stand-in's answers for the profile, how-to-play and notifications (referral details are in AppRoutes). */
final class ProfileRoutes {
    private ProfileRoutes() {}

    static void register(Backend backend) {
        backend.userRoute("updateProfile", (r, user) -> {
            if (r.get("username").isEmpty()) return json("status", "failed", "code", "400", "message", "Name is required");
            user.name = r.get("username");
            user.email = r.get("email");
            return json("status", "success", "code", "200", "message", "Profile updated", "data",
                    map("username", user.name, "email", user.email, "mobile", user.mobile));
        });
        // The guides live under the stand-in's own address.
        backend.route("account_urls.php", r -> json("status", "success", "message", "URLs", "data", map(
                "how_to_play_url", backend.url() + "guide/play", "how_to_deposit_url", backend.url() + "guide/deposit",
                "how_to_withdraw_url", backend.url() + "guide/withdraw")));
        for (String guide : new String[] {"play", "deposit", "withdraw"}) {
            backend.route("guide/" + guide, r -> "<html><body><h1>How to " + guide + "</h1></body></html>");
        }
        backend.route("notification.php", r -> Backend.GSON.toJson(List.of(map("message", backend.marquee),
                map("message", "Refer friends and earn " + backend.referralPercent + "% commission"))));
    }
}
