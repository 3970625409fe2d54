package model;

/**
 * One issue of a magazine, by its issue date; the first issue of a month carries the month's
 * header label. The selected issue is the one being shown.
 */
public class MagazineIssue {
    private final String issueDate;
    private final String monthLabel;
    private boolean selected;

    public MagazineIssue(String issueDate, String monthLabel) {
        this.issueDate = issueDate;
        this.monthLabel = monthLabel;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getMonthLabel() {
        return monthLabel;
    }

    public boolean hasMonthLabel() {
        return monthLabel != null && !monthLabel.isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
