/*
 * Contract for selectable components placed inside a DropPanel as its drop-down content.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.ItemSelectable;

public interface IDropDown extends ItemSelectable
{
		public void onCloseDropDown();
		public void selectItem(Object dt);
	}
