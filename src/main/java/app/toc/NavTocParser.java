/*
 * Flattens every li under the document's first nav element into TocEntry objects. Ids are numbered
 * from 1 in document order, and depth stays at 0. Any parsing failure is swallowed, which leaves
 * whatever entries were already collected.
 */
package app.toc;

import java.io.InputStream;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class NavTocParser
{
        private final int startIndex = 0;
        private final int indexStep = 1;

        private ArrayList<TocEntry> entries;

    public NavTocParser(InputStream inputStream)
    {
        parseNav(inputStream);
    }

    private void parseNav(InputStream inputStream)
    {
        entries = new ArrayList<TocEntry>();

        try
        {
            Element nav = Jsoup.parse(inputStream, "UTF-8", "https://example.com").select("nav").first(); // Isolate the TOC element

            if(nav != null)
            {
                // Parse each TocEntry in nav list
                int tocIndex = startIndex;

                // select also finds nested items, and text includes descendants, so a parent's
                // title also contains its children's titles.
                for (Element el : nav.select("li"))
                {
                    tocIndex += indexStep;
                    TocEntry entry = new TocEntry();
                    entry.setId(String.valueOf(tocIndex));
                    entry.setTitle(el.text());
                    // Uses the first link's href, or empty when there is none, and rewrites each
                    // "../". For example, "../ch1.xhtml" becomes "xhtml/ch1.xhtml".
                    entry.setHref(el.select("a").attr("href").replace("../","xhtml/"));
                    entries.add(entry);

                    el.text();
                }
            }

        }
        catch(Exception e){
        }

    }

    public ArrayList<TocEntry> getEntries() {
        return entries;
    }
}
