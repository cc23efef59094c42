/*
 * Tests the JavaBeans wrappers in this package. The averages are read over the Acme stock data and
 * checked against sums of its values. Property descriptors come from Introspector, and the editor
 * classes they name are created reflectively. Values set through an editor are written through the
 * descriptors' write methods, and every Java initialization string the editors produce is compiled
 * with the system compiler. The remaining tests cover how WeightedMovingAverage keeps its weights
 * and offset consistent, what the editors do with unknown text and values, and how FileData copies
 * a loaded file and relabels the copy.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import static org.junit.Assert.*;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;
import com.ralsanex.chart.awt.datamodels.v2_2.DataAdaptor;
import com.ralsanex.chart.awt.datamodels.v2_2.TextData;
import com.ralsanex.chart.awt.datamodels.v2_2.editors.OffsetEditor;
import com.ralsanex.chart.awt.datamodels.v2_2.editors.WeightEditor;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.tools.JavaCompiler;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;
import org.junit.Test;

public class BeanSupportTest {

  /**
   * Properties are keyed by name. The size checks below count every descriptor the introspector
   * returns for the class.
   */
  static Map<String, PropertyDescriptor> descriptors(Class<?> bean) throws Exception {
    Map<String, PropertyDescriptor> m = new HashMap<String, PropertyDescriptor>();
    for (PropertyDescriptor pd : Introspector.getBeanInfo(bean).getPropertyDescriptors())
      m.put(pd.getName(), pd);
    return m;
  }

  /** Compiles the source of class Init against the main classes. */
  public static boolean compiles(final String code) throws Exception {
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    SimpleJavaFileObject file = new SimpleJavaFileObject(URI.create("string:///Init.java"), SimpleJavaFileObject.Kind.SOURCE) {
      public CharSequence getCharContent(boolean ignore) {
        return code;
      }
    };
    // The classpath is the directory or archive that DataModel was loaded from, so the generated
    // source can see the main classes. Output goes to a fresh temporary directory.
    String classes = new File(DataModel.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    String out = Files.createTempDirectory("init").toString();
    // With null for the writer, file manager and diagnostics, errors go to the standard error
    // stream, and call returns true only if compilation succeeded.
    return javac.getTask(null, null, null, Arrays.asList("-d", out, "-classpath", classes), null, Arrays.asList(file)).call();
  }

  @Test
  public void averageBeansOverTheAcmeDataAndTheirEditors() throws Exception {
    DataModel acme = new AcmeStockData().getData();
    assertEquals(5, acme.getRowCount());
    assertEquals(20, acme.getColumnCount());
    assertEquals("Volume", acme.getRowLabel(4));
    assertNotNull(descriptors(AcmeStockData.class).get("data"));

    Map<String, PropertyDescriptor> sma = descriptors(SimpleMovingAverage.class);
    assertEquals(5, sma.size());
    assertEquals(3, descriptors(ExponentialMovingAverage.class).size());
    Map<String, PropertyDescriptor> wma = descriptors(WeightedMovingAverage.class);
    assertEquals(8, wma.size());
    assertTrue(sma.get("data").isHidden());

    // the editor named by a descriptor turns the chosen text into the bean's value
    PropertyEditor offset = (PropertyEditor) sma.get("offsetMode").getPropertyEditorClass().newInstance();
    assertTrue(offset instanceof OffsetEditor);
    // Choosing the second tag and writing its value through offsetMode makes getPeriodOffset
    // return 2.
    offset.setAsText(offset.getTags()[1]);
    SimpleMovingAverage bean = new SimpleMovingAverage();
    sma.get("offsetMode").getWriteMethod().invoke(bean, offset.getValue());
    assertEquals(2, bean.getPeriodOffset());
    DataModel smaData = bean.getData();
    double sum = 0;
    for (int j = 0; j < 5; j++) sum += acme.getValue(0, j);
    // The average row comes after Acme's five rows, at row 5. Its value at column 2 is the mean of
    // columns 0 to 4, a five-wide window centered on column 2.
    assertEquals(sum / 5, smaData.getValue(5, 2), 1e-9);

    PropertyEditor weights = (PropertyEditor) wma.get("typeOfWeights").getPropertyEditorClass().newInstance();
    assertTrue(weights instanceof WeightEditor);
    weights.setAsText("Front-Loaded");
    WeightedMovingAverage wbean = new WeightedMovingAverage();
    wma.get("typeOfWeights").getWriteMethod().invoke(wbean, weights.getValue());
    wbean.setWeightIndex(4);
    // Front-loaded weights count up from 1, so index 4 holds 5, in line with the 1, 2, 3 of period
    // 3.
    assertEquals(5.0, wbean.getWeight(), 0);

    // every value's Java initialisation string compiles, and reads back as the same text
    List<String> inits = new ArrayList<String>();
    for (PropertyEditor ed : new PropertyEditor[] {offset, weights})
      for (String tag : ed.getTags()) {
        ed.setAsText(tag);
        inits.add(ed.getJavaInitializationString());
        // Each initialization string parses as a plain Integer, and feeding that number back to
        // the editor restores the same tag.
        ed.setValue(Integer.valueOf(ed.getJavaInitializationString()));
        assertEquals(tag, ed.getAsText());
      }
    StringBuilder src = new StringBuilder("class Init {");
    for (int i = 0; i < inits.size(); i++)
      src.append(" int v" + i + " = " + inits.get(i) + ";");
    assertTrue(compiles(src.append(" }").toString()));
  }

  @Test
  public void weightedAverageBeanKeepsItsWeightsFittingPeriodAndOffset() {
    WeightedMovingAverage w = new WeightedMovingAverage();
    w.setWeightIndex(4);
    w.setData(new DataAdaptor(1, 3));
    // The index was set before any data. Once three-column data is set, index 4 reads 1.0 with the
    // default type of weights.
    assertEquals(1.0, w.getWeight(), 0);
    // front-loaded weights of period 3 are 1 2 3 without offset and 2 3 2 centered
    w.setTypeOfWeights(1);
    w.setOffsetMode(1);
    w.setWeightIndex(2);
    assertEquals(2.0, w.getWeight(), 0);
    // an offset above the period is not taken
    w.setOffsetMode(2);
    // An offset of 7 exceeds the period, so the offset stays at 1 and the weight read at index 2
    // is still 2.0.
    w.setPeriodOffset(7);
    assertEquals(1, w.getPeriodOffset());
    assertEquals(2.0, w.getWeight(), 0);
  }

  @Test
  public void editorsRejectUnknownTextAndShowOtherValuesAsOther() {
    for (PropertyEditor ed : new PropertyEditor[] {new OffsetEditor(), new WeightEditor()}) {
      try {
        ed.setAsText("centered");
        fail();
      } catch (IllegalArgumentException e) {
      }
      // A value that matches no tag is shown as Other, and its initialization string is "2".
      ed.setValue(Integer.valueOf(7));
      assertEquals("Other", ed.getAsText());
      assertEquals("2", ed.getJavaInitializationString());
    }
  }

  @Test
  public void fileDataHoldsTheChosenFileAndItsNames() throws Exception {
    Map<String, PropertyDescriptor> pds = descriptors(FileData.class);
    // The names are sorted so the check does not depend on the map's order. Only these four
    // properties are exposed.
    assertEquals(Arrays.asList("columnVariableName", "data", "name", "rowVariableName"),
        new ArrayList<String>(new java.util.TreeSet<String>(pds.keySet())));
    assertTrue(pds.get("data").isBound());

    FileData bean = new FileData();
    final List<String> changed = new ArrayList<String>();
    bean.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        changed.add(e.getPropertyName());
      }
    });
    TextData file = new TextData(new ByteArrayInputStream(
        "1 2 \"Sales\" Region Quarter\nNorth\nQ1 Q2\n3 4\n".getBytes()));
    PropertyEditor editor = (PropertyEditor) pds.get("data").getPropertyEditorClass().newInstance();
    editor.setValue(file);
    assertEquals("Sales", editor.getAsText());
    // Writing the editor's value fires exactly one property event, for data.
    pds.get("data").getWriteMethod().invoke(bean, editor.getValue());
    assertEquals(Arrays.asList("data"), changed);
    DataModel data = bean.getData();
    assertEquals("Sales", bean.getName());
    assertEquals(4.0, data.getValue(0, 1), 0);

    final int[] updates = {0};
    data.addDataUpdateListener(new DataUpdateListener() {
      public void dataUpdate(DataUpdateEvent e) {
        updates[0]++;
      }
    });
    // These setters relabel the bean's own model and fire one update each on it, two in all, while
    // the loaded TextData keeps its name Sales.
    bean.setName("Turnover");
    bean.setRowVariableName("Area");
    assertEquals("Turnover", data.getName());
    assertEquals("Area", data.getRowVariableName());
    assertEquals("Sales", file.getName());
    assertEquals(2, updates[0]);
  }
}
