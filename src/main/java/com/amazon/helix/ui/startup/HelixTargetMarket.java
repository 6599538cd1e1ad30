package com.amazon.helix.ui.startup;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * Class that represents a target market of a Helix application.
 */
public class HelixTargetMarket {
    private static final int COUNTRY_ICON_INDEX = 0;
    private static final int COUNTRY_CODE_INDEX = 1;
    private static final int COUNTRY_NAME_INDEX = 2;

    @DrawableRes
    private final int countryIcon;
    private final String countryCode;
    private final String countryName;

    public HelixTargetMarket(int countryIcon, String countryCode, String countryName) {
        this.countryIcon = countryIcon;
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public int getCountryIcon() {
        return countryIcon;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Initializes a {@link HelixTargetMarket} object with resources in an array resource.
     *
     * @param context a Context to provide access to {@link Resources}.
     * @param resId   an integer for the {@link TypedArray} resource, which is an array of resources.
     * The array must have at least three elements, the first element refers to a drawable used as the
     * icon of the target market, the second location refers to a string that is the country code of the
     * marketplace, and the third element refers to a string that is the name of the market.
     */
    public HelixTargetMarket(@NonNull Context context, @ArrayRes int resId) {
        int[] ids;
        Resources resources = context.getResources();
        TypedArray ta = resources.obtainTypedArray(resId);
        int n = ta.length();
        // Fewer than three entries would make the reads of indices 0 to 2 below go out of bounds,
        // so this fails early with a clearer message.
        if (n < 3) {
            throw new RuntimeException("The resource array representing a country does not contain all " +
                    "the necessary information");
        }
        // The buffer starts at 10 and doubles when full. For example, 12 entries grow it to 20,
        // and copyOfRange then trims it to exactly 12.
        ids = new int[10];
        int length = 0;
        for (int i = 0; i < n; ++i) {
            // An entry that is not a resource reference yields 0 here, and getString below then
            // throws for that id.
            int id = ta.getResourceId(i, 0);
            if (ids.length == length) {
                ids = Arrays.copyOf(ids, length * 2);
            }
            ids[length++] = id;
        }
        int[] result = Arrays.copyOfRange(ids, 0, length);
        // Every read from the TypedArray happens before this call, because it must not be used
        // after recycle.
        ta.recycle();

        // Only the first three entries are used. Any extra entries are ignored.
        countryIcon = result[COUNTRY_ICON_INDEX];
        countryCode = resources.getString(result[COUNTRY_CODE_INDEX]);
        countryName = resources.getString(result[COUNTRY_NAME_INDEX]);
    }
}
