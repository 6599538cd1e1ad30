/*
 * Maps a return label string to a drawable resource id from one of nine image tables. Each public
 * getter passes its own table and the label to one shared lookup, which reads the label's last
 * character to pick one of four identifiers and then returns that identifier's drawable from the
 * table. Labels ending in b, c or d, in either case, get their own image, and anything else falls
 * back to the A image. The tables are static and immutable, so the class keeps no changing state
 * and needs no call order.
 */
package com.amazon.helix.ui.resource.provider;

import androidx.annotation.DrawableRes;

import com.amazon.helix.R;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;

public final class ContainerImageResourceProvider {

    /**
     * Every table below holds exactly one entry for each of the four identifiers, so any
     * identifier the lookup returns is present and the Integer never unboxes from null. A new
     * identifier must be added to all nine tables, or getResourceForLabel would throw a
     * NullPointerException when unboxing.
     */
    private static final Map<ContainerLabelIdentifier, Integer> applyLabelOnContainerImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.apply_shipping_label_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.apply_shipping_label_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.apply_shipping_label_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.apply_shipping_label_d
    );

    private static final Map<ContainerLabelIdentifier, Integer> closeAndTapeContainerImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.close_and_tape_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.close_and_tape_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.close_and_tape_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.close_and_tape_d
    );

    private static final Map<ContainerLabelIdentifier, Integer> scanClosedContainerImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.scan_closed_returns_box_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.scan_closed_returns_box_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.scan_closed_returns_box_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.scan_closed_returns_box_d
    );

    private static final Map<ContainerLabelIdentifier, Integer> fullContainerImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.full_return_box_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.full_return_box_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.full_return_box_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.full_return_box_d
    );

    private static final Map<ContainerLabelIdentifier, Integer> addToContainerImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.add_item_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.add_item_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.add_item_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.add_item_d
    );

    private static final Map<ContainerLabelIdentifier, Integer> scanContainerImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.scan_return_box_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.scan_return_box_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.scan_return_box_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.scan_return_box_d
    );

    private static final Map<ContainerLabelIdentifier, Integer> scanAndAddToContainerNoBagImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.scan_and_add_item_no_bag_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.scan_and_add_item_no_bag_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.scan_and_add_item_no_bag_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.scan_and_add_item_no_bag_d
    );

    private static final Map<ContainerLabelIdentifier, Integer> scanAndAddToContainerImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.scan_and_add_item_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.scan_and_add_item_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.scan_and_add_item_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.scan_and_add_item_d
    );

    private static final Map<ContainerLabelIdentifier, Integer> containerLabelImgMap = ImmutableMap.of(
            ContainerLabelIdentifier.RETURNS_A,
            R.drawable.return_label_a,

            ContainerLabelIdentifier.RETURNS_B,
            R.drawable.return_label_b,

            ContainerLabelIdentifier.RETURNS_C,
            R.drawable.return_label_c,

            ContainerLabelIdentifier.RETURNS_D,
            R.drawable.return_label_d
    );

    /**
     * Throwing here, not just hiding the constructor, also stops instances being made through
     * reflection.
     */
    private ContainerImageResourceProvider() throws IllegalAccessException {
        throw new IllegalAccessException("Can't create instance of this class.");
    }

    /**
     * Example: a label ending in 'D' returns R.drawable.apply_shipping_label_d, and one ending in
     * '7' returns the A image.
     */
    @DrawableRes
    public static int getApplyLabelOnContainer(@NonNull String returnLabel) {
        return getResourceForLabel(applyLabelOnContainerImgMap, returnLabel);
    }

    @DrawableRes
    public static int getCloseAndTapeContainer(@NonNull String returnLabel) {
        return getResourceForLabel(closeAndTapeContainerImgMap, returnLabel);
    }

    @DrawableRes
    public static int getScanClosedContainer(@NonNull String returnLabel) {
        return getResourceForLabel(scanClosedContainerImgMap, returnLabel);
    }

    @DrawableRes
    public static int getFullContainer(@NonNull String returnLabel) {
        return getResourceForLabel(fullContainerImgMap, returnLabel);
    }

    @DrawableRes
    public static int getAddToContainer(@NonNull String returnLabel) {
        return getResourceForLabel(addToContainerImgMap, returnLabel);
    }

    @DrawableRes
    public static int getScanContainer(@NonNull String returnLabel) {
        return getResourceForLabel(scanContainerImgMap, returnLabel);
    }

    @DrawableRes
    public static int getScanAndAddToContainerNoBag(@NonNull String returnLabel) {
        return getResourceForLabel(scanAndAddToContainerNoBagImgMap, returnLabel);
    }

    @DrawableRes
    public static int getScanAndAddToContainer(@NonNull String returnLabel) {
        return getResourceForLabel(scanAndAddToContainerImgMap, returnLabel);
    }

    @DrawableRes
    public static int getReturnLabelForContainer(@NonNull String returnLabel) {
        return getResourceForLabel(containerLabelImgMap, returnLabel);
    }

    @DrawableRes
    private static int getResourceForLabel(@NonNull Map<ContainerLabelIdentifier, Integer> resourceMap,
            @NonNull String returnLabel) {
        return resourceMap.get(getIdentifierCharacterForReturnLabel(returnLabel));
    }

    /**
     * Only the final character counts: "RTN-0042c" and "xC" both resolve to RETURNS_C, whatever
     * comes before it.
     */
    @NonNull
    private static ContainerLabelIdentifier getIdentifierCharacterForReturnLabel(@NonNull String returnLabel) {

        // An empty label has no last character, so it becomes the char 0, which matches no case
        // and reaches the default branch.
        char labelIdentifier = StringUtils.isEmpty(returnLabel) ?
                0 :
                returnLabel.charAt(returnLabel.length() - 1);
        // Upper- and lower-case letters fall through to the same identifier, so matching ignores
        // case.
        switch (labelIdentifier) {
            case 'b':
            case 'B':
                return ContainerLabelIdentifier.RETURNS_B;
            case 'c':
            case 'C':
                return ContainerLabelIdentifier.RETURNS_C;
            case 'd':
            case 'D':
                return ContainerLabelIdentifier.RETURNS_D;

            // Sharing the default branch with 'a' and 'A' means any label without a b, c or d
            // suffix, such as one ending in a digit or space, is treated as an A label instead of
            // failing.
            case 'a':
            case 'A':
            default:
                return ContainerLabelIdentifier.RETURNS_A;
        }
    }

    /**
     * Private keys for the image tables; callers only ever pass the raw label string.
     */
    private enum ContainerLabelIdentifier {
        RETURNS_A,
        RETURNS_B,
        RETURNS_C,
        RETURNS_D
    }
}
