/*
 * Reads an NCX document into a flat, document-ordered list of TocEntry objects, each with its
 * nesting depth, playOrder id, label text and content src. At first, android.sax listeners are
 * bound only to navMap's top-level navPoint. Deeper navPoint levels are bound lazily, the first
 * time parsing reaches them. Title and href are always written to the last entry added. Only
 * elements in the NCX namespace match, and any failure is swallowed, which leaves the entries
 * parsed so far.
 */
package app.toc;

import android.sax.Element;
import android.sax.RootElement;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import app.reader.storage.AppUtils;

public class NcxParser
{
    private static final String NCX_NS_URI = "http://www.daisy.org/z3986/2005/ncx/";

    private ArrayList<TocEntry> entries;
    /**
     * depth counts the navPoints currently open. nextDepth is the first nesting level whose
     * navPoint element has no listeners yet.
     */
    private int depth = 0;
    private int nextDepth = 1;

    public NcxParser(InputStream inputStream)
    {
        parse(inputStream);
    }

    private void bindNavPoint(Element navPoint)
    {
        Element navLabel = navPoint.getChild(NCX_NS_URI,"navLabel");
        Element navText = navLabel.getChild(NCX_NS_URI,"text");
        Element content = navPoint.getChild(NCX_NS_URI,"content");
        navPoint.setStartElementListener(attrs -> onNavPointStart(navPoint, attrs));
        navText.setEndTextElementListener(s -> onText(s));
        content.setStartElementListener(attrs -> onContent(attrs));
        navPoint.setEndElementListener(() -> onNavPointEnd());
    }

    private ContentHandler createContentHandler()
    {
        RootElement rootElement = new RootElement(NCX_NS_URI,"ncx");
        Element navMap = rootElement.getChild(NCX_NS_URI,"navMap");
        Element navPoint = navMap.getChild(NCX_NS_URI,"navPoint");
        bindNavPoint(navPoint);

        return rootElement.getContentHandler();
    }

    private TocEntry currentEntry()
    {
        // navLabel and content must come before a navPoint's children, because their text and src
        // go to whichever entry was added last.
        return entries.get(entries.size() - 1);
    }

    private void onNavPointStart(Element navPoint, Attributes attrs)
    {
        TocEntry entry = new TocEntry();
        entry.setDepth(depth);
        // getValue returns null when playOrder is absent, which leaves the id null.
        entry.setId(attrs.getValue("playOrder"));
        entries.add(entry);
        depth++;
        // Binds the next level the first time it is entered. The first top-level navPoint gets
        // depth 0, raises depth to 1, binds navPoint/navPoint and moves nextDepth to 2.
        if (nextDepth == depth)
        {
            Element childNavPoint = navPoint.getChild(NCX_NS_URI,"navPoint");
            bindNavPoint(childNavPoint);
            nextDepth++;
        }
    }

    private void onText(String text)
    {
        TocEntry currentEntry = currentEntry();
        currentEntry.setTitle(text);
    }

    private void onContent(Attributes attributes)
    {
        TocEntry currentEntry = currentEntry();
        currentEntry.setHref(attributes.getValue("src"));
    }

    private void onNavPointEnd()
    {
        depth--;
    }

    public ArrayList<TocEntry> getEntries() {
        return entries;
    }

    private void parse(InputStream inputStream)
    {
        entries = new ArrayList<TocEntry>();

        try
        {
                    SAXParserFactory factory = SAXParserFactory.newInstance();

                    SAXParser saxParser = factory.newSAXParser();
                    XMLReader xmlReader = saxParser.getXMLReader();

                    xmlReader.setContentHandler(createContentHandler());

                    String streamStr = AppUtils.readStreamToString(inputStream);
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(streamStr));
                    xmlReader.parse(is);
        }
        catch(Exception e){
        }
    }

}
