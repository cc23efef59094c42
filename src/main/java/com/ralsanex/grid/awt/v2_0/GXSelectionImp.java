/*
 * Holds the grid's selection as a Vector of GXRange elements and keeps those ranges in step when
 * rows or columns are inserted, removed or moved, with shiftSelectionRange choosing the case.
 * Ranges are changed in place, so any other holder of the same GXRange sees the shift.
 * setSelectRange either appends a range or cuts it out of every overlapping range by splitting
 * each one into pieces. The query methods scan the elements in order, and getSelectedRows and
 * getSelectedCols merge whole-row or whole-column ranges into sorted arrays without duplicates.
 * Row and column counts come from m_target.
 */
package com.ralsanex.grid.awt.v2_0;

import java.io.Serializable;
import java.util.Vector;

public class GXSelectionImp extends Vector implements IGXSelection, Serializable
{
   /**
    * Supplies the row, column and header counts; every method that needs a count reads it here at
    * call time.
    */
   protected GXCore1 m_target;

   /*
    * Constructor
    */
   public GXSelectionImp( GXCore1 target )
   {
      m_target = target;
   }

   //default implementation of interface IGXSelection

   /*
    * shiftSelectionRange: mode 1 removes, 2 inserts, 0 moves; isCol == true shifts rows.
    */
   public void shiftSelectionRange( int startIndex, int endIndex, int destIndex, int addRemoveOrDrag, boolean isCol )
   {
      // Insert passes endIndex as the number of rows or columns to add; any other mode value
      // leaves the selection unchanged.
      if( addRemoveOrDrag == 1 && isCol == true )
      {
         removeRows( startIndex, endIndex, m_target.getRowCount() );
      }
      else if( addRemoveOrDrag == 1 && isCol == false )
      {
         removeCols( startIndex, endIndex, m_target.getColCount() );
      }
      else if( addRemoveOrDrag == 2 && isCol == true )
      {
         insertRows( startIndex, endIndex );
      }
      else if( addRemoveOrDrag == 2 && isCol == false )
      {
         insertCols( startIndex, endIndex );
      }
      else if( addRemoveOrDrag == 0 && isCol == false )
      {
         moveCols( startIndex, endIndex, destIndex, m_target.getColCount() );
      }
      else if( addRemoveOrDrag == 0 && isCol == true )
      {
         moveRows( startIndex, endIndex, destIndex, m_target.getRowCount() );
      }
   }

   /**
    * Every edge at or after nStart moves by nDelta and earlier edges stay, so a range spanning the
    * insert point grows: rows 3..8 with 2 inserted at 5 become 3..10, while 5..6 becomes 7..8.
    */
   public void insertRows( int nStart, int nDelta )
   {
      GXRange rangeSel;
      int nSize = size();
      // Invalid ranges are shifted too, since there is no validity test here.
      for( int i = 0; i < nSize; i++ )
      {
         rangeSel = (GXRange)elementAt(i);
         if( rangeSel.top >= nStart )
         {
            rangeSel.top += nDelta;
         }
         if( rangeSel.bottom >= nStart )
         {
            rangeSel.bottom += nDelta;
         }
      }
   }

   /**
    * Same edge rule as insertRows, applied to left and right.
    */
   public void insertCols( int nStart, int nDelta )
   {
      GXRange rangeSel;
      int nSize = size();
      for( int i = 0; i < nSize; i++ )
      {
         rangeSel = (GXRange)elementAt(i);
         if( rangeSel.left >= nStart )
         {
            rangeSel.left += nDelta;
         }
         if( rangeSel.right >= nStart )
         {
            rangeSel.right += nDelta;
         }
      }
   }

