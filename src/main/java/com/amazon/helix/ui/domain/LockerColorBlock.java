/*
 * Maps the letters A to K to hex color strings; toString returns that string in a form that
 * Color.parseColor accepts.
 */
package com.amazon.helix.ui.domain;

public enum LockerColorBlock {

    A("#FF7494"),
    B("#FF714D"),
    C("#98C91E"),
    D("#00A8E1"),
    E("#EB64D7"),
    F("#F5E6BD"),
    G("#71C5E8"),
    H("#DF1995"),
    I("#C4B200"),
    J("#EE2737"),
    K("#A26d34");

    private final String name;

    LockerColorBlock(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
