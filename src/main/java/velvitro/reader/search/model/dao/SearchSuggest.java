/*
 * Represents one search suggestion: a label, the search field it belongs to, a hint taken from a
 * record id, and an optional BookInfoFormat. The field name picks both the default icon and the
 * title string, and a format whose icon id is positive takes over the icon. The object can be
 * passed through a Parcel with all four values.
 */
package velvitro.reader.search.model.dao;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import es.velvitro.eleo.R;

import java.util.Objects;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.search.model.network.response.SearchFilterInfo;

public class SearchSuggest implements Parcelable {

    final String label;
    final String field;
    final String hint;
    private BookInfoFormat format = null;

    @DrawableRes
    private int getDefaultIconResId() {
        // Fields are compared ignoring case, and any other field falls through to the subject
        // icon; a null field throws.
        if (field.equalsIgnoreCase("fndPartTitle_ss")) {
            return R.drawable.i_title_24;
        } else if (field.equalsIgnoreCase("fndPartAuthor_ss")) {
            return R.drawable.i_user_24;
        } else if (field.equalsIgnoreCase("fndPartPublisher_ss")) {
            return R.drawable.i_publisher_24;
        } else {
            return R.drawable.i_subject_24;
        }
    }

    @DrawableRes
    public int getIconResId(Context context) {
        // The format's icon is used only when its id is above 0; otherwise the field decides the
        // icon, so a format can't leave the suggestion without an icon.
        return format != null && format.getIconResId(context) > 0 ? format.getIconResId(context) : getDefaultIconResId();
    }

    public String getField() {
        return field;
    }

    @StringRes
    public int getTitleResId() {
        if (field.equalsIgnoreCase("fndPartTitle_ss")) {
            return R.string.STRING_TITLE;
        } else if (field.equalsIgnoreCase("fndPartAuthor_ss")) {
            return R.string.STRING_AUTHOR;
        } else if (field.equalsIgnoreCase("fndPartPublisher_ss")) {
            return R.string.STRING_SEARCH_PUBLISHER;
        } else {
            return R.string.STRING_SEARCH_SUBJECT;
        }
    }

    public static final Creator<SearchSuggest> CREATOR = new Creator<SearchSuggest>() {
        @Override
        public SearchSuggest createFromParcel(Parcel in) {
            return new SearchSuggest(in);
        }

        @Override
        public SearchSuggest[] newArray(int size) {
            return new SearchSuggest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return this.label;
    }

    public String getHint() {
        return this.hint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.field);
        dest.writeString(this.hint);
        // A null format is written as null and read back as null by the Parcel constructor.
        dest.writeParcelable(this.format, 0);
    }

    private SearchSuggest(Parcel in) {
        this.label = in.readString();
        this.field = in.readString();
        this.hint = in.readString();
        // The BookInfoFormat class loader is passed so the Parcel can find that class's CREATOR.
        this.format = in.readParcelable(BookInfoFormat.class.getClassLoader());
    }

    public SearchSuggest(SearchFilterInfo filterInfo){
        this.label = filterInfo.getLabel();
        this.field = filterInfo.getFilter();
        // The hint field is filled from the filter info's record id.
        this.hint = filterInfo.getRecordId();
        // A format is built only for a non-null, non-empty string; otherwise format stays null and
        // the default icon applies.
        if(filterInfo.getFormat() != null && ! Objects.equals(filterInfo.getFormat(), "")){
            this.format = new BookInfoFormat(filterInfo.getFormat());
        }
    }
}
