/*
 * Declares printing the grid to a Graphics or a PrintJob, splitting it into pages of a given size,
 * and the four page margins with their getters and setters.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Printing feature of the grid (see <code>GXPrintImp</code>).
 */
public interface IGXPrint
{
	public void print(Graphics g);

	public void print(PrintJob job);

	/**
	 * Prints the part of the grid given by pageRange within the given page size.
	 */
	public void print(Graphics g, GXRange pageRange, Dimension pageSize);

	public Vector onPreparePrinting(int nPageWidth, int nPageHeight);

	public Rectangle calcCoverRect(GXRange rangeCoverCell, GXRange pageRange);

	public int getLeftMargin();

	public int getTopMargin();

	public int getRightMargin();

	public int getBottomMargin();

	public void setLeftMargin(int n);

	public void setTopMargin(int n);

	public void setRightMargin(int n);

	public void setBottomMargin(int n);
}
