/*
 * Sorts package items newest first by drop-off time and marks which items begin a new time group,
 * attaching "time ago" text to every item. A missing timestamp counts as the current time, both in
 * the sort and in grouping. Each item is compared with the one before it in sorted order using a
 * (unit, quantity) bucket from getRelativeDateTime plus a fifteen-minute minimum gap. One shared
 * instance is created lazily by getInstance, and of the state changes only SCANNED is applied to
 * the item.
 */
package com.amazon.helix.ui.domain;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.ui.workflow.WorkflowActivityHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.NonNull;

/**
 * Before building package list, sort list from latest to oldest,
 * then group by relative referenced time in elapsed quantity form
 */
public class CarrierDropOffBasedPackageAggregator implements PackageAggregator {
    private static volatile CarrierDropOffBasedPackageAggregator carrierDropOffBasedPackageAggregator;
    private static final long FIFTEEN_MINUTES_IN_MILLISECONDS = 15 * 60 * 1000;

    public static CarrierDropOffBasedPackageAggregator getInstance() {
        // The lock is taken on every call, so only one instance can ever be created, even with
        // concurrent first calls.
        synchronized (CarrierDropOffBasedPackageAggregator.class) {
            if (null == carrierDropOffBasedPackageAggregator) {
                carrierDropOffBasedPackageAggregator =
                        new CarrierDropOffBasedPackageAggregator();
            }
        }

        return carrierDropOffBasedPackageAggregator;
    }

    @Override
    public void groupPackages(@NonNull List<HelixPackageItem> helixPackageList) {
        if (null == helixPackageList) {
            throw new IllegalArgumentException("helixPackageList is null");
        }
        // Captured once so that all null timestamps compare equal and every age is measured from
        // the same instant.
        final long now = System.currentTimeMillis();

        Collections.sort(helixPackageList, new Comparator<HelixPackageItem>() {
            @Override
            public int compare(HelixPackageItem lhs, HelixPackageItem rhs) {
                // for null time, use the current time
                long lhsRelativeTime = lhs.getHelixPackage().getDropOffTimestamp() == null
                        ? now
                        : lhs.getHelixPackage().getDropOffTimestamp().getTime();
                long rhsRelativeTime = rhs.getHelixPackage().getDropOffTimestamp() == null
                        ? now
                        : rhs.getHelixPackage().getDropOffTimestamp().getTime();

                // Negating the ascending comparison puts later drop-offs first: for lhs 1000 and
                // rhs 2000, compareTo gives -1, which becomes 1, so rhs sorts ahead.
                return Long.valueOf(lhsRelativeTime).compareTo(Long.valueOf(rhsRelativeTime)) * -1;
            }
        });

        // A null previous bucket identifies the first item of the sorted list.
        RelativeDateTime prevItemRelativeDateTime = null;
        long prevItemDropOffTimestamp = 0;
        for (HelixPackageItem helixPackageItem : helixPackageList) {
            // for null time, use the current time
            long currentItemDropOffTimestamp = helixPackageItem.getHelixPackage().getDropOffTimestamp() == null
                    ? now
                    : helixPackageItem.getHelixPackage().getDropOffTimestamp().getTime();
            RelativeDateTime currentItemRelativeDateTime =
                    getRelativeDateTime(currentItemDropOffTimestamp, now);
            // The first item always shows its group message; later ones only when
            // far enough from the previous item and in a different relative time group.
            if (null == prevItemRelativeDateTime) {
                helixPackageItem.setDisplayGroupMessage(true);
            } else if ((prevItemDropOffTimestamp - currentItemDropOffTimestamp)
                    >= FIFTEEN_MINUTES_IN_MILLISECONDS &&
                    !prevItemRelativeDateTime.equals(currentItemRelativeDateTime)) {
                // Both conditions must hold. With now at 12:00, a previous item at 10:05 (1 hour,
                // bucket HOUR 1) and the current item at 9:50 (2 hours 10 minutes, bucket HOUR 2)
                // are 15 minutes apart and in different buckets, so the current item shows its
                // message.
                helixPackageItem.setDisplayGroupMessage(true);
            } else {
                helixPackageItem.setDisplayGroupMessage(false);
            }
            // The text is set on every item, including those whose message is hidden.
            helixPackageItem.setGroupMessage(WorkflowActivityHelper.getCarrierDropOffTimeAgoString(
                    HelixApplication.getInstance().getApplicationContext(), currentItemDropOffTimestamp));
            prevItemDropOffTimestamp = currentItemDropOffTimestamp;
            prevItemRelativeDateTime = currentItemRelativeDateTime;
        }
    }


