/*
 * Colour panel used as a drop-down; closing it clears every swatch border.
 */
package com.ralsanex.blend.combo.v2_0;

class ColorPanelDropDown extends ColorPanel implements IDropDown
{
  public ColorPanelDropDown() {
  }

  public void onCloseDropDown()
  {
    super.unselectAll();
  }

  public void selectItem(Object item)
  {
  }
}
