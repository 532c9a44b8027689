/*
 * Base cursor adapter that creates row and drop-down views by inflating layout resources, leaving
 * subclasses to bind cursor data to them.
 */
package ui.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * Cursor adpater that inflates the layout
 */
public abstract class InflatingCursorAdapter extends CursorAdapter {

    public int layoutId;
    /**
     * Starts equal to layoutId; assign a different id to give the drop-down its own layout.
     */
    public int dropDownLayoutId;

    public LayoutInflater inflater;

    @Deprecated
    public InflatingCursorAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.layoutId = layout;
        this.dropDownLayoutId = layout;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false for attachToRoot lets the parent supply layout params while the caller
        // adds the view itself.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }
}
