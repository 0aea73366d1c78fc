package backend;

import static backend.Backend.json;
import static backend.Backend.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's answers for the home page, read from the wins recorded in users' lists (maps with
 * game_name, number, points and date "yyyy-MM-dd HH:mm:ss"): a game's number won today is its
 * result, and the largest wins are the top winners.
 */
final class HomeRoutes {
    private static final String[] MEDALS = {"🥇", "🥈", "🥉"};

    private HomeRoutes() {}

    static void register(Backend backend) {
        backend.route("today_results.php", r -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            Map<String, Object> results = new LinkedHashMap<>();
            for (Map<String, Object> win : wins(backend)) {
                if (String.valueOf(win.get("date")).startsWith(today)) {
                    results.putIfAbsent(String.valueOf(win.get("game_name")), win.get("number"));
                }
            }
            List<Object> data = new ArrayList<>();
            results.forEach((game, number) -> data.add(map("game_name", game, "result", number)));
            return json("status", "success", "data", data);
        });
        backend.route("top_winners.php", r -> {
            List<Map<String, Object>> wins = wins(backend);
            wins.sort((a, b) -> amount(b) - amount(a));
            List<Object> data = new ArrayList<>();
            for (int i = 0; i < Math.min(10, wins.size()); i++) {
                Map<String, Object> win = wins.get(i);
                data.add(map("medal", i < MEDALS.length ? MEDALS[i] : "#" + (i + 1), "name", win.get("name"),
                        "game", win.get("game_name"), "amount", amount(win)));
            }
            return json("data", data);
        });
    }

    /** Every user's wins, each with the winner's name added, latest first. */
    private static List<Map<String, Object>> wins(Backend backend) {
        List<Map<String, Object>> wins = new ArrayList<>();
        for (Backend.User user : backend.users.values()) {
            for (Map<String, Object> win : user.wins) {
                Map<String, Object> named = new HashMap<>(win);
                named.put("name", user.name);
                wins.add(named);
            }
        }
        wins.sort((a, b) -> String.valueOf(b.get("date")).compareTo(String.valueOf(a.get("date"))));
        return wins;
    }

    private static int amount(Map<String, Object> win) {
        return (int) Double.parseDouble(String.valueOf(win.get("points")));
    }
}
