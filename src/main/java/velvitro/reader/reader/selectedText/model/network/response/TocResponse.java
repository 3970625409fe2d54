/*
 * Gson-mapped table-of-contents response, holding an array of sections and a title. The title has
 * no annotation, so Gson matches it to a "title" key; it stays "" when that key is absent.
 * Sections are null when "sections" is missing.
 */
package velvitro.reader.reader.selectedText.model.network.response;

import com.google.gson.annotations.SerializedName;


public class TocResponse {

    public TocResponse() {
    }

    @SerializedName("sections")
    private TocSection[] sections;
    private String title="";

    public String getTitle() {
        return title;
    }

    public TocSection[] getSections() {
        return sections;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One table-of-contents entry mapped from five JSON keys; only line and text can be read
     * outside the class.
     */
    public static class TocSection {

        @SerializedName("toclevel")
        private String tocLevel;

        @SerializedName("line")
        private String line;

        @SerializedName("anchor")
        private String anchor;

        @SerializedName("id")
        private String id;

        @SerializedName("text")
        private String text;


        public TocSection() {
        }

        public String getLine() {
            return line;
        }

        public String getText() {
            return text;
        }
    }
}
