package com.dorlelor.app.responseclass;

import java.util.List;

/** The game list reply: each game with its close time ("yyyy-MM-dd HH:mm:ss"). */
public class DataGames extends DataMain {
    private List<Game> data;

    public List<Game> getData() { return data; }

    /** One game. */
    public static class Game {
        private String game_name;
        private String close_time;

        public String getGame_name() { return game_name; }

        public String getClose_time() { return close_time; }
    }
}
