/*
 * Holds a reading position: cfi, href, idref, index, title and a list of references into the
 * content. It is filled either through setters or from a JSON object. The JSON constructor sets
 * defaults first, so fields it could not parse keep those defaults. Reference wraps one entry of
 * the JSON "hrefs" array.
 */
package app.position;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterPosition {

    private String cfi;
    /**
     * Neither constructor sets this, so it stays 0 until setPosition is called.
     */
    private int position;
    private String href;
    private ArrayList<Reference> hrefs;
    private String idRef = "";
    private int index;
    private String title;

    public ChapterPosition() {
        this.idRef = "";
        this.href = "";
        this.cfi = "";
        this.index = 0;
        this.title = "";
        hrefs = new ArrayList<>();
    }

    public String getCfi() {
        return this.cfi;
    }

    public int getPosition() {
        return this.position;
    }

    public String getHref() {
        return this.href;
    }

    public ArrayList<Reference> getHrefs() {
        return this.hrefs;
    }

    public String getIdRef() {
        return this.idRef;
    }

    public int getIndex() {
        return this.index;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCfi(final String cfi) {
        this.cfi = cfi;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public void setHref(final String href) {
        this.href = href;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach this object. A null
     * argument makes addAll throw a NullPointerException.
     */
    public void setHrefs(final ArrayList<Reference> hrefs) {
        this.hrefs = new ArrayList<>();
        this.hrefs.addAll(hrefs);
    }

    public void setIdRef(final String idRef) {
        this.idRef = idRef;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Keys are read in the order idref, href, cfi, index, title, hrefs, and the first
     * JSONException ends parsing silently. For example, if "cfi" is missing, idRef and href keep
     * their parsed values while cfi, index, title and hrefs stay at their defaults.
     */
    public ChapterPosition(final JSONObject jsonObject) {
        this.idRef = "";
        this.href = "";
        this.cfi = "";
        this.index = 0;
        this.title = "";
        this.hrefs = new ArrayList<>();
        try {
            this.idRef = jsonObject.getString("idref");
            this.href = jsonObject.getString("href");
            this.cfi = jsonObject.getString("cfi");
            this.index = jsonObject.getInt("index");
            this.title = jsonObject.getString("title");
            final JSONArray hrefsList = jsonObject.getJSONArray("hrefs");
            for (int i = 0; i < hrefsList.length(); ++i) {
                // Entries that are not objects are skipped. An object entry that lacks
                // cfi.contentCFI, id or href throws and ends parsing, but the references added
                // before it are kept.
                final JSONObject currentObject = hrefsList.optJSONObject(i);
                if (currentObject != null) {
                    this.hrefs.add(new Reference(currentObject.getJSONObject("cfi").getString("contentCFI"), currentObject.getString("id"), currentObject.getString("href")));
                }
            }
        } catch (JSONException ex) {
        }
    }

    public static class Reference {
        private final String contentCfi;
        private final String refId;
        private final String href;

        Reference(final String contentCfi, final String refId, final String href) {
            this.contentCfi = contentCfi;
            this.refId = refId;
            this.href = href;
        }

        public String getContentCfi() {
            return this.contentCfi;
        }

        public String getHref() {
            // The literal text "null", in any case, is treated like a missing value and returned
            // as "".
            return (this.href != null && !this.href.equalsIgnoreCase("null")) ? this.href : "";
        }

        public String getRefId() {
            return (this.refId != null && !this.refId.equalsIgnoreCase("null")) ? this.refId : "";
        }
    }
}
