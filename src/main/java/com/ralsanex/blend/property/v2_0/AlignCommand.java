/*
 * Forwards each item event it receives to the Align panel's onSelectionChanged handler.
 */
package com.ralsanex.blend.property.v2_0;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AlignCommand implements ItemListener
{
	Align al;
	public AlignCommand(Align a) {al = a;}
	public void itemStateChanged(ItemEvent a){
		al.onSelectionChanged(a);
	}

}
