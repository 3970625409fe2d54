/*
 * Gson fills the fields of RecordResponse and its two nested classes from the record JSON, and
 * every getter only returns a field, with no conversion or defaulting. Where a field's Java name
 * differs from its JSON key (publishDate, free, format, specialFormat, holdsCount), the key in the
 * annotation is what the server must send. Boxed Boolean and Integer fields stay null when a key
 * is absent while primitive booleans fall back to false, so callers must null-check boxed getters
 * before unboxing them. ParentRecordResponse and AttachedResourceResponse hold the nested parent
 * reference and attached file.
 */
package network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import commentdata.CommentItem;
import velvitro.reader.record.model.network.response.RecordExperience;
import velvitro.reader.record.model.network.response.RecordRate;

/**
 * A catalogue record as the library server sends it (the record request); Record is built from it,
 * and the record screen merges its counts and availability into the record it shows.
 */
public class RecordResponse {

    /**
     * Gson sets each private field by reflection from the JSON key in its annotation, so no
     * setters or constructor are needed; the annotation, not the Java name, is what must match the
     * server.
     */
    @SerializedName("recordId")
    private String recordId;

    /**
     * Boxed Boolean: null when the key is absent, so code that unboxes getReady() into a boolean
     * throws NullPointerException on such a record.
     */
    @SerializedName("ready")
    private Boolean ready;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("code")
    private String code;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Lists stay null, not empty, when their key is missing; iterating getTypes() or any other
     * list getter needs a null check first.
     */
    @SerializedName("types")
    private List<String> types;

    @SerializedName("category")
    private String category;

    @SerializedName("series")
    private String series;

    @SerializedName("edition")
    private String edition;

    @SerializedName("author")
    private String author;

    @SerializedName("translator")
    private String translator;

    @SerializedName("illustrator")
    private String illustrator;

    @SerializedName("summary")
    private String summary;

    @SerializedName("subject")
    private String subject;

    @SerializedName("creators")
    private List<String> creators;

    /**
     * With Object as element type, Gson builds generic values per element: objects become maps,
     * arrays become lists, numbers become doubles and text becomes strings.
     */
    @SerializedName("relatedItems")
    private List<Object> relatedItems;

    @SerializedName("checksum")
    private String checksum;

    @SerializedName("provider")
    private String provider;

    @SerializedName("categories")
    private List<String> categories;

    @SerializedName("classification")
    private String classification;

    @SerializedName("studyLevel")
    private String studyLevel;

    @SerializedName("languages")
    private List<String> languages;

    @SerializedName("flagged")
    private Boolean flagged;

    @SerializedName("premium")
    private Boolean premium;

    /**
     * Integer rather than int, so an absent page count reads as null and can be told apart from 0.
     */
    @SerializedName("pageCount")
    private Integer pageCount;

    @SerializedName("size")
    private Integer size;

    @SerializedName("online")
    private Boolean online;

    @SerializedName("deleted")
    private Boolean deleted;

    /**
     * Nested object parsed into AttachedResourceResponse below; null when the record has none.
     */
    @SerializedName("attachedResource")
    private AttachedResourceResponse attachedResource;

    @SerializedName("barcode")
    private String barcode;

    @SerializedName("accessMode")
    private String accessMode;

    @SerializedName("shortTitle")
    private String shortTitle;

    @SerializedName("branch")
    private String branch;

    @SerializedName("location")
    private String location;

    @SerializedName("collection")
    private String collection;

    @SerializedName("suffix")
    private String suffix;

    /**
     * Gson builds each element as a RecordExperience; a missing key leaves the list null.
     */
    @SerializedName("experiences")
    private List<RecordExperience> experiences;

    @SerializedName("keywords")
    private List<String> keywords;

    @SerializedName("genres")
    private List<String> genres;

    /**
     * Primitive boolean: an absent key leaves false, so a missing flag and an explicit false look
     * the same; the same holds for drmProtected, externalCatalog, freeAccess, holdable, preview,
     * sampleAvailable, hasParentRecord and unlimitedUse.
     */
    @SerializedName("interactive")
    private boolean interactive;

    @SerializedName("drmProtected")
    private boolean drmProtected;

    @SerializedName("variant")
    private String variant;

    @SerializedName("editionId")
    private String editionId;

    @SerializedName("externalCatalog")
    private boolean externalCatalog;

    /**
     * Copy counts are Integer, so totalCopies, availableCopies and waitDays can each be null,
     * whereas AnnotationRaw's copy counts default to 0.
     */
    @SerializedName("totalCopies")
    private Integer totalCopies;

    @SerializedName("availableCopies")
    private Integer availableCopies;

    @SerializedName("waitDays")
    private Integer waitDays;

    @SerializedName("audience")
    private String audience;

    /**
     * The key publishDate differs from the field name; renaming the field is harmless, but
     * changing the key breaks parsing of the date, which stays a raw string.
     */
    @SerializedName("publishDate")
    private String publicationDate;

    @SerializedName("language")
    private String language;

    @SerializedName("isbn")
    private String isbn;

    @SerializedName("supportType")
    private String supportType;

    @SerializedName("narrators")
    private List<String> narrators;

    /**
     * Sent under the key free; isFreeAccess reads it.
     */
    @SerializedName("free")
    private boolean freeAccess;

    @SerializedName("viewerUrl")
    private String viewerUrl;

    @SerializedName("holdable")
    private boolean holdable;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("preview")
    private boolean preview;

    @SerializedName("sampleAvailable")
    private boolean sampleAvailable;

    @SerializedName("issues")
    private List<String> issues;

    /**
     * format and specialFormat arrive as raw code strings; the getters return them unchanged, with
     * no mapping to a format type.
     */
    @SerializedName("format")
    private String formatCode;

