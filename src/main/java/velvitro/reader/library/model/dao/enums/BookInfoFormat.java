package velvitro.reader.library.model.dao.enums;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import es.velvitro.eleo.R;

/**
 * A record's format as the catalogue codes it: a type such as EPUB, PDF, EBOOK, AUDIOBOOK, AUDIO,
 * VIDEO, SCORM or EXTERNAL_URL, marked free by a "FREE_" prefix or a "_FREE" suffix, and written
 * "physical#special" (e.g. "BOOK#EBOOK") when the record also has a physical format.
 * It answers what kind of content the code stands for and which icon shows it.
 */
public class BookInfoFormat implements Parcelable {

    private static final String FREE = "FREE";
    private static final String PHYSICAL_SEPARATOR = "#";

    private final String code;

    public BookInfoFormat(String code) {
        this.code = code == null ? "" : code.trim();
    }

    protected BookInfoFormat(Parcel in) {
        this(in.readString());
    }

    public String getCode() {
        return code;
    }

    /** The physical part of a "physical#special" code, or "" when there is none. */
    private String physicalPart() {
        int index = code.indexOf(PHYSICAL_SEPARATOR);
        return index < 0 ? "" : code.substring(0, index);
    }

    /** The content type with the physical part and the free mark taken off, upper case. */
    private String type() {
        int index = code.indexOf(PHYSICAL_SEPARATOR);
        String type = (index < 0 ? code : code.substring(index + 1)).toUpperCase(Locale.ROOT);
        if (type.startsWith(FREE + "_")) {
            type = type.substring(FREE.length() + 1);
        }
        if (type.endsWith("_" + FREE)) {
            type = type.substring(0, type.length() - FREE.length() - 1);
        }
        return type;
    }

    public boolean isFree() {
        return code.toUpperCase(Locale.ROOT).contains(FREE);
    }

    public boolean isEbook() {
        String type = type();
        return type.contains("EBOOK") || type.contains("EPUB") || type.contains("PDF");
    }

    /** An ebook read as an EPUB file (not a PDF). */
    public boolean isEpubFormat() {
        String type = type();
        return (type.contains("EPUB") || type.contains("EBOOK")) && !type.contains("PDF");
    }

    public boolean isPdf() {
        return type().contains("PDF");
    }

    public boolean isAudioBook() {
        return type().contains("AUDIOBOOK");
    }

    public boolean isAudio() {
        return type().contains("AUDIO");
    }

    public boolean isVideo() {
        return type().contains("VIDEO");
    }

    /** A magazine or a newspaper: it comes out in issues, chosen by date. */
    public boolean isMagazine() {
        String type = type();
        return type.contains("MAGAZINE") || type.contains("NEWSPAPER");
    }

    public boolean isImage() {
        return type().contains("IMAGE");
    }

    public boolean isLearningContent() {
        String type = type();
        return type.contains("SCORM") || type.contains("LEARNING");
    }

    public boolean isExternalLink() {
        String type = type();
        return type.contains("EXTERNAL") || type.contains("LINK") || type.contains("URL");
    }

    /** Audio and video play as a stream; the rest is read from a file. */
    public boolean isStreamable() {
        return isAudio() || isVideo();
    }

    /** Ebooks that come with a DRM licence (an ACSM ticket) rather than as an open file. */
    public boolean isProtected() {
        String type = type();
        return type.contains("ACSM") || type.contains("DRM");
    }

    /** Read from a file kept on the device once downloaded: an EPUB or a PDF. */
    public boolean isLocal() {
        return isEbook();
    }

    public boolean isPhysical() {
        String physical = physicalPart();
        return !physical.isEmpty() || type().contains("PHYSICAL") || type().equals("BOOK");
    }

    public boolean isPhysicalFormat() {
        return isPhysical();
    }

    /** A format the app knows how to show. */
    public boolean isValid() {
        return isEbook() || isAudio() || isVideo() || isImage() || isLearningContent()
                || isExternalLink() || isPhysical();
    }

    public boolean isSupported() {
        return isValid();
    }

    /** Ebooks and audiobooks can be downloaded to the device; streams, links and copies cannot. */
    public boolean isDownloadable() {
        return (isEbook() || isAudioBook()) && !isExternalLink() && !isLearningContent();
    }

    /** Only what can be downloaded leaves a file on the device to delete. */
    public boolean isDeletable() {
        return isDownloadable();
    }

    /** Digital titles take ratings and reviews; learning experiences do not. */
    public boolean supportsRating() {
        return isValid() && !isLearningContent();
    }

    /** Paper copies and outside links: the app keeps no reading progress for them. */
    public boolean isProgressUntracked() {
        return isPhysical() || isExternalLink();
    }

    /** Formats the server reports no progress for: video, images and learning experiences. */
    public boolean isProgressUnavailable() {
        return isVideo() || isImage() || isLearningContent();
    }

    /** The drawable that shows this format, or 0 when it has none. */
    public int getIconResource(Context context) {
        if (isLearningContent()) {
            return R.drawable.i_format_education_24;
        } else if (isVideo()) {
            return R.drawable.i_format_video_24;
        } else if (isAudio()) {
            return R.drawable.i_format_audio_24;
        } else if (isEbook()) {
            return R.drawable.i_format_ebook_24;
        } else if (isImage()) {
            return R.drawable.i_format_image_24;
        }
        return 0;
    }

    public int getIconResId(Context context) {
        return getIconResource(context);
    }

    public int getIconRes(Context context) {
        return getIconResource(context);
    }

    /** The type in words, e.g. "AUDIOBOOK" gives "Audiobook" and "EXTERNAL_URL" "External url". */
    public String getDisplayName() {
        String type = type().replace('_', ' ').trim();
        if (type.isEmpty()) {
            return type;
        }
        return type.substring(0, 1) + type.substring(1).toLowerCase(Locale.ROOT);
    }

    public String getDescription() {
        return getDisplayName();
    }

    @Override
    public String toString() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
    }

    public static final Creator<BookInfoFormat> CREATOR = new Creator<BookInfoFormat>() {
        @Override
        public BookInfoFormat createFromParcel(Parcel in) {
            return new BookInfoFormat(in);
        }

        @Override
        public BookInfoFormat[] newArray(int size) {
            return new BookInfoFormat[size];
        }
    };
}
