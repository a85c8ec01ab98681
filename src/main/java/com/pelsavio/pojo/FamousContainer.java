package com.pelsavio.pojo;

/**
 * A channel of the home grid: its short name and picture.
 */
public class FamousContainer {
    private String shortName;
    private int image;

    public FamousContainer(String shortName, int image) {
        this.shortName = shortName;
        this.image = image;
    }

    public String getShortName() {
        return shortName;
    }

    public int getImage() {
        return image;
    }
}
