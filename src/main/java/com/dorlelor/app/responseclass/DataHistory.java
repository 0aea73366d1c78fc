package com.dorlelor.app.responseclass;

import java.util.List;

/** A history reply: the bids or wins of the signed-in user within the dates asked. */
public class DataHistory extends DataMain {
    private List<Row> data;

    public List<Row> getData() { return data; }

    /** One bid or win. */
    public static class Row {
        private String game_name;
        private String number;
        private String points;
        private String date;

        public String getGame_name() { return game_name; }

        public String getNumber() { return number; }

        public String getPoints() { return points; }

        public String getDate() { return date; }
    }
}
