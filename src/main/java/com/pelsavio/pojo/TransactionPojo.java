package com.pelsavio.pojo;

/**
 * The wallet transactions that the wallet screen reads from the backend.
 */
public class TransactionPojo {

    /**
     * One credit or debit.
     */
    public static class Data {
        public String title;
        public String amount;
        public String date;
    }
}
