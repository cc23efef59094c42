/*
 * Presents the color swatch as a combo edit field that is never editable, ignores text listeners,
 * and uses the display color as its item, ignoring non-Color items.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.Color;
import java.awt.event.TextListener;

public class ColorDisplayEditField extends ColorDisplay implements IEditCombo
{
    public void setEditable(boolean b) {}
    public boolean getEditable()
    {
        return false;
    }
    public void addTextListener(TextListener tl) {}
    public Object getItem()
    {
        return getDisplayColor();
    }

    public void setItem(Object item)
    {
        if(!(item instanceof Color))
            return;
        setDisplayColor((Color)item);
    }
}