   /**
    * nStart..nEnd is inclusive. Removing 4..6 (nDelta 3) marks 5..6 invalid because it lies
    * inside; 2..9 becomes 2..6, 5..10 becomes 4..7 with its top clamped to nStart, and 3..5
    * becomes 3..3.
    */
   public void removeRows( int nStart, int nEnd, int nTotal )
   {
      GXRange rangeSel;
      int nDelta = nEnd - nStart + 1;
      int nSize = size();

      for( int i = 0; i < nSize; i++ )
      {
         rangeSel = (GXRange)elementAt(i);
         // Ranges that are already invalid are skipped, and nothing is removed from the Vector, so
         // invalid ranges stay as elements.
         if( rangeSel.isValid() )
         {
            if( rangeSel.top >= nStart &&
                rangeSel.bottom <= nEnd )
            {
               rangeSel.m_bValid = false;
               // next element
            }
            else
            {
               if( rangeSel.top >= nStart )
               {
                  // Math.max(nEnd, top) moves a top that fell inside the removed block to just
                  // past it before subtracting, and the outer max keeps it at or above nStart.
                  rangeSel.top = Math.max( nStart, Math.max(nEnd,rangeSel.top) - nDelta );
               }
               if( rangeSel.bottom >= nStart )
               {
                  rangeSel.bottom = Math.max(nEnd,rangeSel.bottom) - nDelta;
               }
               // A range left with bottom above top, for example after all its rows vanished, is
               // marked invalid.
               rangeSel.m_bValid = rangeSel.bottom >= rangeSel.top;
            }
            // Bottom is then capped at nTotal, the count the caller passes.
            rangeSel.bottom = Math.min(rangeSel.bottom, nTotal);
         }
      }
   }

   /**
    * Column version of removeRows, with left and right in place of top and bottom.
    */
   public void removeCols( int nStart, int nEnd, int nTotal )
   {
      GXRange rangeSel;
      int nDelta = nEnd - nStart + 1;
      int nSize = size();

      for( int i = 0; i < nSize; i++ )
      {
         rangeSel = (GXRange)elementAt(i);
         if( rangeSel.isValid() )
         {
            if( rangeSel.left >= nStart &&
                rangeSel.right <= nEnd )
            {
               rangeSel.m_bValid = false;
               // next element
            }
            else
            {
               if( rangeSel.left >= nStart )
               {
                  rangeSel.left = Math.max( nStart, Math.max(nEnd,rangeSel.left) - nDelta );
               }
               if( rangeSel.right >= nStart )
               {
                  rangeSel.right = Math.max(nEnd,rangeSel.right) - nDelta;
               }
               rangeSel.m_bValid = rangeSel.right >= rangeSel.left;
            }
            rangeSel.right = Math.min(rangeSel.right, nTotal);
         }
      }
   }

   /**
    * Only the left edge decides the case, and right moves by the same amount. Moving columns 2..3
    * to nDest 6 (nDelta 2) sends 2..3 to 5..6 and shifts 4..6 back to 2..4. Moving 5..6 to nDest 1
    * sends 5..6 to 2..3 and shifts 2..3 up to 4..5. Ranges outside these spans keep their place.
    */
   public void moveCols( int nStart, int nEnd, int nDest, int nTotal )
   {
      GXRange rangeSel;
      int nDelta = nEnd - nStart + 1;
      int nSize = size();

      for( int i = 0; i < nSize; i++ )
      {
         rangeSel = (GXRange)elementAt(i);
         if( rangeSel.left >= nStart && rangeSel.left <= nEnd && nEnd < nDest )
         {
            rangeSel.left = nDest - nDelta + (rangeSel.left - nStart) + 1;
            rangeSel.right=  nDest - nDelta + (rangeSel.right - nStart) + 1;
         }
         else if( rangeSel.left >= nStart && rangeSel.left <= nEnd && nDest < nStart )
         {
            rangeSel.left = nDest + (rangeSel.left - nStart) + 1;
            rangeSel.right = nDest + (rangeSel.right - nStart) + 1;
         }
         else if( rangeSel.left > nEnd && rangeSel.left <= nDest )
         {
            rangeSel.left = rangeSel.left - nDelta;
            rangeSel.right=  rangeSel.right - nDelta;
         }
         else if( rangeSel.left > nDest && rangeSel.left < nStart )
         {
            rangeSel.left = rangeSel.left + nDelta;
            rangeSel.right=  rangeSel.right+ nDelta;
         }
         // Right is capped at nTotal in every case, including ranges that did not move.
         rangeSel.right = Math.min( rangeSel.right, nTotal );
      }
   }

