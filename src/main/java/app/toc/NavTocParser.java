package app.toc;

import java.io.InputStream;
import java.util.ArrayList;

import u00.i_2;

/**
 * Builds TOC entries from the first nav element of an XHTML navigation document.
 */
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
            // The base URI is used only to resolve relative links while parsing.
            i_2 nav = r00.a_2.a(inputStream, "UTF-8", "https://example.com").j0("nav").e(); // Isolate the TOC element

            if(nav != null)
            {
                // Parse each TocEntry in nav list
                int tocIndex = startIndex;

                for (i_2 el : nav.j0("li"))
                {
                    // Ids start at 1: the first li gets "1", the next "2", in document order.
                    tocIndex += indexStep;
                    TocEntry entry = new TocEntry();
                    entry.setId(String.valueOf(tocIndex));
                    entry.setTitle(el.B0());
                    // Rewrites parent-relative links into the xhtml/ folder, for example
                    // "../c1.xhtml" becomes "xhtml/c1.xhtml".
                    entry.setHref(el.j0("a").c("href").replace("../","xhtml/"));
                    entries.add(entry);

                    el.B0();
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
