/*
 * Adds array-style helpers to Vector: reads past the end give null instead of throwing, inserts
 * past the end pad the gap with nulls, and deletes past the end are ignored. move relocates a
 * block by opening a gap, copying into it and then deleting the source.
 */
package com.ralsanex.grid.awt.v2_0;

import java.util.Vector;


public class GXPtrArray extends Vector
{

	/**
	 * A negative index still reaches elementAt and throws ArrayIndexOutOfBoundsException.
	 */
	public Object getAt(int nIndex)
	{
		if (nIndex < size())
			return super.elementAt(nIndex);
		else
			return null;
	}


	public void setAt(int nIndex, Object newElement)
	{
		super.setElementAt(newElement, nIndex);
	}
	
	public void setAtGrow(int nIndex,Object newElement)
	{
		if (nIndex < size())
		{
			super.setElementAt(newElement, nIndex);
		}
		else
		{
			insertAt(nIndex,newElement); 
		}
		
	}

	public int add_2(Object newElement)
	{
		addElement(newElement);
		return size() - 1;
	}

	/**
	 * Past the end, the gap is first padded with nulls: on a size 2 array, insertAt(5, x) adds
	 * three nulls at 2 and then x at 5, giving size 6.
	 */
	public void insertAt(int nIndex,Object newElement)
	{
		int nSize=size();
		if (nIndex>nSize)
		insertAt(nSize,null,nIndex-nSize);
		insertElementAt(newElement, nIndex);
	}

	/**
	 * Each insert lands at the same index, pushing earlier copies right.
	 */
	public void insertAt(int nIndex,Object newElement,int nCount)
	{
		for (int i = 0; i < nCount; i++)
		insertAt(nIndex, newElement);
	}

	public void insertAt(int nIndex,GXPtrArray ptrArray)
	{
		int nSize=ptrArray.size();
		for (int i=0;i<nSize;i++)
		{
			insertAt(i+nIndex,ptrArray.getAt(i));
		}
	}

	public int getUpperBound()
	{
		return size() - 1;
	}

	/**
	 * Removal at a fixed index shifts later elements down; once the index passes the end, the
	 * remaining removals do nothing and any exception is ignored.
	 */
	public void deleteAt(int nIndex,int nCount)
	{
		for (int i = 0; i < nCount;i++)
		{
			try
			{
				if (nIndex<size())
					removeElementAt(nIndex);
			}
			catch(Exception e)
			{
			}
		}
	}

	/**
	 * Moves ncount elements from nFrom to just after nTarget. The gap is opened first, so a source
	 * lying after the target is shifted by ncount.
	 */
	public void move(int nFrom, int ncount, int nTarget)
	{
		if (nTarget==nFrom || ncount==0)
		return;

		if (getUpperBound() < nFrom && getUpperBound() < nTarget)
		return;

		// When the gap opens before the source, the source moves right by ncount: for [A,B,C,D],
		// move(2,1,0) inserts a null at 1, copies C from 3 into it and deletes 3, giving
		// [A,C,B,D].
		if (nTarget < nFrom)
		nFrom = nFrom + ncount;

		insertAt(nTarget + 1, null, ncount);

		for (int i=0;i<ncount && nFrom+i<=getUpperBound();i++)
		{
			// Null sources are not copied, so their slot keeps the inserted null.
			if (getAt(nFrom+i)!=null)
			setAt(nTarget+1+i,getAt(nFrom+i));
		}
		if (nFrom <= getUpperBound())
		deleteAt(nFrom, Math.min(ncount,getUpperBound()-nFrom+1));
	}

}
