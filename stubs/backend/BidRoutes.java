/*
 * Each bid kind's route refuses a number that is not all digits, or points below one or above the
 * balance; otherwise it deducts the points and stores the bid.
 */
package backend;

import static backend.Backend.json;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's answers for sending bids: each bid screen's request records the bid in the user's
 * bids, with "kind" naming the screen, and takes its points from the user's balance.
 */
final class BidRoutes {
    private BidRoutes() {}

    static void register(Backend backend) {
        for (String kind : new String[] {"DesawarBP", "SLBP", "Playing"}) {
            backend.userRoute(kind, (r, user) -> place(r, user, kind));
        }
    }

    static String place(Backend.Request r, Backend.User user, String kind) {
        int points;
        try {
            points = Integer.parseInt(r.get("points"));
        } catch (NumberFormatException e) {
            points = 0;
        }
        if (!r.get("number").matches("\\d+") || points <= 0) {
            return json("status", "failed", "code", "400", "message", "Enter a number and points");
        }
        if (points > user.points) return json("status", "failed", "code", "400", "message", "Not enough points");
        user.points -= points;
        Map<String, Object> bid = Backend.map("game_name", r.get("game_name"), "number", r.get("number"),
                "points", String.valueOf(points), "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()),
                "kind", kind);
        if (!r.get("session").isEmpty()) bid.put("session", r.get("session"));
        user.bids.add(bid);
        return json("status", "success", "code", "200", "message", "Bid placed, " + user.points + " points left");
    }
}
