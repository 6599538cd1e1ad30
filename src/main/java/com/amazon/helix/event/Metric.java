/*
 * Lists measurement kinds, each pairing a reported name with a usage note, read back the same way
 * as Event's.
 */
package com.amazon.helix.event;

public enum  Metric {
    ITEM_COUNT("count", "use in any count situation. Such as number of scans tried.");


    private String name;
    private String documentation;

    /**
     * ITEM_COUNT returns count.
     */
    public String getName() {
        return name;
    }

    public String getDocumentation() {
        return documentation;
    }
    Metric(String name, String documentation) {
        this.name = name;
        this.documentation = documentation;
    }
}
