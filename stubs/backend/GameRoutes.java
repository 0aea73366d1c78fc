package backend;

import static backend.Backend.json;
import static backend.Backend.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's answers for the games and their histories (the real server is not here).
 * <p>
 * getGames lists the games with today's close time. The six history calls answer the signed-in
 * user's bids or wins dated within start_date..end_date, picked by the "kind" each bid or win holds
 * (the screen it came from):
 * <ul>
 * <li>kind starting with "desawar", "disawar" or "dishawar": deasawarBidHistory (bids) and
 * desawarWinHistory (wins);</li>
 * <li>kind starting with "sl" or "star" (star line): HistorySLBids (bids, the games page's "Loss")
 * and starLineBidHistory (wins, its "Won");</li>
 * <li>any other kind: HistoryOfBids (bids) and HistoryOfWins (wins).</li>
 * </ul>
 */
final class GameRoutes {
    /** Each game by name, with its daily close time. */
    private static final Map<String, String> GAMES = new LinkedHashMap<>();

    static {
        GAMES.put("Morning", "10:00:00");
        GAMES.put("Noon", "13:30:00");
        GAMES.put("Evening", "18:00:00");
        GAMES.put("Night", "23:30:00");
        GAMES.put("Desawar", "05:00:00");
    }

    private GameRoutes() {}

    static void register(Backend backend) {
        backend.userRoute("getGames", (r, user) -> {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            List<Map<String, Object>> games = new ArrayList<>();
            GAMES.forEach((name, close) -> games.add(map("game_name", name, "close_time", today + " " + close)));
            return json("status", "success", "code", "200", "message", "Games", "data", games);
        });
        history(backend, "HistoryOfBids", false, "main");
        history(backend, "HistoryOfWins", true, "main");
        history(backend, "HistorySLBids", false, "starline");
        history(backend, "starLineBidHistory", true, "starline");
        history(backend, "deasawarBidHistory", false, "desawar");
        history(backend, "desawarWinHistory", true, "desawar");
    }

    private static void history(Backend backend, String name, boolean wins, String family) {
        backend.userRoute(name, (r, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : wins ? user.wins : user.bids) {
                String date = String.valueOf(row.get("date"));
                if (family.equals(family(row.get("kind"))) && date.compareTo(r.get("start_date")) >= 0
                        && date.compareTo(r.get("end_date")) <= 0) rows.add(row);
            }
            return json("status", "success", "code", "200", "message", rows.isEmpty() ? "No history found" : "History",
                    "data", rows);
        });
    }

    private static String family(Object kind) {
        String k = String.valueOf(kind).toLowerCase(Locale.ROOT);
        if (k.startsWith("desawar") || k.startsWith("disawar") || k.startsWith("dishawar")) return "desawar";
        return k.startsWith("sl") || k.startsWith("star") ? "starline" : "main";
    }
}
