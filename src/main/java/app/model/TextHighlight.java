/*
 * Gson-mapped highlight that carries text, a percentage and a visibility flag, plus an offset into
 * the text that starts at 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TextHighlight
{
    @SerializedName("text")
    private String text;

    @SerializedName("percentage")
    private double percentage;

    @SerializedName("isVisible")
    private boolean visible;

    private int offset = 0;

    public int getOffset() {
        return offset;
    }

    public double getPercentage() {
        return percentage;
    }

    public String getText()
    {
        return text;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Ignored while text is null. For "abc", an offset of 5 becomes 2, while 3 or less, negatives
     * included, is stored as given.
     */
    public void setOffset(int offset)
    {
        if(text != null)
            this.offset = offset > text.length() ? text.length() - 1 : offset;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
}
