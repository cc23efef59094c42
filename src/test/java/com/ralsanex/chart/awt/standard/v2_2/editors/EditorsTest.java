/*
 * Checks the chart packages' property editors in three ways. Every editor listed by a BeanInfo
 * must produce initialization strings that compile as setter calls. The Insets and
 * RelativePosition editors must take their value from typed text, whether through a key event sent
 * directly or through real keystrokes from a Robot on a shown Frame. Each editor must throw
 * IllegalArgumentException on text it does not know.
 */
package com.ralsanex.chart.awt.standard.v2_2.editors;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePosition;
import com.ralsanex.chart.awt.datamodels.v2_2.beans.BeanSupportTest;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.SimpleBeanInfo;
import org.junit.Test;

public class EditorsTest {

  /**
   * Prefix joined to each BEAN_INFOS entry to give the full class name for Class.forName.
   */
  static final String PKG = "com.ralsanex.chart.awt.standard.v2_2.";
  static final String[] BEAN_INFOS = {"ChartBeanInfo", "beans.AreaChartBeanInfo", "beans.BarChartBeanInfo",
      "beans.CommonChartBeanInfo", "beans.LineChartBeanInfo", "beans.MultiColumnBarChartBeanInfo",
      "beans.MultiRowBarChartBeanInfo", "beans.PieChartBeanInfo", "beans.ScatterPlotBeanInfo",
      "beans.StackedAreaChartBeanInfo", "beans.StackedBarChartBeanInfo", "beans.UniversalChartBeanInfo",
      "parts.GridPlatformBeanInfo", "parts.PlatformBeanInfo", "parts.SingleColumnLegendBeanInfo",
      "parts.SingleRowLegendBeanInfo", "parts.TitlePlateBeanInfo"};

