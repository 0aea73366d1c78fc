/*
 * Carries the user-status reply: DataMain's status fields plus one data object. That object holds
 * the balance, the transfer flag, the UPI payee details, minimum and maximum limits for deposit,
 * withdraw, bid and transfer, and the withdraw open and close times. Every value is a String, so
 * callers parse numbers and times themselves.
 */
package com.dorlelor.app.responseclass;

/** The user-status reply: points, limits, transfer flag, UPI details and withdraw window. */
public class DataProfileStatus extends DataMain {
    private Data data;

    public Data getData() { return data; }

    /**
     * Nothing here ties each minimum to its maximum; a value such as "500" stays text until a
     * caller converts it.
     */
    public static class Data {
        private String availablePoints;
        private String transferPoint;
        private String upiPaymentId;
        private String upiName;
        private String maximumDeposit;
        private String minimumDeposit;
        private String maximumWithdraw;
        private String minimumWithdraw;
        private String maximumBidAmount;
        private String minimumBidAmount;
        private String maximumTransfer;
        private String minimumTransfer;
        private String withdrawOpenTime;
        private String withdrawCloseTime;

        public String getAvailablePoints() { return availablePoints; }

        public String getTransferPoint() { return transferPoint; }

        public String getUpiPaymentId() { return upiPaymentId; }

        public String getUpiName() { return upiName; }

        public String getMaximumDeposit() { return maximumDeposit; }

        public String getMinimumDeposit() { return minimumDeposit; }

        public String getMaximumWithdraw() { return maximumWithdraw; }

        public String getMinimumWithdraw() { return minimumWithdraw; }

        public String getMaximumBidAmount() { return maximumBidAmount; }

        public String getMinimumBidAmount() { return minimumBidAmount; }

        public String getMaximumTransfer() { return maximumTransfer; }

        public String getMinimumTransfer() { return minimumTransfer; }

        public String getWithdrawOpenTime() { return withdrawOpenTime; }

        public String getWithdrawCloseTime() { return withdrawCloseTime; }
    }
}
