package com.selriza.flysoundprank;

/**
 * One sound in a list: the name its row shows.
 */
public class MenuItem {

    private final String name;

    public MenuItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
