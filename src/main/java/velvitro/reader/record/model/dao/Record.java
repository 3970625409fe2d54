/*
 * Catalog record model used by list and detail screens. It is filled from a RecordUI or a
 * RecordResponse and sent between components as a Parcelable. Besides plain getters, it derives
 * values. getTypeKey joins types, categories and suffix. getResourceKey adds the variant or a free
 * marker to the record id. getFormat and getFileFormat build BookInfoFormat objects from the type
 * key and from the attachment url. writeToParcel and the Parcel constructor handle fields in one
 * fixed order that must stay in step.
 */
package velvitro.reader.record.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import network.RecordResponse;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.record.model.network.response.RecordExperience;
import velvitro.reader_kotlin.ui.lists.models.RecordUI;

import utils.StringChecks;

public class Record implements Parcelable {
	private String recordId;
	private Boolean ready;
	private String title;
	private String description;
	private String code;
	private String thumbnail;
	private String publisher;
	private String imageUrl;
	/**
	 * Null until set; getTypes returns an empty list in its place, and its entries start the type
	 * key.
	 */
	private List<String> types = null;
	private String category;
	private String series;
	private String edition;
	private String author;
	private String translator;
	private String illustrator;
	private String summary;
	private String subject;
	private List<String> creators = null;
	private List<Object> relatedItems = null;
	private String checksum;
	private String provider;
	/**
	 * Appended after the types in getTypeKey and searched by isPhysical.
	 */
	private List<String> categories = null;
	private String classification;
	private String studyLevel;
	private String barcode;
	private List<String> languages = null;
	/**
	 * Defaults to false, but both mapping constructors overwrite it with the source's value;
	 * isFlagged reads a null as false.
	 */
	private Boolean flagged = false;
	private Boolean premium;
	private Integer pageCount;
	private Integer size;
	/**
	 * Primitive, so a missing value is false.
	 */
	private boolean deleted;
	private AttachedResource attachedResource;
	/**
	 * These counters start at 0 only through the no-argument and id constructors; the
	 * RecordResponse constructor replaces them with the response's values, which may be null.
	 */
	private Integer views = 0;
	private Integer loans = 0;
	private Integer holds = 0;
	private Integer downloads = 0;
	private Integer reservations = 0;
	/**
	 * Neither mapping constructor sets the rating, so it stays 0 unless it comes from a parcel.
	 */
	private float rating;
	private String shortTitle;
	private String location;
	private String branch;
	private String collection;
	/**
	 * Appended to the type key with no separator in front.
	 */
	private String suffix;
    private List<RecordExperience> experiences;
    private List<String> keywords;
    private List<String> genres;
    private boolean interactive;
    private boolean drmProtected;
    /**
     * When non-empty, getResourceKey uses it in place of the free marker.
     */
    private String variant;

    private Boolean available;
    /**
     * Any value that StringChecks.isValid accepts makes the record licensed.
     */
    private String accessMode;

    private Boolean online;


    /**
     * Cache for getFormat: built from the type key on first use unless setFormat has already set
     * it. It is not written to a parcel.
     */
    private BookInfoFormat format;

    // the record detail's own data (the library's record request)
    private String editionId;
    private boolean externalCatalog;
    private Integer totalCopies;
    private Integer availableCopies;
    private Integer waitDays;
    private String audience;
    private String publicationDate;
    private String language;
    private String isbn;
    private String supportType;
    private List<String> narrators;
    private boolean freeAccess;
    private String viewerUrl;
    private boolean holdable;
    private String subtitle;
    private boolean preview;
    private boolean sampleAvailable;
    private List<String> issues;
    private String formatCode;
    private String secondaryFormatCode;
    private List<String> subjects;

    public Record() {
    }
	
