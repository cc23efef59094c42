/*
 * A rectangle of grid cells tagged as one of four kinds: a cell block, whole rows, whole columns
 * or the whole table. The set methods order their bounds so top is not below bottom and left is
 * not right of right, mark the range valid and return it for chaining. The row and column kinds
 * ignore the bounds they do not use when testing membership, and expandRange fills those in and
 * turns the range into a cell block. Union, intersection and subtraction overwrite this range from
 * two others and report whether the result is non-empty.
 */
package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;


public class GXRange implements Cloneable,Serializable {
	public int top;
	public int bottom;
	public int left;
	public int right;

	/**
	 * Holds one of the private kind codes; the default constructor leaves it 0, the cell kind.
	 */
	public int m_nType;

	private static final int coCells = 0;
	private static final int coRows = 1;
	private static final int coCols = 2;
	private static final int coTable = 3;
	/**
	 * False for a range made with the default constructor or after a combine step that gave an
	 * empty result.
	 */
	boolean m_bValid;

	public GXRange() {
		right = left = bottom = top = 0;
		m_bValid = false;
	}


	public GXRange(int nFRow, int nFCol, int nLRow, int nLCol) {
		setCells(nFRow, nFCol, nLRow, nLCol);
	}


	public GXRange setCells(int nFRow, int nFCol, int nLRow, int nLCol) {
		m_nType = coCells;
		left = Math.min(nFCol, nLCol);
		right = Math.max(nFCol, nLCol);
		top = Math.min(nFRow, nLRow);
		bottom = Math.max(nFRow, nLRow);
		m_bValid = true;
		return this;
	}


	/**
	 * Column bounds are zeroed, and isCellInRange ignores them for a row range.
	 */
	public GXRange setRows(int nFRow, int nLRow) {
		m_nType = coRows;
		top = Math.min(nFRow, nLRow);
		bottom = Math.max(nFRow, nLRow);
		right = left = 0;
		m_bValid = true;
		return this;
	}


	public GXRange setCols(int nFCol, int nLCol) {
		m_nType = coCols;
		left = Math.min(nFCol, nLCol);
		right = Math.max(nFCol, nLCol);
		bottom = top = 0;
		m_bValid = true;
		return this;
	}


	/**
	 * The bounds are left as they were; a table range contains every cell.
	 */
	public GXRange setTable() {
		m_nType = coTable;
		m_bValid = true;
		return this;
	}


	/**
	 * Fills in the bounds the kind leaves open and then makes it a cell block; rows 2-4 expanded
	 * with (0,0,9,5) become rows 2-4 by columns 0-5. A cell block is unchanged, and the given
	 * bounds are stored without reordering.
	 */
	public GXRange expandRange(int nFRow, int nFCol, int nLRow, int nLCol) {
		switch(m_nType) {
			case coCols:
				top = nFRow;
				bottom = nLRow;
				break;
			case coRows:
				this.left = nFCol;
				this.right = nLCol;
				break;
			case coTable:
				top = nFRow;
				bottom = nLRow;
				this.left = nFCol;
				this.right = nLCol;
				break;
			default:
			case coCells:
				break;
		}
		m_nType = coCells;
		return this;
	}

	public int getLeft() {
		return left;
	}

	public int getRight() {
		return right;
	}

	public int getTop() {
		return top;
	}

	public int getBottom() {
		return bottom;
	}

	public int getWidth() {
		return right - left + 1;
	}

	public int getHeight() {
		return bottom - top + 1;
	}


	/**
	 * Stores the smallest rectangle holding both ranges; the kind is left unchanged.
	 */
	public boolean unionRange(GXRange r1, GXRange r2) {
		left = Math.min(r1.left, r2.left);
		right = Math.max(r1.right, r2.right);
		top = Math.min(r1.top, r2.top);
		bottom = Math.max(r1.bottom, r2.bottom);
		m_bValid = left <= right && top <= bottom;
		return m_bValid;
	}