    @Override
    public void onPackageStateChange(@NonNull HelixPackageItem helixPackageItem,
                                     @NonNull UIPackageState uiPackageState, @NonNull List<HelixPackageItem> helixPackageList) {
        if (null == helixPackageItem) {
            throw new IllegalArgumentException("helixPackageItem is null");
        }
        if (null == uiPackageState) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
        if (null == helixPackageList) {
            throw new IllegalArgumentException("helixPackageList is null");
        }

        if (UIPackageState.SCANNED != uiPackageState) {
            return;
        }
        // Only SCANNED reaches the item; every other state returns above without changing it.
        helixPackageItem.modifyPackageState(uiPackageState);
    }

    private enum RelativeDateTimeUnit {
        SECOND,
        MINUTE,
        HOUR,
        DAY,
    }

    private static RelativeDateTime getRelativeDateTime(long previousItemDropOffTimestamp, long now) {
        // Age of the timestamp relative to now; a timestamp later than now gives a negative delta
        // and falls into the first branch.
        long timeDeltaInMilliSeconds = now - previousItemDropOffTimestamp;
        long quantity;
        RelativeDateTimeUnit unit;
        long CONVERT_TO_MINUTES_CONSTANT = 60 * 1000;
        long CONVERT_TO_HOURS_CONSTANT = CONVERT_TO_MINUTES_CONSTANT * 60;
        long CONVERT_TO_DAYS_CONSTANT = CONVERT_TO_HOURS_CONSTANT * 24;

        // Every age under one minute, including a negative one, shares the MINUTE 0 bucket.
        if (timeDeltaInMilliSeconds < CONVERT_TO_MINUTES_CONSTANT) {
            quantity = 0;
            unit = RelativeDateTimeUnit.MINUTE;
        } else if (timeDeltaInMilliSeconds < CONVERT_TO_HOURS_CONSTANT) {
            quantity = timeDeltaInMilliSeconds / CONVERT_TO_MINUTES_CONSTANT;
            unit = RelativeDateTimeUnit.MINUTE;
        } else if (timeDeltaInMilliSeconds < CONVERT_TO_DAYS_CONSTANT) {
            quantity = timeDeltaInMilliSeconds / CONVERT_TO_HOURS_CONSTANT;
            unit = RelativeDateTimeUnit.HOUR;
        } else {
            // The timestamp is floored to a multiple of 24 hours in epoch milliseconds (UTC
            // midnight), and whole days are counted from there. For example, a drop-off at 22:00
            // UTC on day D with now at 23:00 on D+1 gives 47 hours, so 1 day; with now at 01:00 on
            // D+2 it gives 49 hours, so 2 days.
            quantity = (now - (previousItemDropOffTimestamp - previousItemDropOffTimestamp % CONVERT_TO_DAYS_CONSTANT))
                    / (CONVERT_TO_DAYS_CONSTANT);
            unit = RelativeDateTimeUnit.DAY;
        }

        return new RelativeDateTime(unit, quantity);
    }

    private static class RelativeDateTime {
        // unit such as minute, hour or day
        @NonNull
        RelativeDateTimeUnit unit;

        // holder for e.g., 2 hours, 3 days, etc.
        long value;

        public RelativeDateTime(@NonNull RelativeDateTimeUnit unit, long value) {
            if (null == unit) {
                throw new IllegalArgumentException("unit is null");
            }

            this.unit = unit;
            this.value = value;
        }

        @NonNull
        public RelativeDateTimeUnit getUnit() {
            return unit;
        }

        public long getValue() {
            return value;
        }

        /**
         * This overloads rather than overrides Object.equals, and it compares only the unit and
         * the quantity; the caller always passes a RelativeDateTime, so this version is the one
         * chosen.
         */
        boolean equals(RelativeDateTime otherDateTime) {
            return otherDateTime.unit == this.unit && otherDateTime.value == this.value;
        }
    }
}
