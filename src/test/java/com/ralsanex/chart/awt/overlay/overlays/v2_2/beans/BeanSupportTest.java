/*
 * Checks that the beans support JavaBeans tools. Each listed bean's BeanInfo class must describe
 * properties, and every introspected property must have a getter or setter. Each property editor
 * must round-trip its tags. The Java initialisation strings the editors produce, declared with the
 * property's type, must compile together as one class. The test also counts the distinct editor
 * classes and checks that each rejects text outside its tags.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import static org.junit.Assert.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import javax.tools.JavaCompiler;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;
import org.junit.Test;

public class BeanSupportTest {

  static final String CORE = "com.ralsanex.chart.awt.overlay.core.v2_2.beans.";
  /**
   * The first two names are in the core beans package and carry their full prefix. The rest are
   * short names resolved against this test's own package.
   */
  static final String[] BEANS = {CORE + "RowRangeDataRange", CORE + "SingleRowDataRange", "BarOverlay", "Box",
      "CandleStickChart", "CandleStickOverlay", "HighLowKey", "HighLowOverlay", "HighLowStockChart", "Legend",
      "LegendEntry", "LineOverlay", "LinearGrid", "LinearScale", "Log10Scale", "NullOverlay", "OverlayChart",
      "RichText", "ScrollableChart", "Text"};

  /**
   * Compiles the source in memory as Init.java against the test's class path, writing classes to a
   * new temporary directory. The result is the task's success flag. With null writer and
   * diagnostic arguments, compiler messages go to standard error.
   */
  static boolean compiles(final String code) throws Exception {
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    SimpleJavaFileObject file = new SimpleJavaFileObject(URI.create("string:///Init.java"), SimpleJavaFileObject.Kind.SOURCE) {
      public CharSequence getCharContent(boolean ignore) {
        return code;
      }
    };
    String out = Files.createTempDirectory("init").toString();
    return javac.getTask(null, null, null, Arrays.asList("-d", out, "-cp", System.getProperty("java.class.path")),
        null, Arrays.asList(file)).call();
  }

  @Test
  public void eachBeanInfoGivesItsPropertiesAndEachEditorsInitialisationCompiles() throws Exception {
    StringBuilder src = new StringBuilder("class Init {\n");
    Set<Class<?>> editors = new HashSet<Class<?>>();
    int n = 0;
    for (String name : BEANS) {
      // A name with a dot is already fully qualified; a short name gets this package prepended.
      Class<?> bean = Class.forName(name.contains(".") ? name : getClass().getPackage().getName() + "." + name);
      // Each bean's BeanInfo is found by appending BeanInfo to the bean's class name.
      BeanInfo info = (BeanInfo) Class.forName(bean.getName() + "BeanInfo").newInstance();
      assertTrue(name, info.getPropertyDescriptors().length > 0);
      if (info.getAdditionalBeanInfo() != null)
        for (BeanInfo more : info.getAdditionalBeanInfo())
          assertTrue(name, more.getPropertyDescriptors().length > 0);

      for (PropertyDescriptor pd : Introspector.getBeanInfo(bean).getPropertyDescriptors()) {
        assertTrue(name + "." + pd.getName(), pd.getReadMethod() != null || pd.getWriteMethod() != null);
        if (pd.getPropertyEditorClass() == null) continue;
        editors.add(pd.getPropertyEditorClass());
        PropertyEditor editor = (PropertyEditor) pd.getPropertyEditorClass().newInstance();
        // Each tag must come back unchanged through setAsText and getAsText before its
        // initialisation string is used.
        for (String tag : editor.getTags()) {
          editor.setAsText(tag);
          assertEquals(tag, editor.getAsText());
          // typed as the property, as a builder's generated code sets it
          src.append("  " + pd.getPropertyType().getName() + " v" + n++ + " = " + editor.getJavaInitializationString()
              + ";\n");
        }
      }
    }
    // The set gathers each editor class once, however many properties share it, and exactly 10
    // must be found.
    assertEquals(10, editors.size());
    // On failure, the message shows the whole generated source.
    assertTrue(src.toString(), compiles(src.append("}\n").toString()));
    // no editor takes text outside its tags
    for (Class<?> c : editors) {
      try {
        ((PropertyEditor) c.newInstance()).setAsText("nonsense");
        fail(c.getName());
      } catch (IllegalArgumentException e) {
      }
    }
  }
}
