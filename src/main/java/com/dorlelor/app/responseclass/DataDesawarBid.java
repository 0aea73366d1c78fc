package com.dorlelor.app.responseclass;

import java.io.Serializable;

/** One bid: the number, its points and, where the game has one, the session (open or close). */
public class DataDesawarBid implements Serializable {
    private final String bid_number;
    private final String bid_points;
    private final String session;

    public DataDesawarBid(String bid_number, String bid_points, String session) {
        this.bid_number = bid_number;
        this.bid_points = bid_points;
        this.session = session;
    }

    public String getBid_number() { return bid_number; }

    public String getBid_points() { return bid_points; }

    public String getSession() { return session; }
}
