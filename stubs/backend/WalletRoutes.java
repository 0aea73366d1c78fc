package backend;

import static backend.Backend.json;
import static backend.Backend.map;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The stand-in's answers for the wallet: the statement (User.statement), the payout details,
 * withdrawal requests, UPI ids and coin transfers between users, each for the signed-in user.
 */
final class WalletRoutes {
    private WalletRoutes() {}

    /** The user detail that holds each UPI kind (1, 2, 3), as GetUserInfo names it. */
    static final String[] UPI_KEYS = {"paytm_mobile_no", "phonepe_mobile_no", "gpay_mobile_no"};

    static void register(Backend backend) {
        backend.userRoute("walletStatement", (r, user) -> {
            return json("status", "success", "code", "200", "message",
                    user.statement.isEmpty() ? "No transactions yet" : "Wallet statement",
                    "data", map("statement", user.statement));
        });
        backend.userRoute("GetUserInfo", (r, user) -> {
            Map<String, Object> data = map("username", user.name, "mobile", user.mobile, "email", user.email);
            data.putAll(user.details);
            return json("status", "success", "code", "200", "message", "User info", "data", data);
        });
        backend.userRoute("requestWithdrawal", (r, user) -> {
            int amount = points(r.get("amount"));
            if (amount <= 0 || amount > user.points) return failed("Insufficient points");
            user.points -= amount;
            user.statement.add(line(-amount, "Withdrawal", r.get("method") + " " + r.get("upi_bank_id") + " " + r.get("remark")));
            return json("status", "success", "code", "200", "message", "Withdrawal request of " + amount + " sent");
        });
        backend.userRoute("upiUpdate", (r, user) -> {
            int type = points(r.get("upi_type"));
            if (type < 1 || type > 3 || r.get("upi_id").isBlank()) return failed("Enter a UPI id");
            user.details.put(UPI_KEYS[type - 1], r.get("upi_id"));
            return json("status", "success", "code", "200", "message", "UPI id updated");
        });
        backend.userRoute("transferVerify", (r, user) -> {
            Backend.User receiver = backend.users.get(r.get("mobile"));
            if (receiver == null || receiver == user) return failed("No other user has this number");
            return json("status", "success", "code", "200", "message", "User found", "data", map("name", receiver.name));
        });
        backend.userRoute("transferCoin", (r, user) -> {
            Backend.User receiver = backend.users.get(r.get("mobile"));
            int amount = points(r.get("amount"));
            if (receiver == null || receiver == user) return failed("No other user has this number");
            if (amount <= 0 || amount > user.points) return failed("Insufficient points");
            user.points -= amount;
            receiver.points += amount;
            user.statement.add(line(-amount, "Transfer", "To " + receiver.mobile));
            receiver.statement.add(line(amount, "Transfer", "From " + user.mobile));
            return json("status", "success", "code", "200", "message", amount + " points sent to " + receiver.name);
        });
    }

    static int points(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String failed(String message) {
        return json("status", "failed", "code", "200", "message", message);
    }

    /** One statement line; a negative amount leaves the wallet. */
    static Map<String, Object> line(int amount, String type, String remark) {
        return map("amount", String.valueOf(amount), "type", type, "remark", remark.trim(),
                "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
}
