/*
 * Checks the grid's bean description: the descriptor count, that every property is bound, and that
 * icons exist. It also checks that properties can be set both by reflection and through the
 * 3D-style editor, which maps text names to integer styles.
 */
package com.ralsanex.widgets.grid.v3_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import org.junit.Test;

public class CellGridBeanInfoTest {

  @Test
  public void descriptorsAndStyleEditorSetTheGridsProperties() throws Exception {
    CellGridBeanInfo info = new CellGridBeanInfo();
    PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
    assertEquals(18, descriptors.length);
    assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
    assertNotNull(info.getIcon(BeanInfo.ICON_MONO_32x32));
    CellGrid grid = new CellGrid();
    for (PropertyDescriptor d : descriptors) {
      assertTrue(d.getName(), d.isBound());
      if (d.getName().equals("rows")) {
        d.getWriteMethod().invoke(grid, 7);
        assertEquals(7, d.getReadMethod().invoke(grid));
      }
      if (d.getName().equals("threeDStyle")) {
        // The editor class is created reflectively, so it needs a public no-argument constructor.
        PropertyEditor editor = (PropertyEditor) d.getPropertyEditorClass().newInstance();
        // A new grid's style reads back as the text Inset 3D, and Raised 3D maps to the value 2.
        editor.setValue(d.getReadMethod().invoke(grid));
        assertEquals("Inset 3D", editor.getAsText());
        editor.setAsText("Raised 3D");
        d.getWriteMethod().invoke(grid, editor.getValue());
        assertEquals(2, grid.getThreeDStyle());
      }
    }
  }

  @Test
  public void styleEditorKeepsItsValueForUnknownTextAndNamesUnknownStylesNo3D() {
    CellGridThreeDStyleEditor editor = new CellGridThreeDStyleEditor();
    editor.setAsText("No 3D");
    // Unrecognised text keeps the value that No 3D set, which is 0, and an out-of-range value such
    // as 9 is shown as No 3D.
    editor.setAsText("Sideways");
    assertEquals(0, editor.getValue());
    editor.setValue(9);
    assertEquals("No 3D", editor.getAsText());
  }
}