	/**
	 * Each dimension keeps xr1's size less xr2's size, starting at xr2's far edge when that edge
	 * lies inside xr1. For columns 0-9 less 0-3, left is 3 and right is 3 + 9 - 3 = 9; for equal
	 * rows 0-5, top is 0 and bottom is 0.
	 */
	public boolean subtractRange( GXRange xr1, GXRange xr2) {
		if (xr2.right < xr1.right)
			left = Math.max(xr1.left, xr2.right);
		else
			left = xr1.left;
		right = left + (xr1.right - xr1.left)
			- (xr2.right - xr2.left);
		if (xr2.bottom < xr1.bottom)
			top = Math.max(xr1.top, xr2.bottom);
		else
			top = xr1.top;
		bottom = top + (xr1.bottom - xr1.top) - (xr2.bottom - xr2.top);

		m_bValid = left <= right && top <= bottom;
		return m_bValid;
	}


	/**
	 * Besides the flag, bounds must be ordered and non-negative.
	 */
	public boolean isValid() {

		if (!m_bValid || top > bottom || left > right || top < 0 || left < 0)
			return false;
		else
			return true;
	}


	public boolean isCells() {

		if (m_nType == coCells && m_bValid)
			return true;
		else
			return false;
	}


	public boolean isRows() {
		if (m_nType == coRows && m_bValid) {
			return true;
		} else
			return false;
	}


	public boolean isCols() {
		if (m_nType == coCols && m_bValid) {
			return true;
		} else
			return false;
	}

	public boolean isTable() {
		if (m_nType == coTable && m_bValid) {
			return true;
		} else
			return false;
	}

	/**
	 * Membership depends on the kind: rows check only the row, columns only the column, a table
	 * takes any cell, and a cell block checks both.
	 */
	public boolean isCellInRange(int nRow, int nCol) {
		if (!m_bValid)
			return false;
		if (m_nType == coCols && left <= nCol && nCol <= right)
			return true;
		else if (m_nType == coRows && top <= nRow && nRow <= bottom)
			return true;
		else if (m_nType == coTable)
			return true;
		else if (m_nType == coCells && top <= nRow && nRow <= bottom
				&& left <= nCol && nCol <= right)
			return true;
		else
			return false;
	}

	/**
	 * Compares bounds only, without looking at kind or validity; ranges that share just an edge
	 * row or column count as intersecting.
	 */
	public boolean intersects(GXRange xRng) {

		if (xRng.right >= left && xRng.bottom >= top && xRng.left <= right
				&& xRng.top <= bottom)
			return true;
		else
			return false;
	}

	/**
	 * Stores the overlap of the two ranges; an empty overlap marks this range invalid, and the
	 * kind is left unchanged.
	 */
	public boolean intersectRange( GXRange xr1,
			GXRange xr2) {

		left = Math.max(xr1.left, xr2.left);
		right = Math.min(xr1.right, xr2.right);
		top = Math.max(xr1.top, xr2.top);
		bottom = Math.min(xr1.bottom, xr2.bottom);
		m_bValid = left <= right && top <= bottom;
		return m_bValid;
	}

	/**
	 * Takes a GXRange rather than Object, so it overloads equals instead of overriding it and
	 * collections still use identity.
	 */
	public boolean equals(GXRange r) {
		if (m_nType==r.m_nType && m_bValid==r.m_bValid && top==r.top && bottom==r.bottom && left==r.left && right==r.right)
		return true;
		
		return false;
		
	}
	 /**
	  * A field-by-field copy; all fields are primitives, so the copy shares nothing with the
	  * original.
	  */
	 public synchronized Object clone()
	  {
	    try 
	    {
	      return (GXRange) super.clone ();
	    } 
	    catch (CloneNotSupportedException e) 
	    {
	      throw new InternalError ();
	    }
	  }
}