   /**
    * Row version of moveCols, with the same four cases applied to top and bottom.
    */
   public void moveRows( int nStart, int nEnd, int nDest, int nTotal )
   {
      GXRange rangeSel;
      int nDelta = nEnd - nStart + 1;
      int nSize = size();

      for( int i = 0; i < nSize; i++ )
      {
         rangeSel = (GXRange)elementAt(i);
         if( rangeSel.top >= nStart && rangeSel.top <= nEnd && nEnd < nDest )
         {
            rangeSel.top = nDest - nDelta + (rangeSel.top - nStart) + 1;
            rangeSel.bottom=  nDest - nDelta + (rangeSel.bottom - nStart) + 1;
         }
         else if( rangeSel.top >= nStart && rangeSel.top <= nEnd && nDest < nStart )
         {
            rangeSel.top = nDest + (rangeSel.top - nStart) + 1;
            rangeSel.bottom = nDest + (rangeSel.bottom - nStart) + 1;
         }
         else if( rangeSel.top > nEnd && rangeSel.top <= nDest )
         {
            rangeSel.top = rangeSel.top - nDelta;
            rangeSel.bottom=  rangeSel.bottom - nDelta;
         }
         else if( rangeSel.top > nDest && rangeSel.top < nStart )
         {
            rangeSel.top = rangeSel.top + nDelta;
            rangeSel.bottom=  rangeSel.bottom+ nDelta;
         }
         rangeSel.bottom = Math.min( rangeSel.bottom, nTotal );
      }
   }

   /**
    * Null or invalid ranges are ignored, and a range already present by equals, as Vector.contains
    * tests, is not added twice.
    */
   public void addSelectRange(GXRange rangeAdd)
   {
      if( rangeAdd != null && rangeAdd.isValid() )
      {

         if( !contains( rangeAdd ) )
         {
            addElement( rangeAdd );
         }
      }
   }

