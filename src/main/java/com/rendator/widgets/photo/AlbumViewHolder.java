/*
 * Holds one album row's name, count, thumbnail and checkbox views, kept in the row's tag for
 * reuse.
 */
package com.rendator.widgets.photo;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder {
    
    public TextView nameView;
    public TextView countView;
    public ImageView imageView;
    public CheckBox checkBox;
}