    @SerializedName("specialFormat")
    private String secondaryFormatCode;

    @SerializedName("subjects")
    private List<String> subjects;

    /**
     * The usage counters views, loans, holds, reservations and downloads are all Integer and null
     * when absent, so summing or comparing them needs a null check first.
     */
    @SerializedName("views")
    private Integer views;

    @SerializedName("loans")
    private Integer loans;

    /**
     * Key holdsCount, the same key AnnotationRaw reads into its holdsCount; here it is boxed and
     * may be null.
     */
    @SerializedName("holdsCount")
    private Integer holds;

    @SerializedName("reservations")
    private Integer reservations;

    @SerializedName("downloads")
    private Integer downloads;

    /**
     * Boxed, unlike AnnotationRaw.available, so three states are possible: true, false, or null
     * when absent.
     */
    @SerializedName("available")
    private Boolean available;

    /**
     * Set from its own key, independently of parentRecord; neither is derived from the other here.
     */
    @SerializedName("hasParentRecord")
    private boolean hasParentRecord;

    @SerializedName("parentRecord")
    private ParentRecordResponse parentRecord;

    @SerializedName("unlimitedUse")
    private boolean unlimitedUse;

    /**
     * Boxed, unlike unlimitedUse, so a missing value is null rather than false.
     */
    @SerializedName("simultaneousUse")
    private Boolean simultaneousUse;

    /** The record's ratings: the average, the count per star and each member's vote. */
    @SerializedName("ratings")
    private RecordRate ratings;

    /** The members' reviews of the record. */
    @SerializedName("comments")
    private List<CommentItem> comments;

    public String getRecordId() {
        return recordId;
    }

    public Boolean getReady() {
        return ready;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getCategory() {
        return category;
    }

    public String getSeries() {
        return series;
    }

    public String getEdition() {
        return edition;
    }

    public String getAuthor() {
        return author;
    }

    public String getTranslator() {
        return translator;
    }

    public String getIllustrator() {
        return illustrator;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubject() {
        return subject;
    }

    public List<String> getCreators() {
        return creators;
    }

    /**
     * Each element is one of Gson's generic values; callers must check its runtime type before
     * casting.
     */
    public List<Object> getRelatedItems() {
        return relatedItems;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getProvider() {
        return provider;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getClassification() {
        return classification;
    }

    public String getStudyLevel() {
        return studyLevel;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public Boolean getPremium() {
        return premium;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public Integer getSize() {
        return size;
    }

    public Boolean getOnline() {
        return online;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public AttachedResourceResponse getAttachedResource() {
        return attachedResource;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getAccessMode() {
        return accessMode;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getBranch() {
        return branch;
    }

    public String getLocation() {
        return location;
    }

    public String getCollection() {
        return collection;
    }

    public String getSuffix() {
        return suffix;
    }

    public List<RecordExperience> getExperiences() {
        return experiences;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getGenres() {
        return genres;
    }

    public boolean getInteractive() {
        return interactive;
    }

    public boolean getDrmProtected() {
        return drmProtected;
    }

    public String getVariant() {
        return variant;
    }

    public String getEditionId() {
        return editionId;
    }

    public boolean isExternalCatalog() {
        return externalCatalog;
    }

    public Integer getTotalCopies() {
        return totalCopies;
    }

    public Integer getAvailableCopies() {
        return availableCopies;
    }

    public Integer getWaitDays() {
        return waitDays;
    }

    public String getAudience() {
        return audience;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getLanguage() {
        return language;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getSupportType() {
        return supportType;
    }

    public List<String> getNarrators() {
        return narrators;
    }

    public boolean isFreeAccess() {
        return freeAccess;
    }

    public String getViewerUrl() {
        return viewerUrl;
    }

    public boolean isHoldable() {
        return holdable;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Reads the preview field; sampleAvailable is a separate flag with its own getter.
     */
    public boolean hasPreview() {
        return preview;
    }

    public boolean isSampleAvailable() {
        return sampleAvailable;
    }

    public List<String> getIssues() {
        return issues;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public String getSecondaryFormatCode() {
        return secondaryFormatCode;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public Integer getViews() {
        return views;
    }

    public Integer getLoans() {
        return loans;
    }

    public Integer getHolds() {
        return holds;
    }

    public Integer getReservations() {
        return reservations;
    }

    public Integer getDownloads() {
        return downloads;
    }

    /**
     * May return null; Boolean.TRUE.equals(getAvailable()) tests it without risking an unboxing
     * NullPointerException.
     */
    public Boolean getAvailable() {
        return available;
    }

    public boolean hasParentRecord() {
        return hasParentRecord;
    }

    /**
     * Null when the key is absent, whatever hasParentRecord() says, so callers check the object
     * itself before calling getId().
     */
    public ParentRecordResponse getParentRecord() {
        return parentRecord;
    }

    public boolean isUnlimitedUse() {
        return unlimitedUse;
    }

    public Boolean getSimultaneousUse() {
        return simultaneousUse;
    }

    public RecordRate getRatings() {
        return ratings;
    }

    /**
     * The reviews as parsed CommentItem objects, null when the record sends no comments key.
     */
    public List<CommentItem> getComments() {
        return comments;
    }

    /** The record this one belongs to (an issue's magazine, an RSS item's feed). */
    public static class ParentRecordResponse {

        /**
         * The parent's id as a string; stays null if the parent object lacks the key.
         */
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }
    }

    /** A file attached to the record: its name and where to fetch it. */
    public static class AttachedResourceResponse {

        @SerializedName("name")
        private String name;

        /**
         * The file's address as the server sends it, unparsed; nothing here checks that it is a
         * valid URL.
         */
        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
