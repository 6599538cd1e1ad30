/*
 * Wraps one package and its scan state as a list row and decides which icon and which text lines
 * that row shows. The two constructors derive a stable id from the package id and set the display
 * mode. After that, modifyPackageState and the setters change the state and flags. background,
 * rightArrow and the three text getters read those flags at bind time, each in a fixed order of
 * priority. The flags are not kept exclusive, so callers must clear the old mode when they set a
 * new one. equals and hashCode cover every field, so any change to the state or a flag changes
 * both results.
 */
package com.amazon.helix.ui.domain;

import com.amazon.helix.R;
import com.amazon.helix.domain.entities.HelixPackage;

import lombok.NonNull;

public class HelixPackageItem {
    /**
     * Set only by the constructors, from the package id's String hash widened to long. Its range
     * is therefore that of an int, and two different package ids can share a value.
     */
    private Long stableId;
    private UIPackageState uiPackageState;
    private HelixPackage helixPackage;
    /**
     * Read by getSingleText in carrier-code mode and compared directly in equals and hashCode,
     * since it has no getter. It stays null until setNonHashedCarrierPickupCode is called.
     */
    private String nonHashedCarrierPickupCode;
    private boolean displayCarrierCodeOnly;
    /**
     * Defaults to true, so a new item shows the package type as its single line unless the
     * three-argument constructor or a setter turns it off.
     */
    private boolean displayPackageTypeOnly = true;
    private boolean displayPackageTypeAndCustomerName;
    private boolean displayCustomerNameAndPackageType;
    private boolean displayCustomerNameAndPackageId;
    /**
     * Defaults to true, so background returns a state icon unless setDisplayIcon(false) is called.
     */
    private boolean displayIcon = true;
    /**
     * Stored and compared in equals together with displayGroupMessage, but no method in this class
     * reads either one to build text.
     */
    private String groupMessage;
    private boolean displayGroupMessage = false;
    /**
     * No display method here reads this flag. It is only stored, exposed to callers and included
     * in equality.
     */
    private boolean skipProcessing;

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with plain instances in both directions.
     */
    protected boolean canEqual(Object o) {
        return o instanceof HelixPackageItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HelixPackageItem)) {
            return false;
        }
        HelixPackageItem other = (HelixPackageItem) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Long stableId = getStableId();
        Long otherStableId = other.getStableId();
        if (stableId == null ? otherStableId != null : !stableId.equals(otherStableId)) {
            return false;
        }
        UIPackageState uiPackageState = getUiPackageState();
        UIPackageState otherUiPackageState = other.getUiPackageState();
        if (uiPackageState == null ? otherUiPackageState != null : !uiPackageState.equals(otherUiPackageState)) {
            return false;
        }
        HelixPackage helixPackage = getHelixPackage();
        HelixPackage otherHelixPackage = other.getHelixPackage();
        if (helixPackage == null ? otherHelixPackage != null : !helixPackage.equals(otherHelixPackage)) {
            return false;
        }
        String nonHashedCarrierPickupCode = this.nonHashedCarrierPickupCode;
        String otherNonHashedCarrierPickupCode = other.nonHashedCarrierPickupCode;
        if (nonHashedCarrierPickupCode == null ? otherNonHashedCarrierPickupCode != null
                : !nonHashedCarrierPickupCode.equals(otherNonHashedCarrierPickupCode)) {
            return false;
        }
        String groupMessage = getGroupMessage();
        String otherGroupMessage = other.getGroupMessage();
        if (groupMessage == null ? otherGroupMessage != null : !groupMessage.equals(otherGroupMessage)) {
            return false;
        }
        if (displayPackageTypeOnly != other.displayPackageTypeOnly) {
            return false;
        }
        if (displayCarrierCodeOnly != other.displayCarrierCodeOnly) {
            return false;
        }
        if (displayPackageTypeAndCustomerName != other.displayPackageTypeAndCustomerName) {
            return false;
        }
        if (displayCustomerNameAndPackageType != other.displayCustomerNameAndPackageType) {
            return false;
        }
        if (displayCustomerNameAndPackageId != other.displayCustomerNameAndPackageId) {
            return false;
        }
        if (displayIcon != other.displayIcon) {
            return false;
        }
        if (displayGroupMessage != other.displayGroupMessage) {
            return false;
        }
        return skipProcessing == other.skipProcessing;
    }

    @Override
    public int hashCode() {
        Long stableId = getStableId();
        // Starts from the id's hash plus 59, then multiplies by 59 and adds each next field. A
        // null field adds 43, and a boolean adds 79 for true or 97 for false. With a null id the
        // first step gives 43 + 59 = 102. The int overflows and wraps silently.
        int result = (stableId == null ? 43 : stableId.hashCode()) + 59;
        UIPackageState uiPackageState = getUiPackageState();
        result = result * 59 + (uiPackageState == null ? 43 : uiPackageState.hashCode());
        HelixPackage helixPackage = getHelixPackage();
        result = result * 59 + (helixPackage == null ? 43 : helixPackage.hashCode());
        String nonHashedCarrierPickupCode = this.nonHashedCarrierPickupCode;
        result = result * 59 + (nonHashedCarrierPickupCode == null ? 43 : nonHashedCarrierPickupCode.hashCode());
        String groupMessage = getGroupMessage();
        result = result * 59 + (groupMessage == null ? 43 : groupMessage.hashCode());
        result = result * 59 + (displayPackageTypeOnly ? 79 : 97);
        result = result * 59 + (displayCarrierCodeOnly ? 79 : 97);
        result = result * 59 + (displayPackageTypeAndCustomerName ? 79 : 97);
        result = result * 59 + (displayCustomerNameAndPackageType ? 79 : 97);
        result = result * 59 + (displayCustomerNameAndPackageId ? 79 : 97);
        result = result * 59 + (displayIcon ? 79 : 97);
        result = result * 59 + (displayGroupMessage ? 79 : 97);
        return result * 59 + (skipProcessing ? 79 : 97);
    }

    public String getGroupMessage(){
        return groupMessage;
    }

    public void setGroupMessage(String groupMessage){
        this.groupMessage = groupMessage;
    }

    /**
     * Throws IllegalArgumentException on null input. If getPackageId returns null, the hashCode
     * call throws NullPointerException. Example: package id "A" has hash 65, so stableId becomes
     * 65L.
     */
    public HelixPackageItem(@NonNull HelixPackage helixPackage, @NonNull UIPackageState uiPackageState) {
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
        stableId = (long) (helixPackage.getPackageId().hashCode());
        this.helixPackage = helixPackage;
        this.uiPackageState = uiPackageState;
    }

    /**
     * Sets displayPackageTypeOnly to the inverse of displayCarrierCodeOnly, so exactly one
     * single-line mode is on. Passing false gives the same result as the two-argument constructor.
     */
    public HelixPackageItem(@NonNull HelixPackage helixPackage, @NonNull UIPackageState uiPackageState, boolean displayCarrierCodeOnly) {
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
        stableId = (long) (helixPackage.getPackageId().hashCode());
        this.helixPackage = helixPackage;
        this.uiPackageState = uiPackageState;
        this.displayCarrierCodeOnly = displayCarrierCodeOnly;
        this.displayPackageTypeOnly = !displayCarrierCodeOnly;
    }

    /**
     * The state takes part in equals and hashCode, so changing it changes the hash of an item
     * already held in a hash-based collection.
     */
    public void modifyPackageState(@NonNull UIPackageState uiPackageState) {
        if (uiPackageState == null) {
            throw new IllegalArgumentException("packageState is null");
        }
        this.uiPackageState = uiPackageState;
    }

    /**
     * The icon flag is checked first, so -1 comes back whenever icons are hidden. REJECTED_DAMAGED
     * and REJECTED_UNWANTED share one drawable. The final branch covers REJECTED_PICKUP_LATER,
     * RESTOWED and the three _STOWED states.
     */
    public int background() {
        if (!this.shouldDisplayIcon()) {
            return -1;
        } else if (uiPackageState == UIPackageState.AWAITING_SCAN) {
            return R.drawable.awaiting_scan;
        } else if (uiPackageState == UIPackageState.SCANNED) {
            return R.drawable.success;
        } else if (uiPackageState == UIPackageState.MISSING) {
            return R.drawable.warning;
        } else if (uiPackageState == UIPackageState.REJECTED_DAMAGED || uiPackageState == UIPackageState.REJECTED_UNWANTED) {
            return R.drawable.error;
        } else {
            return R.drawable.later;
        }
    }

    /**
     * Carrier-code rows return -1 and show no arrow. All other rows get the arrow drawable.
     */
    public int rightArrow(){
        if (!shouldDisplayCarrierCodeOnly()) {
            return R.drawable.right_arrow;
        }
        return -1;
    }

    /**
     * The package-type flag is tested before the carrier flag, so with the default true it wins
     * even after setDisplayCarrierCodeOnly(true). When neither flag is set, the result is the
     * empty string.
     */
    public String getSingleText() {
        if (shouldDisplayPackageTypeOnly()) {
            return getHelixPackage().getPackageAttributes().getPackageType();
        } else if (shouldDisplayCarrierCodeOnly()) {
            return nonHashedCarrierPickupCode;
        } else {
            return "";
        }
    }

    /**
     * Checks flags in the same order as getSmallerText so both lines come from one mode. In
     * customer-name-and-type mode the header holds the name and the smaller line the type.
     * Type-and-name mode swaps the two, and name-and-id mode puts the name on top and the id
     * below. Carrier-code mode blanks both lines.
     */
    public String getHeaderText() {
        if (shouldDisplayCarrierCodeOnly()) {
            return "";
        } else if (shouldDisplayCustomerNameAndPackageType()) {
            return getHelixPackage().getCustomerName();
        } else if (shouldDisplayPackageTypeAndCustomerName()) {
            return getHelixPackage().getPackageAttributes().getPackageType();
        } else if (shouldDisplayCustomerNameAndPackageId()){
            return getHelixPackage().getCustomerName();
        } else {
            return "";
        }
    }

    /**
     * Returns the counterpart of getHeaderText for the same flag. For example, in name-and-id mode
     * this returns the package id while the header returns the customer name.
     */
    public String getSmallerText() {
        if (shouldDisplayCarrierCodeOnly()) {
            return "";
        } else if (shouldDisplayCustomerNameAndPackageType()) {
            return getHelixPackage().getPackageAttributes().getPackageType();
        } else if (shouldDisplayPackageTypeAndCustomerName()) {
            return getHelixPackage().getCustomerName();
        } else if (shouldDisplayCustomerNameAndPackageId()) {
            return getHelixPackage().getPackageId();
        }else {
            return "";
        }
    }

    public Long getStableId() {
        return stableId;
    }

    public UIPackageState getUiPackageState() {
        return uiPackageState;
    }

    public HelixPackage getHelixPackage() {
        return helixPackage;
    }

    public boolean shouldDisplayCarrierCodeOnly() {
        return displayCarrierCodeOnly;
    }

    /**
     * Unlike the three-argument constructor, this leaves displayPackageTypeOnly unchanged. With
     * that flag still true, getSingleText keeps returning the package type.
     */
    public void setDisplayCarrierCodeOnly(boolean displayCarrierCodeOnly) {
        this.displayCarrierCodeOnly = displayCarrierCodeOnly;
    }

    public boolean shouldDisplayPackageTypeOnly() {
        return displayPackageTypeOnly;
    }

    /**
     * Clears no other flag. Turning this off without turning on another mode makes getSingleText
     * return an empty string.
     */
    public void setDisplayPackageTypeOnly(boolean displayPackageTypeOnly) {
        this.displayPackageTypeOnly = displayPackageTypeOnly;
    }

    public boolean shouldDisplayPackageTypeAndCustomerName() {
        return displayPackageTypeAndCustomerName;
    }

    public void setDisplayPackageTypeAndCustomerName(boolean displayPackageTypeAndCustomerName) {
        this.displayPackageTypeAndCustomerName = displayPackageTypeAndCustomerName;
    }

    public boolean shouldDisplayCustomerNameAndPackageType() {
        return displayCustomerNameAndPackageType;
    }

    public void setDisplayCustomerNameAndPackageType(boolean displayCustomerNameAndPackageType) {
        this.displayCustomerNameAndPackageType = displayCustomerNameAndPackageType;
    }

    public void setDisplayCustomerNameAndPackageId(boolean displayCustomerNameAndPackageId) {
        this.displayCustomerNameAndPackageId = displayCustomerNameAndPackageId;
    }

    public boolean shouldDisplayCustomerNameAndPackageId() {
        return displayCustomerNameAndPackageId;
    }

    public boolean shouldDisplayIcon() {
        return displayIcon;
    }

    public void setDisplayIcon(boolean displayIcon) {
        this.displayIcon = displayIcon;
    }

    public void setNonHashedCarrierPickupCode(String nonHashedCarrierPickupCode) {
        this.nonHashedCarrierPickupCode = nonHashedCarrierPickupCode;
    }

    public boolean shouldSkipProcessing() {
        return skipProcessing;
    }

    public void setSkipProcessing(boolean skipProcessing) {
        this.skipProcessing = skipProcessing;
    }

    public void setDisplayGroupMessage(boolean displayGroupMessage) {
        this.displayGroupMessage = displayGroupMessage;
    }

    public boolean shouldDisplayGroupMessage() {
        return displayGroupMessage;
    }
}
