package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the payment gateway, a billing service that is not rebuilt here. create_order
 * records the order and answers the address of its payment page ("pay"). The page only waits for
 * payment: it redirects to the order's redirect_url once a test has called markPaid, never else.
 * payment-success.php, the app's server's return page, credits a paid order to its customer once.
 */
public final class GatewayRoutes implements Backend.Route {
    /** Orders by client_txn_id: amount, customer_mobile, redirect_url, paid and credited. */
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        GatewayRoutes gateway = new GatewayRoutes();
        backend.route("create_order", r -> gateway.create(backend, r));
        backend.route("pay", gateway);
        backend.route("payment-success.php", r -> gateway.credit(backend, r.get("client_txn_id")));
    }

    /** Tests only: marks the order paid, so its payment page redirects. */
    public static void markPaid(Backend backend, String clientTxnId) {
        ((GatewayRoutes) backend.routes.get("pay")).orders.get(clientTxnId).put("paid", true);
    }

    private String create(Backend backend, Backend.Request r) {
        JsonObject order = Backend.GSON.fromJson(r.body, JsonObject.class);
        String id = text(order, "client_txn_id");
        String amount = text(order, "amount");
        if (id.isEmpty() || !amount.matches("[1-9][0-9]*") || orders.containsKey(id)) {
            return Backend.json("status", false, "msg", "Invalid amount or client_txn_id");
        }
        orders.put(id, Backend.map("amount", amount, "customer_mobile", text(order, "customer_mobile"),
                "redirect_url", text(order, "redirect_url"), "paid", false));
        return Backend.json("status", true, "msg", "Order Created",
                "data", Backend.map("order_id", id, "payment_url", backend.url() + "pay?order=" + id));
    }

    /** Adds a paid order's amount to its customer's points, with a statement line, the first time only. */
    private String credit(Backend backend, String id) {
        Map<String, Object> order = orders.get(id);
        if (order == null || !(Boolean) order.get("paid")) return "<html><body>Payment not completed</body></html>";
        Backend.User user = backend.users.get(order.get("customer_mobile"));
        int amount = Integer.parseInt((String) order.get("amount"));
        if (user != null && order.put("credited", true) == null) {
            user.points += amount;
            user.statement.add(WalletRoutes.line(amount, "Deposit", "Order " + id));
        }
        return "<html><body>Payment of \u20b9" + amount + " successful</body></html>";
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }

    /** The payment page. */
    @Override
    public String answer(Backend.Request r) {
        Map<String, Object> order = orders.get(r.get("order"));
        if (order == null) return "<html><body>Unknown order</body></html>";
        if (!(Boolean) order.get("paid")) {
            return "<html><body>Pay \u20b9" + order.get("amount") + ": waiting for payment</body></html>";
        }
        return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + order.get("redirect_url")
                + "?client_txn_id=" + r.get("order") + "\"></head></html>";
    }
}