   /*
    * setSelectRange appends rangeSel if bAppend is set; otherwise cuts rangeSel out of the
    * existing selection ranges.
    */
   public boolean setSelectRange(GXRange rangeSel, boolean bAppend)
   {
      if( !bAppend )
      {
         GXRange rectTemp = new GXRange();
         // Works on clones expanded with the row and column counts, so neither rangeSel nor the
         // stored ranges change their bounds; only new pieces are added and overlapping elements
         // removed.
         GXRange rectSel = (GXRange)rangeSel.clone();
         rectSel.expandRange( 1, 1, m_target.getRowCount(), m_target.getColCount() );

         GXRange selOld = null;
         int nPos = 0;
         int nSize = size();
         while( nPos < nSize )
         {
            selOld = (GXRange)elementAt(nPos);
            GXRange rangeOld = (GXRange)selOld.clone();
            rangeOld.expandRange( 1, 1, m_target.getRowCount(), m_target.getColCount() );

            // For each overlapping range, the pieces outside the intersection are appended and the
            // range is removed. Subtracting cells 4..6 x 4..6 from 1..10 x 1..10 gives rows 1..3
            // and 7..10 at full width and columns 1..3 and 7..10 at full height, so the corners
            // lie in two pieces.
            if( rectTemp.intersectRange( rangeOld, rectSel ) )
            {
               // add 4 new selection range and remove the old
               if( rectTemp.top > rangeOld.top )
               {
                  GXRange temp = new GXRange();
                 // A piece stays a whole-row range only when both the cut and the old range are
                 // row ranges, or the old one is the table; otherwise it becomes a cell range.
                 if( rangeSel.isRows() &&
                     ( selOld.isRows() || selOld.isTable() ) )
                 {
                    temp.setRows( rangeOld.top, rectTemp.top-1 );
                 }
                 else
                 {
                    temp.setCells( rangeOld.top, rangeOld.left, rectTemp.top-1, rangeOld.right );
                 }
                 addElement( temp );
               }
               if( rectTemp.bottom < rangeOld.bottom )
               {
                 GXRange temp = new GXRange();
                 if( rangeSel.isRows() &&
                     ( selOld.isRows() || selOld.isTable() ) )
                 {
                    temp.setRows( rectTemp.bottom+1, rangeOld.bottom );
                 }
                 else
                 {
                    temp.setCells( rectTemp.bottom+1, rangeOld.left, rangeOld.bottom, rangeOld.right );
                 }
                 addElement( temp );
               }
               if( rectTemp.left > rangeOld.left )
               {
                  GXRange temp = new GXRange();
                 if( rangeSel.isCols() &&
                     ( selOld.isCols() || selOld.isTable() ) )
                 {
                    temp.setCols( rangeOld.left, rectTemp.left-1 );
                 }
                 else
                 {
                    temp.setCells( rangeOld.top, rangeOld.left, rangeOld.bottom, rectTemp.left-1 );
                 }
                 addElement( temp );
               }
               if( rectTemp.right < rangeOld.right )
               {
                  GXRange temp = new GXRange();
                 if( rangeSel.isCols() &&
                     ( selOld.isCols() || selOld.isTable() ) )
                 {
                    temp.setCols( rectTemp.right+1, rangeOld.right );
                 }
                 else
                 {
                    temp.setCells( rangeOld.top, rectTemp.right+1, rangeOld.bottom, rangeOld.right );
                 }
                 addElement( temp );
               }

               // After removal the next element slides into nPos, so nPos stays. Lowering nSize
               // keeps the appended pieces, which sit after the remaining originals, from being
               // tested again.
               removeElementAt( nPos );
               nSize--;

            }
            else
            {
                nPos++;
            }
         }
         return true;
      }
      // In append mode the range goes through addSelectRange, so null, invalid or duplicate ranges
      // are dropped, yet true is still returned.
      addSelectRange( rangeSel );
      return true;
   }

   /**
    * Only a table range or a whole-row range covering row counts; a cell range that includes the
    * row does not.
    */
   public boolean isRowBeSelected( int row )
   {
      for( int i = 0; i < this.size(); i++ )
      {
         GXRange range = (GXRange)this.elementAt(i);
         if( range.isTable() )
         {
            return true;
         }
         else if( range.isRows() )
         {
            if( range.top<=row && range.bottom >= row )
            return true;
         }
      }
      return false;
   }

   /**
    * Column counterpart: only a table range or a whole-column range covering col counts.
    */
   public boolean isColBeSelected( int col )
   {
      for( int i = 0; i < this.size(); i++ )
      {
         GXRange range = (GXRange)this.elementAt(i);
         if( range.isTable() )
         {
            return true;
         }
         else if( range.isCols() )
         {
            if( range.left<=col && range.right >= col )
            return true;
         }
      }
      return false;
   }

