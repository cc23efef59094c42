/*
 * Holds a grid's display and behaviour settings: boolean flags, integer mode codes and a table of
 * colors looked up by index. The constructor fills the color table and then the default flags.
 * Boolean setters return this so calls can be chained, and each no-argument form turns its flag
 * on. Mode setters store whatever int they are given and return nothing.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Color;
import java.awt.SystemColor;
import java.io.Serializable;


public class GXProperties implements Serializable {

	/**
	 * These flags get their starting values from setDefaultSetting in the constructor, except the
	 * frame flag, which starts false.
	 */
	boolean m_bBlackWhite;
	boolean m_bMarkCurRow;
	boolean m_bMarkCurCol;
	boolean m_b3DHead;
	boolean m_bThickFrame = false;
	boolean m_bDisplayVertLines;
	boolean m_bDisplayHorzLines;

	/**
	 * Selection mode codes; setSelectionMode stores any int without checking it against them.
	 */
	public static final int nNone = 0;
	public static final int nHeaderOnly = 1;
	public static final int nCellOnly = 2;
	public static final int nAll = 3;
	int m_nSelectionMode = nAll;

	/**
	 * Codes for how column widths and row heights may be dragged; both start as single tracking.
	 */
	public static final int modeNoTrack = 0;
	public static final int modeSingleTrack = 1;
	public static final int modeAllTrack = 2;
	int m_nTrackColWidthMode = modeSingleTrack;
	int m_nTrackRowHeightMode = modeSingleTrack;

	/**
	 * Float cell mode codes; the mode starts disabled.
	 */
	public static final int nFloatDisabled = 0;
	public static final int nFloatEnabled = 1;
	int m_nFloatCellMode = nFloatDisabled;

	/**
	 * Merge mode codes; the horizontal and vertical codes are 1 and 2, and both directions is 3,
	 * which is their sum.
	 */
	public static final int nMergeDisabled = 0;
	public static final int nMergeHorzOnly = 1;
	public static final int nMergeVertOnly = 2;
	public static final int nMergeBothDir = 3;
	int m_nMergeCellMode = nMergeDisabled;

	boolean m_bAutoScroll = true;
	boolean m_bSizingOnlyHeaders = true;

	/**
	 * The table holds 15 entries, but only indexes 0 to 12 have constants; 13 and 14 stay null
	 * unless setColor fills them.
	 */
	Color[] m_arColors = new Color[coNumColors];
	static final int coNumColors = 15;
	public static final int colorGridLine = 0;
	public static final int colorSizeLine = 1;
	public static final int color3DButton = 2;
	public static final int color3DButtonText = 3;
	public static final int colorSelectionRect = 4;
	public static final int colorControl = 5;
	public static final int colorControl_Text = 6;
	public static final int colorControl_Highlight = 7;
	public static final int colorControl_LT_Highlight = 8;
	public static final int colorControl_Shadow = 9;
	public static final int colorControl_DK_Shadow = 10;
	public static final int colorFocusRect = 11;
	public static final int colorDraggingRect = 12;

	/**
	 * Colors are set before flags; the mode fields, frame, auto scroll and sizing flags keep their
	 * field initial values.
	 */
	public GXProperties() {
		setDefaultColors();
		setDefaultSetting();
	}


	public boolean getBlackWhite() {
		return m_bBlackWhite;
	}


	/**
	 * The no-argument form sets the flag to true and returns this for chaining, as every
	 * no-argument setter here does.
	 */
	public GXProperties setBlackWhite() {
		m_bBlackWhite = true;
		return this;
	}

	public GXProperties setBlackWhite(boolean b) {
		m_bBlackWhite = b;
		return this;
	}


	public boolean getMarkCurRow() {
		return m_bMarkCurRow;
	}


	public GXProperties setMarkCurRow() {
		m_bMarkCurRow = true;
		return this;
	}

	public GXProperties setMarkCurRow(boolean b) {
		m_bMarkCurRow = b;
		return this;
	}


	public boolean getMarkCurCol() {
		return m_bMarkCurCol;
	}


	public GXProperties setMarkCurCol() {
		m_bMarkCurCol = true;
		return this;
	}

	public GXProperties setMarkCurCol(boolean b) {
		m_bMarkCurCol = b;
		return this;
	}


	public boolean getDraw3DHead() {
		return m_b3DHead;
	}


	public GXProperties setDraw3DHead() {
		m_b3DHead = true;
		return this;
	}

	public GXProperties setDraw3DHead(boolean b) {
		m_b3DHead = b;
		return this;
	}

	public boolean isThickFrame() {
		return m_bThickFrame;
	}

	public GXProperties setThickFrame() {
		m_bThickFrame = true;
		return this;
	}

	public GXProperties setThickFrame(boolean b) {
		m_bThickFrame = b;
		return this;
	}