  /** Types a character into one of the editor's text fields. */
  static void type(Component editor, int field, String text) {
    // Replaces the field's whole text, then calls the editor's keyReleased directly; the
    // assertions after each call expect the editor's value to follow the new text.
    TextField f = (TextField) ((java.awt.Container) editor).getComponent(field);
    f.setText(text);
    ((KeyListener) editor).keyReleased(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
  }

  /**
   * Counter that names the generated methods f0, f1 and so on so they stay distinct; its value
   * ends as the number of setters written.
   */
  static int n;

  /** A method of class Init that sets the property to the editor's value. */
  static String setter(PropertyDescriptor pd, PropertyEditor ed) {
    // For a write method setFoo declared on class B with initializer X, this gives " void f0(B b)
    // { b.setFoo(X); }".
    return " void f" + n++ + "(" + pd.getWriteMethod().getDeclaringClass().getName() + " b) { b."
        + pd.getWriteMethod().getName() + "(" + ed.getJavaInitializationString() + "); }\n";
  }

  @Test
  public void eachEditorsValueIsWrittenAsJavaThatSetsItsProperty() throws Exception {
    StringBuilder src = new StringBuilder("class Init {\n");
    for (String name : BEAN_INFOS) {
      Class<?> info = Class.forName(PKG + name);
      // A null array is accepted only when getPropertyDescriptors is inherited from
      // SimpleBeanInfo, which returns null.
      PropertyDescriptor[] pds = ((BeanInfo) info.newInstance()).getPropertyDescriptors();
      // a BeanInfo that lists descriptors must give them all; the others only give icons
      if (pds == null) {
        assertEquals(name, SimpleBeanInfo.class, info.getMethod("getPropertyDescriptors").getDeclaringClass());
        continue;
      }
      for (PropertyDescriptor pd : pds) {
        assertNotNull(name + " " + pd.getName(), pd.getReadMethod());
        if (pd.getPropertyEditorClass() == null) continue;
        // as a builder tool does, the editor starts from the bean's current value
        PropertyEditor ed = (PropertyEditor) pd.getPropertyEditorClass().newInstance();
        // The bean is built with the no-arg constructor of the read method's declaring class, and
        // its current value seeds the editor.
        ed.setValue(pd.getReadMethod().invoke(pd.getReadMethod().getDeclaringClass().newInstance()));
        if (ed.getTags() != null) {
          // Each tag must round-trip through setAsText and getAsText, and each adds one setter to
          // the source.
          for (String tag : ed.getTags()) {
            ed.setAsText(tag);
            assertEquals(tag, ed.getAsText());
            src.append(setter(pd, ed));
          }
        } else if (ed instanceof InsetsEditor) {
          type((Component) ed, 0, "7");
          assertEquals(7, ((Insets) ed.getValue()).top);
          src.append(setter(pd, ed));
        } else if (ed instanceof RelativePositionEditor) {
          type((Component) ed, 0, "25");
          assertEquals(0.25, ((RelativePosition) ed.getValue()).getXFraction(), 0);
          src.append(setter(pd, ed));
        }
      }
    }
    // More than 20 setters must have been generated before the source is compiled.
    assertTrue(n > 20);
    // BeanSupportTest.compiles decides whether the whole Init class compiles; if it does not, the
    // failure message is the source itself.
    assertTrue(src.toString(), BeanSupportTest.compiles(src.append("}").toString()));
  }

  /** Clicks into one of the editor's emptied text fields and types 1, 2 and Tab with real keys. */
  static void typeTwelve(Robot robot, Component editor, int field) throws Exception {
    final TextField f = (TextField) ((java.awt.Container) editor).getComponent(field);
    // The field is emptied on the event thread so the typed keys make up its whole text.
    EventQueue.invokeAndWait(() -> f.setText(""));
    Point p = f.getLocationOnScreen();
    robot.mouseMove(p.x + 10, p.y + 10);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    // Waits up to 100 times 20 ms, about two seconds, for the click to give the field focus.
    for (int i = 0; i < 100 && !f.isFocusOwner(); i++) {
      Thread.sleep(20);
    }
    assertTrue(f.isFocusOwner());
    for (int key : new int[] {KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_TAB}) {
      robot.keyPress(key);
      robot.keyRelease(key);
    }
    robot.waitForIdle();
  }

  @Test
  public void theValueIsTheTextAsTyped() throws Exception {
    final InsetsEditor insets = new InsetsEditor();
    final RelativePositionEditor position = new RelativePositionEditor();
    final Frame frame = new Frame();
    EventQueue.invokeAndWait(() -> {
      frame.setLayout(new FlowLayout());
      frame.add(insets);
      frame.add(position);
      frame.pack();
      frame.setVisible(true);
    });
    try {
      Robot robot = new Robot();
      // Adds 20 ms between Robot events; waitForIdle lets the frame finish showing before any
      // click.
      robot.setAutoDelay(20);
      robot.waitForIdle();
      typeTwelve(robot, insets, 0);
      assertEquals(12, ((Insets) insets.getValue()).top);
      // In the position editor, field 4 is the one that sets the X absolute value, which must read
      // 12 after typing.
      typeTwelve(robot, position, 4);
      assertEquals(12, ((RelativePosition) position.getValue()).getXAbsolute());
    } finally {
      // Disposed in finally on the event thread, so a failed assertion still closes the window.
      EventQueue.invokeAndWait(() -> frame.dispose());
    }
  }

  @Test
  public void unknownTextIsRejected() {
    PropertyEditor[] eds = {new ViewModeEditor(), new ChartAxisEditor(), new ChartOrientationEditor(),
        new InsetsEditor(), new RelativePositionEditor()};
    for (PropertyEditor ed : eds) {
      try {
        // "3d" must be rejected by each editor, both the tag editors and the inset and position
        // field editors.
        ed.setAsText("3d");
        fail(ed.getClass().getSimpleName());
      } catch (IllegalArgumentException e) {
      }
    }
  }
}