   /**
    * Any kind of range counts here, as decided by isCellInRange.
    */
   public boolean isCellBeSelected( int row, int col )
   {
      for( int i = 0; i < this.size(); i++ )
      {
         GXRange range = (GXRange)this.elementAt(i);
         if( range.isCellInRange( row, col ) )
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns the first matching range in Vector order, or null if none matches.
    */
   public GXRange getRangeAtRowCol( int row, int col )
   {
      for( int i = 0; i < this.size(); i++ )
      {
         GXRange range = (GXRange)this.elementAt(i);
         if( range.isCellInRange( row, col ) )
         {
            return range;
         }
      }
      return null;
   }

   /**
    * Builds the result by appending rows not yet collected, then sorts: row ranges 2..4 and 3..6
    * give 2,3,4 and then 5,6, returned as 2..6.
    */
   public int[] getSelectedRows()
   {
      int[] selectedRows = new int[0];

      for( int i = 0; i < this.size(); i++ )
      {
         GXRange range = (GXRange)this.elementAt(i);
         if( range != null && range.isTable() )
         {
            // A table range ends the scan and returns every non-header row, dropping rows
            // collected so far: 1 header row and 5 rows give 1,2,3,4.
            selectedRows = new int[m_target.getRowCount()-m_target.getHeaderRows()];

            for( int j = m_target.getHeaderRows(); j < m_target.getRowCount(); j++ )
            {
               selectedRows[ j-m_target.getHeaderRows() ] = j;
            }

            return selectedRows;
         }
         else if( range.isRows() )
         {
            int num = range.bottom-range.top + 1;
            int[] tempRows = new int[num];

            int n = 0;
            for( int j = 0; j < tempRows.length; j++ )
            {
               if( !isArrayContainsIndex( selectedRows, range.top + j ) )
               {
                  tempRows[n] = range.top + j;
                  n++;
               }
            }

           // Grows the array by exactly the n new rows; unused slots of tempRows are not copied.
           int[] temp = new int[selectedRows.length + n];
           System.arraycopy( selectedRows, 0, temp, 0, selectedRows.length );
           System.arraycopy( tempRows, 0, temp, selectedRows.length, n );
           selectedRows = temp;
         }
      }

      // Each membership test scans the array, so the cost grows with the square of the number of
      // selected rows.
      return sort( selectedRows );
   }

   /**
    * Column counterpart of getSelectedRows, with header columns excluded for a table range.
    */
   public int[] getSelectedCols()
   {
      int[] selectedCols = new int[0];

      for( int i = 0; i < this.size(); i++ )
      {
         GXRange range = (GXRange)this.elementAt(i);
         if( range != null && range.isTable() )
         {
            selectedCols = new int[m_target.getColCount()-m_target.getHeaderCols()];

            for( int j = m_target.getHeaderCols(); j < m_target.getColCount(); j++ )
            {
               selectedCols[ j-m_target.getHeaderCols() ] = j;
            }

            return selectedCols;
         }
         else if( range.isCols() )
         {
            int num = range.right-range.left + 1;
            int[] tempCols = new int[num];

            int n = 0;
            for( int j = 0; j < tempCols.length; j++ )
            {
               if( !isArrayContainsIndex( selectedCols, range.left + j ) )
               {
                  tempCols[n] = range.left + j;
                  n++;
               }
            }

           int[] temp = new int[selectedCols.length + n];
           System.arraycopy( selectedCols, 0, temp, 0, selectedCols.length );
           System.arraycopy( tempCols, 0, temp, selectedCols.length, n );
           selectedCols = temp;
         }
      }

      return sort( selectedCols );
   }

   /*
    * sort sorts the array in place in ascending order (bubble sort).
    */
   protected int[] sort( int[] str )
   {
      // An empty array returns at once; otherwise the same array object is returned after sorting.
      if( str.length > 0 )
      {
         int s;

         for( int i = 0; i < str.length; i++ )
         {
            for( int j = 0; j < str.length-i-1; j++ )
            {
               if( str[j] > str[j+1] )
               {
                  s = str[j];
                  str[j] = str[j+1];
                  str[j+1] = s;
               }
            }
         }
      }

      return str;
   }

   /**
    * Linear scan; an empty array returns false.
    */
   public boolean isArrayContainsIndex( int[] array, int index)
   {
      for( int i = 0; i < array.length; i++ )
      {
         if( array[i] == index )
         {
            return true;
         }
      }
      return false;
   }
}