public  boolean getDisplayVertLines()
{
	return m_bDisplayVertLines;
}


	public GXProperties setDisplayVertLines() {
		m_bDisplayVertLines = true;
		return this;
	}

	public GXProperties setDisplayVertLines(boolean b) {
		m_bDisplayVertLines = b;
		return this;
	}


public  boolean getDisplayHorzLines()
{
	return m_bDisplayHorzLines;
}


	public GXProperties setDisplayHorzLines() {
		m_bDisplayHorzLines = true;
		return this;
	}

	public GXProperties setDisplayHorzLines(boolean b) {
		m_bDisplayHorzLines = b;
		return this;
	}


	/**
	 * The index must be 0 to 14 or an ArrayIndexOutOfBoundsException is thrown; an entry never set
	 * returns null.
	 */
	public Color getColor(int nColorID) {
		return m_arColors[nColorID];
	}


	public GXProperties setColor(int nColorID, Color color) {
		m_arColors[nColorID] = color;
		return this;
	}


	/**
	 * Mode setters return void, so they cannot be chained like the boolean setters.
	 */
	public void setTrackColWidthMode(int nMode) {
		m_nTrackColWidthMode = nMode;
	}

	public int getTrackColWidthMode() {
		return m_nTrackColWidthMode;
	}

	public void setTrackRowHeightMode(int nMode) {
		m_nTrackRowHeightMode = nMode;
	}

	public int getTrackRowHeightMode() {
		return m_nTrackRowHeightMode;
	}

	public void setFloatCellsMode(int nMode) {
		m_nFloatCellMode = nMode;
	}

	public int getFloatCellsMode() {
		return m_nFloatCellMode;
	}

	public void setMergeCellsMode(int nMode) {
		m_nMergeCellMode = nMode;
	}

	public int getMergeCellsMode() {
		return m_nMergeCellMode;
	}

	public boolean isAutoScroll() {
		return m_bAutoScroll;
	}

	public void setAutoScroll(boolean b) {
		m_bAutoScroll = b;
	}

	public boolean isSizingOnlyHeaders() {
		return m_bSizingOnlyHeaders;
	}

	public void setSizingOnlyHeaders(boolean b) {
		m_bSizingOnlyHeaders = b;
	}

	public int getSelectionMode() {
		return m_nSelectionMode;
	}

	public void setSelectionMode(int nMode) {
		m_nSelectionMode = nMode;
	}

	/**
	 * The SystemColor entries follow the platform's desktop color scheme; the others are fixed AWT
	 * colors.
	 */
	public void setDefaultColors() {
		m_arColors[colorGridLine] = Color.lightGray;
		m_arColors[colorSizeLine] = Color.red;

		m_arColors[color3DButton] = SystemColor.control;
		m_arColors[color3DButtonText] = SystemColor.controlText;
		m_arColors[colorSelectionRect] = SystemColor.textHighlight;
		m_arColors[colorControl] = SystemColor.control;
		m_arColors[colorControl_Text] = SystemColor.controlText;
		m_arColors[colorControl_Highlight] = SystemColor.controlHighlight;
		m_arColors[colorControl_LT_Highlight] = SystemColor.controlLtHighlight;
		m_arColors[colorControl_Shadow] = SystemColor.controlShadow;
		m_arColors[colorControl_DK_Shadow] = SystemColor.controlDkShadow;

		m_arColors[colorFocusRect] = Color.black;
		m_arColors[colorDraggingRect] = Color.lightGray;
	}

	/**
	 * Only six flags are reset here; modes, thick frame, auto scroll and header sizing are left
	 * unchanged.
	 */
	public void setDefaultSetting() {
		m_bBlackWhite = false;
		m_bMarkCurRow = true;
		m_bMarkCurCol = true;
		m_b3DHead = true;
		m_bDisplayVertLines =
		m_bDisplayHorzLines = true;
	}
}
