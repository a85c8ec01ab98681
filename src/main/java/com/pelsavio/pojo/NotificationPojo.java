/*
 * One notification entry, holding public name and date text fields and no behaviour.
 */
package com.pelsavio.pojo;

public class NotificationPojo {
    public String name;
    public String date;
}
