package backend;

import static backend.Backend.json;
import static backend.Backend.map;

import java.util.Map;

/**
 * The stand-in's answers for the dashboard: the signed-in user's status (points, limits, live
 * state) and details. A user is live unless its details hold live=false; bank and UPI details are
 * read from its details under the reply's own field names.
 */
final class DashboardRoutes {
    private DashboardRoutes() {}

    static void register(Backend backend) {
        backend.userRoute("user_status", (r, user) -> {
            if ("false".equals(user.details.get("live"))) {
                return json("status", "pending", "code", "200", "message", "Your account is not active yet");
            }
            return json("status", "success", "code", "200", "message", "User status", "data", map(
                    "availablePoints", String.valueOf(user.points),
                    "transferPoint", user.details.getOrDefault("transferPoint", "1"),
                    "upiPaymentId", "payments@upi", "upiName", "Payments",
                    "minimumDeposit", "100", "maximumDeposit", "50000",
                    "minimumWithdraw", "500", "maximumWithdraw", "25000",
                    "minimumBidAmount", "10", "maximumBidAmount", "10000",
                    "minimumTransfer", "100", "maximumTransfer", "10000",
                    "withdrawOpenTime", "09:00", "withdrawCloseTime", "21:00"));
        });
        backend.userRoute("getUserDetails", (r, user) -> {
            Map<String, Object> data = map("token", user.token, "username", user.name, "mobile", user.mobile, "email", user.email);
            for (String key : new String[] {"account_holder_name", "bank_account_no", "ifsc_code", "bank_name",
                    "branch_address", "paytm_mobile_no", "phonepe_mobile_no", "gpay_mobile_no"}) {
                data.put(key, user.details.getOrDefault(key, ""));
            }
            return json("status", "success", "code", "200", "message", "User details", "data", data);
        });
        backend.route("web/", r -> "<html><body><h3>Your account is being reviewed.</h3></body></html>");
    }
}
