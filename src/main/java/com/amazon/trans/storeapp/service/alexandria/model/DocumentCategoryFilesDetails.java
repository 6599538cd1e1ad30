/*
 * Value object wrapping a single file count; equality, hashing and the text form all derive from
 * that count alone.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

/**
 * Domain Pojo class for files having DocumentCategoryFilesDetails in Alexandria Object
 */
public class DocumentCategoryFilesDetails {

    private int count;

    /**
     * Keeps equals symmetric with subclasses: both sides must accept each other, so a subclass
     * that overrides this will not compare equal to a plain instance.
     */
    protected boolean canEqual(Object o) {
        return o instanceof DocumentCategoryFilesDetails;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DocumentCategoryFilesDetails)) return false;
        DocumentCategoryFilesDetails other = (DocumentCategoryFilesDetails) o;
        if (!other.canEqual(this)) return false;
        if (this.getCount() != other.getCount()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 59 + count, e.g. count 3 gives 62. This stays consistent with equals, which
        // compares only the count.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCount();
        return result;
    }

    @Override
    public String toString() {
        return "DocumentCategoryFilesDetails(count=" + this.getCount() + ")";
    }

    public DocumentCategoryFilesDetails() {
    }

    public int getCount() {
        return count;
    }

    public DocumentCategoryFilesDetails(int count) {
        this.count = count;
    }
}
