package velvitro.reader.reader.selectedText.model.network.response;

import kc.c_2;

/**
 * Table-of-contents reply parsed from a "sections" array.
 */
public class TocResponse {

    public TocResponse() {
    }

    @c_2("sections")
    private TocSection[] sections;
    /**
     * Not mapped from the payload; it starts as an empty string and is set only through setTitle.
     */
    private String title="";

    public String getTitle() {
        return title;
    }

    /**
     * May be null when the payload has no "sections" array.
     */
    public TocSection[] getSections() {
        return sections;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only line and text have getters; the other mapped fields are parsed but not exposed.
     */
    public static class TocSection {

        @c_2("toclevel")
        private String tocLevel;

        @c_2("line")
        private String line;

        @c_2("anchor")
        private String anchor;

        @c_2("id")
        private String id;

        @c_2("text")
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
