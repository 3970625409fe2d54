package model;

import java.util.ArrayList;
import java.util.List;

/**
 * The fascicles (issues) of a physical serial that share one year, in the order they came.
 */
public class PhysicalFascicle {
    private String year;
    private List<FascicleItem> items = new ArrayList<>();

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<FascicleItem> getItems() {
        return items;
    }

    public void setItems(List<FascicleItem> items) {
        this.items = items;
    }

    /**
     * One fascicle: the record id it opens and the number or title shown for it.
     */
    public static class FascicleItem {
        private final String id;
        private final String number;

        public FascicleItem(String id, String number) {
            this.id = id;
            this.number = number;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }
    }
}
