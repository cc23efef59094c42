/*
 * Arrow whose preferred size is its current size, falling back to a fixed 15 by 19 minimum until
 * it has both a positive width and height.
 */
package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;

import java.awt.Dimension;
import java.io.Serializable;

class MyArrow extends Arrow implements Serializable{
		MyArrow(int orientation)  
		{ 
			super(orientation); 
		}
		
		public Dimension getMinimumSize()
		{
			return new Dimension(15,19);
		}
		
		public Dimension getPreferredSize()
		{
			synchronized (getTreeLock()) {
				Dimension d = getSize();
				if ( (d.width <= 0)
		    		|| ((d.height <= 0)) )
					return getMinimumSize();
				return d;	
			}
		}
	}
