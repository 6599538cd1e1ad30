/*
 * Two enums name the modules of an onboarding dashboard and the status each module can have. Each
 * constant carries a string that is identical to its own name, and getValue returns that string.
 * Callers can therefore compare it with stored or received text without calling name().
 */
package com.amazon.trans.storeapp.util;

public class OnboardingDashboardViews {
    public enum ModuleViewLayout {
        BASIC_INFORMATION("BASIC_INFORMATION"),
        SERVICES("SERVICES"),
        WORKING_HOURS("WORKING_HOURS"),
        TAXINTERVIEW("TAXINTERVIEW"),
        PAYMENTS("PAYMENTS"),
        DOCUMENTS("DOCUMENTS"),
        CONFIRMATION("CONFIRMATION"),
        AGREEMENT("AGREEMENT"),
        BUSINESS_VALIDATION("BUSINESS_VALIDATION"),
        BGVACCOUNT("BGVACCOUNT"),
        BACKGROUNDCHECK("BACKGROUNDCHECK");

        ModuleViewLayout(String status) {
            this.status = status;
        }

        private String status;

        /**
         * Returns the string given to the constructor, for example "TAXINTERVIEW" for
         * TAXINTERVIEW.
         */
        public String getValue() {
            return this.status;
        }
    }

    public enum LayoutStatus {
        YET_TO_START("YET_TO_START"),
        TO_START("TO_START"),
        EDITABLE("EDITABLE"),
        IN_PROGRESS("IN_PROGRESS"),
        FAILED("FAILED"),
        COMPLETED("COMPLETED");

        LayoutStatus(String status) {
            this.status = status;
        }

        private String status;

        /**
         * Returns the same text as name(), for example "IN_PROGRESS", so renaming a constant also
         * changes this value.
         */
        public String getValue() {
            return this.status;
        }
    }
}
