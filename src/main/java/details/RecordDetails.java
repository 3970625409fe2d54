package details;

import java.util.HashMap;
import java.util.List;

import holds.HoldStatus;

/**
 * What a record's detail screen shows beyond the record itself: its physical copies, the
 * fascicles (issues) of a magazine and the records that descend from it.
 */
public class RecordDetails {
    private final List<PhysicalCopy> physicalCopies;
    private final List<Fascicle> magazineItems;
    private final List<DescendantItem> descendantItems;

    public RecordDetails(List<PhysicalCopy> physicalCopies, List<Fascicle> magazineItems,
                         List<DescendantItem> descendantItems) {
        this.physicalCopies = physicalCopies;
        this.magazineItems = magazineItems;
        this.descendantItems = descendantItems;
    }

    public List<PhysicalCopy> getPhysicalCopies() {
        return physicalCopies;
    }

    public List<Fascicle> getMagazineItems() {
        return magazineItems;
    }

    public List<DescendantItem> getDescendantItems() {
        return descendantItems;
    }

    /**
     * One physical copy in a library: where it is, its state for a hold, the date that goes with
     * that state, and its other details as label/value pairs.
     */
    public static class PhysicalCopy {
        private final String id;
        private final String recordId;
        private final String library;
        private final String location;
        private final HoldStatus status;
        private final String date;
        private final HashMap<String, String> items;

        public PhysicalCopy(String id, String recordId, String library, String location, HoldStatus status,
                            String date, HashMap<String, String> items) {
            this.id = id;
            this.recordId = recordId;
            this.library = library;
            this.location = location;
            this.status = status;
            this.date = date;
            this.items = items;
        }

        public String getId() {
            return id;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getLibrary() {
            return library;
        }

        public String getLocation() {
            return location;
        }

        public HoldStatus getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public HashMap<String, String> getItems() {
            return items;
        }
    }

    /**
     * One fascicle of a serial, with the level (year) it is grouped under.
     */
    public static class Fascicle {
        private final String id;
        private final String title;
        private final String level;

        public Fascicle(String id, String title, String level) {
            this.id = id;
            this.title = title;
            this.level = level;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLevel() {
            return level;
        }
    }

    /**
     * A record that descends from this one (a volume of a set, an article of an issue).
     */
    public static class DescendantItem {
        private final String id;
        private final String title;

        public DescendantItem(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
