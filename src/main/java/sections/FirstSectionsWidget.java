package sections;

import android.text.TextUtils;

import es.velvitro.eleo.R;
import velvitro.reader.reader.selectedText.model.network.response.TocResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;

/**
 * The selected-text widget's page with the word's definition, found on the library's server in the
 * reader's language; its "go to" button opens the same look-up in the browser.
 */
public class FirstSectionsWidget extends FragmentReaderWidget {

    private String language = "";

    public static FirstSectionsWidget newInstance() {
        return new FirstSectionsWidget();
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getBaseUrl() {
        return getString(R.string.BASE_URL);
    }

    @Override
    public String getTranslateUrl() {
        return getBaseUrl() + "wiki/definition?language=" + language + "&word=";
    }

    /** Shows the sections as a page of headings and texts; none found (null) shows no results. */
    public void showSections(TocResponse toc) {
        if (toc == null || toc.getSections() == null) {
            showTranslationDelayed(null);
            return;
        }
        StringBuilder html = new StringBuilder();
        for (TocResponse.TocSection section : toc.getSections()) {
            html.append("<h3>").append(TextUtils.htmlEncode(String.valueOf(section.getLine()))).append("</h3>")
                    .append("<p>").append(TextUtils.htmlEncode(String.valueOf(section.getText()))).append("</p>");
        }
        showTranslationResult(toc.getTitle(), html.toString());
    }
}
