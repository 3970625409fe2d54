package network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import velvitro.reader.record.model.network.response.RecordExperience;

/**
 * A catalogue record as the library server sends it; Record is built from it.
 */
public class RecordResponse {

    @SerializedName("recordId")
    private String recordId;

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

    @SerializedName("pageCount")
    private Integer pageCount;

    @SerializedName("size")
    private Integer size;

    @SerializedName("online")
    private Boolean online;

    @SerializedName("deleted")
    private Boolean deleted;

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

    @SerializedName("experiences")
    private List<RecordExperience> experiences;

    @SerializedName("keywords")
    private List<String> keywords;

    @SerializedName("genres")
    private List<String> genres;

    @SerializedName("interactive")
    private boolean interactive;

    @SerializedName("drmProtected")
    private boolean drmProtected;

    @SerializedName("variant")
    private String variant;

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

    /** A file attached to the record: its name and where to fetch it. */
    public static class AttachedResourceResponse {

        @SerializedName("name")
        private String name;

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
