package com.pelsavio.pojo;

/**
 * One drawer row: its label and icon.
 */
public class DrawerDataContainer {
    private String name;
    private int icon;

    public DrawerDataContainer(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