    /**
     * Copies the list-item model field by field. Fields it does not copy keep their defaults: the
     * counters stay 0, and attachedResource stays null, so hasAttachment returns false.
     * Experiences, relatedItems, variant and the detail fields stay unset.
     */
    public Record(RecordUI record) {
        this.code = record.getCode();
        this.recordId = record.getRecordId();
        this.ready = record.getReady();
        this.title = record.getTitle();
        this.description = record.getDescription();
        this.code = record.getCode();
        this.thumbnail = record.getThumbnail();
        this.publisher = record.getPublisher();
        this.imageUrl = record.getImageUrl();
        this.types = record.getTypes();
        this.category = record.getCategory();
        this.series = record.getSeries();
        this.edition = record.getEdition();
        this.author = record.getAuthor();
        this.translator = record.getTranslator();
        this.illustrator = record.getIllustrator();
        this.summary = record.getSummary();
        this.subject = record.getSubject();
        this.creators = record.getCreators();
        this.checksum = record.getChecksum();
        this.provider = record.getProvider();
        this.categories = record.getCategories();
        this.classification = record.getClassification();
        this.studyLevel = record.getStudyLevel();
        this.languages = record.getLanguages();
        this.flagged = record.getFlagged();
        this.premium = record.getPremium();
        this.pageCount = record.getPageCount();
        this.size = record.getSize();
        this.online = record.getOnline();
        // A null deleted flag becomes false, since the field is a primitive boolean.
        this.deleted = Boolean.TRUE.equals(record.getDeleted());
        this.barcode = record.getBarcode();
        this.accessMode = record.getAccessMode();
        this.shortTitle = record.getShortTitle();
        this.branch = record.getBranch();
        this.location = record.getLocation();
        this.collection = record.getCollection();
        this.suffix = record.getSuffix();
        this.keywords = record.getKeywords();
        this.genres = record.getGenres();
    }

    public Record(String recordId) {
		this.recordId = recordId;
	}
    /**
     * Copies the full network response, including the detail fields, the counters and
     * availability.
     */
    public Record(RecordResponse record) {
        this.code = record.getCode();
        this.recordId = record.getRecordId();
        this.ready = record.getReady();
        this.title = record.getTitle();
        this.description = record.getDescription();
        this.code = record.getCode();
        this.thumbnail = record.getThumbnail();
        this.publisher = record.getPublisher();
        this.imageUrl = record.getImageUrl();
        this.types = record.getTypes();
        this.category = record.getCategory();
        this.series = record.getSeries();
        this.edition = record.getEdition();
        this.author = record.getAuthor();
        this.translator = record.getTranslator();
        this.illustrator = record.getIllustrator();
        this.summary = record.getSummary();
        this.subject = record.getSubject();
        this.creators = record.getCreators();
        this.relatedItems = record.getRelatedItems();
        this.checksum = record.getChecksum();
		this.provider = record.getProvider();
        this.categories = record.getCategories();
        this.classification = record.getClassification();
        this.studyLevel = record.getStudyLevel();
        this.languages = record.getLanguages();
        this.flagged = record.getFlagged();
        this.premium = record.getPremium();
        this.pageCount = record.getPageCount();
        this.size = record.getSize();
        this.online = record.getOnline();
        this.deleted = record.getDeleted();
        // The AttachedResource constructor accepts a null response, so this field is always set
        // here, with an empty name and url when the response has none.
        this.attachedResource = new AttachedResource(record.getAttachedResource());
        this.barcode = record.getBarcode();
        this.accessMode = record.getAccessMode();
        this.shortTitle = record.getShortTitle();
        this.branch = record.getBranch();
        this.location = record.getLocation();
        this.collection = record.getCollection();
        this.suffix = record.getSuffix();
        this.experiences = record.getExperiences();
        this.keywords = record.getKeywords();
        this.genres = record.getGenres();
        this.interactive = record.getInteractive();
        this.drmProtected = record.getDrmProtected();
        this.variant = record.getVariant();
        this.editionId = record.getEditionId();
        this.externalCatalog = record.isExternalCatalog();
        this.totalCopies = record.getTotalCopies();
        this.availableCopies = record.getAvailableCopies();
        this.waitDays = record.getWaitDays();
        this.audience = record.getAudience();
        this.publicationDate = record.getPublicationDate();
        this.language = record.getLanguage();
        this.isbn = record.getIsbn();
        this.supportType = record.getSupportType();
        this.narrators = record.getNarrators();
        this.freeAccess = record.isFreeAccess();
        this.viewerUrl = record.getViewerUrl();
        this.holdable = record.isHoldable();
        this.subtitle = record.getSubtitle();
        this.preview = record.hasPreview();
        this.sampleAvailable = record.isSampleAvailable();
        this.issues = record.getIssues();
        this.formatCode = record.getFormatCode();
        this.secondaryFormatCode = record.getSecondaryFormatCode();
        this.subjects = record.getSubjects();
        this.views = record.getViews();
        this.loans = record.getLoans();
        this.holds = record.getHolds();
        this.reservations = record.getReservations();
        this.downloads = record.getDownloads();
        this.available = record.getAvailable();
    }

	public String getRecordId() {
		return recordId;
	}
	
	public String getCode() {
		return code;
	}
	
