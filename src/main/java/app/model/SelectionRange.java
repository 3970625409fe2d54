/*
 * Copies eight integer geometry values from a JSON object into fields. Only height, left and top
 * have getters, while toString shows all eight.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionRange
{
    private int height;
    private int width;
    private int bottom;
    private int left;
    private int right;
    private int y;
    private int top;
    private int x;

    public SelectionRange(JSONObject selectionRange)
    {
        // Keys are read in the order shown, and a missing or non-numeric key silently stops the
        // reads. For example, with no "top", height and width are set and the other six fields
        // stay 0.
        try
        {
            height = selectionRange.getInt("height");
            width = selectionRange.getInt("width");
            top = selectionRange.getInt("top");
            bottom = selectionRange.getInt("bottom");
            left = selectionRange.getInt("left");
            right = selectionRange.getInt("right");
            x = selectionRange.getInt("x");
            y = selectionRange.getInt("y");
        }
        catch(JSONException e) {}
    }


    public int getHeight()
    {
        return height;
    }

    public int getLeft()
    {
        return left;
    }

    public int getTop()
    {
        return top;
    }

    @Override
    public String toString()
    {
        return "SelectionRange [height = "+height+", width = "+width+", bottom = "+bottom+", left = "+left+", right = "+right+", y = "+y+", top = "+top+", x = "+x+"]";
    }
}
