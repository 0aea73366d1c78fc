/*
 * Carries the wallet statement reply, where the rows sit one level down: getData().getStatement()
 * gives the list of Statement lines.
 */
package com.dorlelor.app.responseclass;

import java.util.List;

/** The wallet statement. */
public class DataWalletHistory extends DataMain {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private List<Statement> statement;

        public List<Statement> getStatement() { return statement; }
    }

    /** One line of the statement. */
    public static class Statement {
        /**
         * Amount, type, remark and date are all text; callers must parse the amount before doing
         * any arithmetic with it.
         */
        private String amount;
        private String type;
        private String remark;
        private String date;

        public String getAmount() { return amount; }

        public String getType() { return type; }

        public String getRemark() { return remark; }

        public String getDate() { return date; }
    }
}
