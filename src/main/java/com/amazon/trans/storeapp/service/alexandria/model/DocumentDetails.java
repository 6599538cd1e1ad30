/*
 * Value object describing one document: its class id, its document type, the categories it belongs
 * to, and a map of file details. The full constructor validates all four inputs. The no-argument
 * constructor plus the setters let an empty instance be filled field by field with no checks.
 * equals and hashCode compare all four fields by value and treat null as a value of its own, so
 * two instances are equal only when every field matches.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import com.amazon.trans.storeapp.util.CollectionUtils;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Map;

/**
 * Domain Pojo class for DocumentDetails in Alexandria Object
 */
public class DocumentDetails {

    private String  documentClassId;
    private DocumentType documentName;
    private List<DocumentsCategoryObject> category;
    /**
     * Keyed by Object, so any key type is accepted. Map equality depends on the keys' own equals
     * and on DocumentCategoryFilesDetails comparing counts.
     */
    private Map<Object, DocumentCategoryFilesDetails> files;

    /**
     * Paired with equals so that a subclass which overrides this cannot compare equal to a plain
     * instance in one direction only.
     */
    protected boolean canEqual(Object o) {
        return o instanceof DocumentDetails;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DocumentDetails)) return false;
        DocumentDetails other = (DocumentDetails) o;
        if (!other.canEqual(this)) return false;
        Object documentClassId = this.getDocumentClassId();
        Object otherDocumentClassId = other.getDocumentClassId();
        // Null-safe comparison: two nulls match, one null and one non-null do not, and otherwise
        // equals decides.
        if (documentClassId == null ? otherDocumentClassId != null : !documentClassId.equals(otherDocumentClassId))
            return false;
        Object documentName = this.getDocumentName();
        Object otherDocumentName = other.getDocumentName();
        if (documentName == null ? otherDocumentName != null : !documentName.equals(otherDocumentName))
            return false;
        Object category = this.getCategory();
        Object otherCategory = other.getCategory();
        // List equality is element by element and depends on order, so the same categories in a
        // different order make the instances unequal.
        if (category == null ? otherCategory != null : !category.equals(otherCategory))
            return false;
        Object files = this.getFiles();
        Object otherFiles = other.getFiles();
        if (files == null ? otherFiles != null : !files.equals(otherFiles)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 + its hash, with 43 used for a null field. For
        // example, all four fields null gives 1*59+43=102, then 6061, then 357642, then 21100921.
        int PRIME = 59;
        int result = 1;
        Object documentClassId = this.getDocumentClassId();
        result = result * PRIME + (documentClassId == null ? 43 : documentClassId.hashCode());
        Object documentName = this.getDocumentName();
        result = result * PRIME + (documentName == null ? 43 : documentName.hashCode());
        Object category = this.getCategory();
        result = result * PRIME + (category == null ? 43 : category.hashCode());
        Object files = this.getFiles();
        result = result * PRIME + (files == null ? 43 : files.hashCode());
        return result;
    }
    /**
     * Setters bypass the constructor's checks, so an instance built this way may hold null or
     * empty values.
     */
    public void setCategory(List<DocumentsCategoryObject> category) {
        this.category = category;
    }

    public void setDocumentClassId(String documentClassId) {
        this.documentClassId = documentClassId;
    }

    public void setDocumentName(DocumentType documentName) {
        this.documentName = documentName;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show
     * through here.
     */
    public void setFiles(Map<Object, DocumentCategoryFilesDetails> files) {
        this.files = files;
    }

    @Override
    public String toString() {
        return "DocumentDetails(documentClassId=" + this.getDocumentClassId() + ", documentName=" + this.getDocumentName() + ", category=" + this.getCategory() + ", files=" + this.getFiles() + ")";
    }

    public DocumentDetails() {
    }

    public String getDocumentClassId() {
        return documentClassId;
    }

    public DocumentType getDocumentName() {
        return documentName;
    }

    public List<DocumentsCategoryObject> getCategory() {
        return category;
    }

    public Map<Object, DocumentCategoryFilesDetails> getFiles() {
        return files;
    }

    /**
     * Throws IllegalArgumentException if the class id is null or empty, if files or documentName
     * is null, or if the category list is empty according to CollectionUtils.isEmpty. An empty
     * files map is accepted.
     */
    public DocumentDetails(String documentClassId, DocumentType documentName, List<DocumentsCategoryObject> category, Map<Object, DocumentCategoryFilesDetails> files) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(documentClassId),
                "DocumentClassId Cannot be Null or Empty for DocumentsCategoryServletObject");
        Preconditions.checkArgument(files!=null,
                " Files Cannot be Null for DocumentsCategoryServletObject");

        Preconditions.checkArgument(documentName!=null,
                " DocumentName Cannot be Null or Empty for DocumentsCategoryServletObject");
        Preconditions.checkArgument(!CollectionUtils.isEmpty(category),
                " CategoryList Cannot be Null or Empty for DocumentsCategoryServletObject");

        this.documentClassId = documentClassId;
        this.documentName = documentName;

        // The list and map are kept by reference, not copied.
        this.category   = category;
        this.files      = files;

    }

}
