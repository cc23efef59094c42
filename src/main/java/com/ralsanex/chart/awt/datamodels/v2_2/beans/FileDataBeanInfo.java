/*
 * Describes a FileData bean's properties and icons to bean tools, naming the bean class by string
 * so it is looked up only when descriptors are first requested. Four properties are exposed and
 * only "data" is bound. "data" is edited through a text data file editor class loaded the same
 * way.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class  FileDataBeanInfo extends SimpleBeanInfo
{
  public FileDataBeanInfo()
  { 
  }

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try{
      // Class lookups here are cached in the static fields below; the first call loads them, and
      // later descriptors and calls reuse them.
      PropertyDescriptor data = new PropertyDescriptor("data",
           fileDataClass != null ? 
	   			fileDataClass :
				(fileDataClass = loadClass(
	"com.ralsanex.chart.awt.datamodels.v2_2.beans.FileData")));
      data.setBound(true);
      data.setDisplayName("Data");
      // Tools use this editor class instead of a default editor for the data property.
      data.setPropertyEditorClass( 
      		textDataFileEditorClass != null ? textDataFileEditorClass :
		        (textDataFileEditorClass = loadClass("com.ralsanex.chart.awt.standard.v2_2.editors.TextDataFileEditor")));

      PropertyDescriptor name = new PropertyDescriptor("name",
      		fileDataClass != null ? 
	   			fileDataClass :
				(fileDataClass = loadClass(
				"com.ralsanex.chart.awt.datamodels.v2_2.beans.FileData")));
      name.setDisplayName("Title of data set");


      PropertyDescriptor rowName = new PropertyDescriptor("rowVariableName",
           fileDataClass != null ? 
	   			fileDataClass :
				(fileDataClass = loadClass(
				"com.ralsanex.chart.awt.datamodels.v2_2.beans.FileData")));
      rowName.setDisplayName("Name of row variable axis");

      PropertyDescriptor columnName = new PropertyDescriptor("columnVariableName",
           fileDataClass != null ? 
	   			fileDataClass :
				(fileDataClass = loadClass(
				"com.ralsanex.chart.awt.datamodels.v2_2.beans.FileData")));
      columnName.setDisplayName("Name of column variable axis");

      PropertyDescriptor dim[] = { data, name, rowName, columnName};
      return dim;
    }
    catch( Exception e)
    {
      // A failed descriptor, such as a property lacking a getter or setter, is printed and null is
      // returned, so the Introspector falls back to reflection.
      System.err.println("FileDataBeanInfo.getPropertyDescriptors: "+e);

      return null;
    }
  }

  public java.awt.Image getIcon(int iconKind)
  {
    if (iconKind == java.beans.BeanInfo.ICON_COLOR_16x16 ||
        iconKind == java.beans.BeanInfo.ICON_MONO_16x16 )
    {
      java.awt.Image img = loadImage("resources/DataIcon16.gif");
      return img;
    }
    if (iconKind == java.beans.BeanInfo.ICON_COLOR_32x32 ||
        iconKind == java.beans.BeanInfo.ICON_MONO_32x32 )
    {
      java.awt.Image img = loadImage("resources/DataIcon32.gif");
      return img;
    }
    return null;
  }

  static Class fileDataClass; 
  static Class textDataFileEditorClass; 

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, which escapes the Exception catch
   * above.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch( ClassNotFoundException e)
    {
      throw new NoClassDefFoundError( e.getMessage());
    }
  }
}
