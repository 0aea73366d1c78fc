/*
 * Carries the transfer-check reply: DataMain's status fields plus the receiving user's name.
 */
package com.dorlelor.app.responseclass;

/** The transfer-verify reply: the receiver's name. */
public class DataVerifyTransferCoin extends DataMain {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String name;

        public String getName() { return name; }
    }
}
