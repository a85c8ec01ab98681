package com.pelsavio.pojo;

/**
 * The redeem history that the wallet screen reads from the backend.
 */
public class RedeemPojo {

    /**
     * One redeem request.
     */
    public static class Data {
        public String amount;
        public String number;
        public String method;
        public String status;
        public String date;
    }
}
