/*
 * Forwards each mouse press to the combo box given at construction, by calling its
 * onEditMouseDown.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
********************************************************************************
******   MouseCmd class                                                    ****** 
********************************************************************************
*/  
    class MouseCmd extends MouseAdapter
    {
		ComboBox m_ComboBox;
		public MouseCmd(ComboBox cb){
			m_ComboBox = cb;
		}
	
		/**
		 * Only presses are handled; releases, clicks and other events fall through to
		 * MouseAdapter's empty methods.
		 */
		public void mousePressed(MouseEvent e) 
		{
    		m_ComboBox.onEditMouseDown();
		}
		
    }