	public AttachedResource getAttachedResource() {
		return attachedResource;
	}
	
	public String getThumbnail() {
		return thumbnail;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public List<String> getCreators() {
		// A null list gives a new empty list on each call, so adding to it changes nothing in the
		// record. getCategories, getTypes, getLanguages, getNarrators and getSubjects behave the
		// same way.
		return creators == null ? new ArrayList<>() : creators;
	}

    public void setRecordId(String idRecord) {
        this.recordId = idRecord;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public void setLoans(Integer loans) {
        this.loans = loans;
    }

    public void setHolds(Integer holds) {
        this.holds = holds;
    }

    public void setDownloads(Integer downloads) {
        this.downloads = downloads;
    }

    public void setReservations(Integer reservations) {
        this.reservations = reservations;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    /**
     * Replaces the value getFormat would otherwise build and cache; getResourceKey reads this
     * field directly.
     */
    public void setFormat(BookInfoFormat format) {
        this.format = format;
    }

    public List<RecordExperience> getExperiences() {
        return experiences;
	}
	
	public String getPublisher() {
		return publisher;
	}
	
	public String getAuthor() {
		return author;
	}
	
	public String getTranslator() {
		return translator;
	}

	public String getSummary() {
		return summary;
	}
	
	public Integer getPageCount() {
		return pageCount;
	}
	
	public String getSubject() {
		return subject;
	}
	
	public Integer getSize() {
		return size;
	}
	
	/**
	 * True only when an attachment exists with both a non-empty url and a non-empty name. A record
	 * from the RecordUI constructor has no attachment and gets false.
	 */
	public boolean hasAttachment() {
	    return getAttachedResource() != null && getAttachedResource().getUrl() != null && !getAttachedResource().getUrl().isEmpty()
                && getAttachedResource().getName() != null && !getAttachedResource().getName().isEmpty();
	}

    public BookInfoFormat getFileFormat() {

	    // With no attachment the format is built from an empty string; a new object is returned on
	    // every call.
	    String url = getAttachedResource() != null && getAttachedResource().getUrl() != null ? getAttachedResource().getUrl() : "";

        // keeps the extension part of the attachment url
        url = url.contains(".") ? url.substring(url.indexOf(".")) : url;

	    // The cut starts at the first dot, so "book.epub" gives ".epub", and a url with no dot is
	    // passed whole.
	    return new BookInfoFormat(
	        url
        );
    }

    /**
     * Built lazily from getTypeKey and then cached, so later changes to types, categories or
     * suffix leave it as it was. setFormat replaces the cached value.
     */
    public BookInfoFormat getFormat() {
	    if(format == null) {
            format = new BookInfoFormat(
                    getTypeKey()
            );
        }
        return format;
    }

    public String getCategory() {
		return category;
	}
	
	public List<String> getCategories() {
		return categories == null ? new ArrayList<>() : categories;
	}
	
	public List<String> getTypes() {
		return types == null ? new ArrayList<>() : types;
	}
	
	public List<String> getLanguages() {
		return languages == null ? new ArrayList<>() : languages;
	}
	
	public String getBarcode() {
		return barcode;
	}
	
	public String getClassification() {
		return classification;
	}
	
	/**
	 * A null flag reads as false.
	 */
	public Boolean isFlagged() {
		return flagged == null ? false : flagged;
    }

    public String getShortTitle() {
        return shortTitle == null ? "" : shortTitle;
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
        // Null reads as empty, so getTypeKey can append it without a check.
        return suffix == null ? "" : suffix;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getGenres() {
        return genres;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isDrmProtected() {
        return drmProtected;
    }

    public Integer getViews() {
        return views;
    }

    public Integer getLoans() {
        return loans;
    }

    public Integer getDownloads() {
        return downloads;
    }

    public Integer getReservations() {
        return reservations;
    }

    public String getVariant() {
        return variant;
    }

    public Boolean getAvailable() {
        return available;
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
        return narrators == null ? new ArrayList<>() : narrators;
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

    public boolean hasPreview() {
        return preview;
    }

    public boolean isSampleAvailable() {
        return sampleAvailable;
    }

    /** The issue dates (yyyyMMdd) of a magazine; the list itself, so sorting it orders the record's issues. */
    public List<String> getIssues() {
        // Unlike the other list getters, this one stores the new list, so items added to the
        // result stay in the record.
        if (issues == null) {
            issues = new ArrayList<>();
        }
        return issues;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public String getSecondaryFormatCode() {
        return secondaryFormatCode;
    }

    public List<String> getSubjects() {
        return subjects == null ? new ArrayList<>() : subjects;
    }

    public Integer getHolds() {
        return holds;
    }

    public String getEdition() {
        return edition;
    }
	
	public String getSeries() {
		return series;
	}

    /**
     * The variant comes first: id "42" with variant "B" gives "42_B". Otherwise "_FREE" is added
     * when the cached format is free or the type key contains "FREE" anywhere. For example, types
     * ["EBOOK"] with categories ["FREE"] give the type key "EBOOK_FREE" and the result "42_FREE".
     * Else the bare id is returned.
     */
    public String getResourceKey() {
        if (variant != null && !variant.isEmpty()) {
            return getRecordId() + "_" + variant;
        }
        // && binds tighter than ||. The format field is read directly, so a format that getFormat
        // has not yet built is skipped, and only the type key decides.
        if (format != null && format.isFree() || getTypeKey().contains("FREE")) {
            return getRecordId() + "_FREE";
        }
        return getRecordId();
    }

    // types and categories joined with "_", followed by the suffix
    public String getTypeKey() {

        // Example: types ["A","B"], categories ["C"] and suffix "X" give "A_B_CX". With no types
        // or categories the key is just the suffix, and with nothing at all it is empty.
        String key = "";

        for(String type: getTypes()) {
            // No separator is added while the key is still empty, so nothing is put in front of
            // the first entry.
            key = key.concat((key.isEmpty() ? "" : "_")).concat(type);
        }

        for(String category: getCategories()) {
            key = key.concat((key.isEmpty() ? "" : "_")).concat(category);
        }

        key = key.concat(getSuffix());

        return key;
    }

    /**
     * An exact, case-sensitive match on a category; the types are not checked.
     */
    public boolean isPhysical() {
        for (String category : getCategories()) {
            if (category.equals("TIPO_FISICO")) return true;
        }
        return false;
    }

    /**
     * Only the first type is checked, ignoring case; an empty type list counts as unknown.
     */
    public boolean hasKnownType() {
        return !getTypes().isEmpty() && !getTypes().get(0).equalsIgnoreCase("UNKNOWN");
    }

    /**
     * Licensed when accessMode passes StringChecks.isValid, or for any physical record whatever
     * its access mode.
     */
    public boolean isLicensed() {
        return (accessMode != null && StringChecks.isValid(accessMode)) || isPhysical();
    }

    public boolean isDownloadable() {
        // getFileFormat always returns an object, so the answer comes from the extension of the
        // attachment url.
        return getFileFormat() != null ? getFileFormat().isDownloadable() : getFormat().isDownloadable();
    }

    /**
     * A null online flag counts as offline.
     */
    public Boolean isOnline() {
        return online != null && online;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recordId);
        dest.writeValue(this.ready);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.code);
        dest.writeString(this.thumbnail);
        dest.writeString(this.publisher);
        dest.writeString(this.imageUrl);
        dest.writeStringList(this.types);
        dest.writeString(this.category);
        dest.writeString(this.series);
        dest.writeString(this.edition);
        dest.writeString(this.author);
        dest.writeString(this.translator);
        dest.writeString(this.illustrator);
        dest.writeString(this.summary);
        dest.writeString(this.subject);
        dest.writeStringList(this.creators);
        dest.writeList(this.relatedItems);
        dest.writeString(this.checksum);
        dest.writeString(this.provider);
        dest.writeStringList(this.categories);
        dest.writeString(this.classification);
        dest.writeString(this.studyLevel);
        dest.writeString(this.barcode);
        dest.writeList(this.languages);
        dest.writeValue(this.flagged);
        dest.writeValue(this.premium);
        dest.writeValue(this.pageCount);
        dest.writeValue(this.size);
        dest.writeValue(this.online);
        dest.writeValue(this.deleted);
        dest.writeParcelable(this.attachedResource, flags);
        dest.writeValue(this.views);
        dest.writeValue(this.loans);
        dest.writeValue(this.holds);
        dest.writeValue(this.downloads);
        dest.writeValue(this.reservations);
        dest.writeFloat(this.rating);
        dest.writeString(this.shortTitle);
        dest.writeString(this.branch);
        dest.writeString(this.location);
        dest.writeString(this.collection);
        dest.writeString(this.suffix);
        dest.writeList(this.experiences);
        dest.writeList(this.keywords);
        dest.writeList(this.genres);
        dest.writeValue(this.interactive);
        dest.writeValue(this.drmProtected);
        dest.writeString(this.variant);
        dest.writeString(this.editionId);
        // Written as one byte: 1 for true and 0 for false. The reader takes any non-zero byte as
        // true.
        dest.writeByte(this.externalCatalog ? (byte) 1 : (byte) 0);
        dest.writeValue(this.totalCopies);
        dest.writeValue(this.availableCopies);
        dest.writeValue(this.waitDays);
        dest.writeString(this.audience);
        dest.writeString(this.publicationDate);
        dest.writeString(this.language);
        dest.writeString(this.isbn);
        dest.writeString(this.supportType);
        dest.writeStringList(this.narrators);
        dest.writeByte(this.freeAccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.viewerUrl);
        dest.writeByte(this.holdable ? (byte) 1 : (byte) 0);
        dest.writeString(this.subtitle);
        dest.writeByte(this.preview ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sampleAvailable ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.issues);
        dest.writeString(this.formatCode);
        dest.writeString(this.secondaryFormatCode);
        dest.writeStringList(this.subjects);
    }

    /**
     * Each value must be read with the matching method and in the same order writeToParcel used;
     * one step out of line shifts every later field.
     */
    protected Record(Parcel in) {
        this.recordId = in.readString();
        this.ready = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.code = in.readString();
        this.thumbnail = in.readString();
        this.publisher = in.readString();
        this.imageUrl = in.readString();
        // createStringArrayList returns null for a list written as null, so types can stay null,
        // and getTypes still turns that into an empty list.
        this.types = in.createStringArrayList();
        this.category = in.readString();
        this.series = in.readString();
        this.edition = in.readString();
        this.author = in.readString();
        this.translator = in.readString();
        this.illustrator = in.readString();
        this.summary = in.readString();
        this.subject = in.readString();
        this.creators = in.createStringArrayList();
        // Lists read with readList are created empty first, so these fields are non-null after
        // reading.
        this.relatedItems = new ArrayList<Object>();
        in.readList(this.relatedItems, Object.class.getClassLoader());
        this.checksum = in.readString();
        this.provider = in.readString();
        this.categories = in.createStringArrayList();
        this.classification = in.readString();
        this.studyLevel = in.readString();
        this.barcode = in.readString();
        this.languages = new ArrayList<String>();
        in.readList(this.languages, Object.class.getClassLoader());
        this.flagged = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.premium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.online = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The primitive cast needs a value that is present, and writeToParcel always writes this
        // flag as a boxed boolean.
        this.deleted = (boolean) in.readValue(Boolean.class.getClassLoader());
        this.attachedResource = in.readParcelable(RecordResponse.AttachedResourceResponse.class.getClassLoader());
        this.views = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loans = (Integer) in.readValue(Integer.class.getClassLoader());
        this.holds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.downloads = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reservations = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rating = in.readFloat();
        this.shortTitle = in.readString();
        this.branch = in.readString();
        this.location = in.readString();
        this.collection = in.readString();
        this.suffix = in.readString();
        this.experiences = new ArrayList<>();
        in.readList(this.experiences, RecordExperience.class.getClassLoader());
        this.keywords = new ArrayList<>();
        in.readList(this.keywords, Object.class.getClassLoader());
        this.genres = new ArrayList<>();
        in.readList(this.genres, Object.class.getClassLoader());
        this.interactive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.drmProtected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.variant = in.readString();
        this.editionId = in.readString();
        this.externalCatalog = in.readByte() != 0;
        this.totalCopies = (Integer) in.readValue(Integer.class.getClassLoader());
        this.availableCopies = (Integer) in.readValue(Integer.class.getClassLoader());
        this.waitDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audience = in.readString();
        this.publicationDate = in.readString();
        this.language = in.readString();
        this.isbn = in.readString();
        this.supportType = in.readString();
        this.narrators = in.createStringArrayList();
        this.freeAccess = in.readByte() != 0;
        this.viewerUrl = in.readString();
        this.holdable = in.readByte() != 0;
        this.subtitle = in.readString();
        this.preview = in.readByte() != 0;
        this.sampleAvailable = in.readByte() != 0;
        this.issues = in.createStringArrayList();
        this.formatCode = in.readString();
        this.secondaryFormatCode = in.readString();
        this.subjects = in.createStringArrayList();
    }

    /**
     * Android uses this to rebuild records, and arrays of records, from a parcel through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Record> CREATOR = new Parcelable.Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel source) {
            return new Record(source);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
}
