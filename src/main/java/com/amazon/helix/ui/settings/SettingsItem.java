package com.amazon.helix.ui.settings;

public class SettingsItem {
    // List row item
    String settingsItem;
    // Determines whether list row item has a switch
    boolean shouldDisplaySwitch;
    // Determines whether list row item has an arrow
    boolean shouldDisplayArrow;

    /**
     * shouldDisplaySwitch is not a constructor argument; it stays false until
     * setShouldDisplaySwitch is called.
     */
    public SettingsItem(String settingsItem, boolean shouldDisplayArrow) {
        this.settingsItem = settingsItem;
        this.shouldDisplayArrow = shouldDisplayArrow;
    }

    public String getSettingsItem() {
        return settingsItem;
    }

    public boolean shouldDisplayArrow() { return shouldDisplayArrow; }

    public void setShouldDisplaySwitch(boolean shouldDisplaySwitch) { this.shouldDisplaySwitch = shouldDisplaySwitch; }

    public boolean shouldDisplaySwitch() { return shouldDisplaySwitch; }

}
