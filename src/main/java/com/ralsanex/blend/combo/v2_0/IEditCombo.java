/*
 * Contract for a combo's edit part: text listeners, editable status, and its current item.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.event.TextListener;

public interface IEditCombo{
		public void addTextListener(TextListener textListener);
		public boolean getEditable();
		public Object getItem();
		public void setEditable(boolean b);
		public void setItem(Object item);
	}
