/*
 * Holds a grid's three base cell styles: standard, column header and row header. setDefaultStyles
 * builds all three, linking both header styles to m_StandardStyle through setBaseStyle. The
 * getters return null until that method or a setter has run.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Font;
import java.awt.SystemColor;
import java.io.Serializable;

public class GXStylesMap implements Serializable
	{
	//
	//	STANDARD, COL HEADER AND ROW HEADER STYLE
	//
	private GXStyle m_StandardStyle;
	private GXStyle m_ColHeaderStyle;
	private GXStyle m_RowHeaderStyle;

	public GXStyle getStandardStyle()
		{
		return m_StandardStyle;
		}

	public GXStyle getColHeaderStyle()
		{
		return m_ColHeaderStyle;
		}

	public GXStyle getRowHeaderStyle()
		{
		return m_RowHeaderStyle;
		}

	public void setStandardStyle(GXStyle style)
		{
		m_StandardStyle = style;
		}

	public void setRowHeaderStyle(GXStyle style)
		{
		m_RowHeaderStyle = style;
		}

	public void setColHeaderStyle(GXStyle style)
		{
		m_ColHeaderStyle = style;
		}

	public void setDefaultStyles()
		// Initialize standard, column header and row header
		// style objects.
		{
		// Standard Style
		m_StandardStyle = new GXStyle();
		// The standard style sets only font and alignment; no colors are set on it here.
		m_StandardStyle.setFont(new Font("Dialog", Font.PLAIN, 12));
		m_StandardStyle.setHorizontalAlignment(GXStyle.coHorzAlignLeft);
		m_StandardStyle.setVerticalAlignment(GXStyle.coVertAlignTop);

		// Col Header Style
		m_ColHeaderStyle = new GXStyle();
		// Both header styles get system control colors, a raised 3D frame and allowEnter false.
		// They differ only in horizontal alignment: centered for columns, right-aligned for rows.
		m_ColHeaderStyle.setBackground(SystemColor.control);
		m_ColHeaderStyle.setForeground(SystemColor.controlText);
		m_ColHeaderStyle.setDraw3dFrame(GXStyle.co3dFrameRaised);
		m_ColHeaderStyle.setAllowEnter(false);
		// Relies on m_StandardStyle having been created above; moving this earlier would link to a
		// stale or null style.
		m_ColHeaderStyle.setBaseStyle(m_StandardStyle);
		m_ColHeaderStyle.setHorizontalAlignment(GXStyle.coHorzAlignCenter);
		m_ColHeaderStyle.setVerticalAlignment(GXStyle.coVertAlignCenter);

		// Row Header Style
		m_RowHeaderStyle = new GXStyle();
		m_RowHeaderStyle.setBackground(SystemColor.control);
		m_RowHeaderStyle.setForeground(SystemColor.controlText);
		m_RowHeaderStyle.setDraw3dFrame(GXStyle.co3dFrameRaised);
		m_RowHeaderStyle.setAllowEnter(false);
		m_RowHeaderStyle.setBaseStyle(m_StandardStyle);
		m_RowHeaderStyle.setHorizontalAlignment(GXStyle.coHorzAlignRight);
		m_RowHeaderStyle.setVerticalAlignment(GXStyle.coVertAlignCenter);
		}
}
