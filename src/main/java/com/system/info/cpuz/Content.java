package com.system.info.cpuz;

/**
 * One label/value row of a page.
 */
public class Content {

    public String label;
    public String value;

    public Content(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
