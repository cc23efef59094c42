/*
 * Edit field whose item is either a String, shown as text, or a Color, painted as a filled swatch
 * with editing and focus handling turned off.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.Color;
import java.awt.Graphics;

public class ColorEditField extends TextEditField
{
    Object m_Item;
    /**
     * Remembers the requested editable state so a String item restores it after a Color item
     * turned editing off through the superclass.
     */
    boolean m_bEditable = false;

    public ColorEditField()
    {
        setBorderStyle(0);
    }

    public Object getItem()
    {
        // For a String item the current text is returned, so the user's edits are included.
        if(m_Item != null && m_Item instanceof String)
            return getText();
        return m_Item;
    }

    public void paint(Graphics g)
    {
        if(m_Item != null && m_Item instanceof Color)
        {
            g.setColor((Color)m_Item);
            g.fillRect(2, 2, getSize().width - 4, getSize().height - 4);
        }
        else
            super.paint(g);
    }

    public void setEditable(boolean b)
    {
        m_bEditable = b;
        super.setEditable(b);
    }

    public void setFocus(boolean bGotFocus)
    {
        if(m_Item != null && m_Item instanceof Color)
            return;
        else
            super.setFocus(bGotFocus);
    }

    public void setItem(Object item)
    {
        m_Item = item;
        if(item != null && item instanceof String)
        {
            setText(item.toString());
            setEditable(m_bEditable);
        }
        if(m_Item != null && m_Item instanceof Color)
        {
            // Calls the superclass directly so m_bEditable keeps the caller's choice.
            super.setEditable(false);
            repaint();
        }
    }


}
