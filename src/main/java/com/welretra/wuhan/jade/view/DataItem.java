/*
 * Holds a label together with a numeric value, both public and mutable.
 */
package com.welretra.wuhan.jade.view;

public class DataItem {
    public String name;
    public double number;

    public DataItem(String name, double number) {
        this.name = name;
        this.number = number;
    }
}
