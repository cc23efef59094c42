/*
 * Describes the DataSetAdaptor bean to JavaBeans introspection and builder tools: ten properties
 * mapped to their getter and setter names, plus color icons loaded as resources. The bean's Class
 * is looked up once by name and cached in a static field that every instance shares.
 * getPropertyDescriptors builds every descriptor against that Class, and getIcon maps each icon
 * type to a file name.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * <p>Bean information class for DataSetAdaptor.
 *
 * @see DataSetAdaptor
 */
public class DataSetAdaptorBeanInfo extends SimpleBeanInfo
{
	/**
	 * The static cache means only the first BeanInfo instance calls Class.forName; later instances
	 * reuse the stored Class. A failed lookup throws from this initializer, so the BeanInfo cannot
	 * be constructed.
	 */
	Class beanClass = dataSetAdaptorClass != null?
						dataSetAdaptorClass:
						(dataSetAdaptorClass = loadClass("com.ralsanex.chart.awt.datamodels.v2_2.beans.DataSetAdaptor"));

	/**
	 * SimpleBeanInfo.loadImage resolves these paths as resources relative to this class's package.
	 */
	String iconColor16x16Filename = "resources/DataIcon16.gif";
	String iconColor32x32Filename = "resources/DataIcon32.gif";
	/**
	 * Null names make getIcon return null for both monochrome sizes.
	 */
	String iconMono16x16Filename = null;
	String iconMono32x32Filename = null;

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// The PropertyDescriptor constructor checks that the named methods exist on beanClass;
			// a renamed getter or setter throws IntrospectionException here.
			PropertyDescriptor dataSet = new PropertyDescriptor("dataSet",
				beanClass, "getDataSet", "setDataSet");
			dataSet.setDisplayName("dataSet");
			dataSet.setShortDescription("dataSet");

			PropertyDescriptor dataSetName = new PropertyDescriptor("dataSetName",
				beanClass, "getDataSetName", "setDataSetName");
			// No display name is set, so tools show the programmatic name "dataSetName".
			dataSetName.setShortDescription("Data set name");

			PropertyDescriptor includeBigDecimalColumns = new PropertyDescriptor("includeBigDecimalColumns",
				beanClass, "getIncludeBigDecimalColumns", "setIncludeBigDecimalColumns");
			includeBigDecimalColumns.setDisplayName("includeBigDecimalColumns");
			includeBigDecimalColumns.setShortDescription("Include columns of type BigDecimal");

			PropertyDescriptor includeByteColumns = new PropertyDescriptor("includeByteColumns",
				beanClass, "getIncludeByteColumns", "setIncludeByteColumns");
			includeByteColumns.setDisplayName("includeByteColumns");
			includeByteColumns.setShortDescription("Include columns of type byte");

			PropertyDescriptor includeDoubleColumns = new PropertyDescriptor("includeDoubleColumns",
				beanClass, "getIncludeDoubleColumns", "setIncludeDoubleColumns");
			includeDoubleColumns.setDisplayName("includeDoubleColumns");
			includeDoubleColumns.setShortDescription("Include columns of type double");

			PropertyDescriptor includeFloatColumns = new PropertyDescriptor("includeFloatColumns",
				beanClass, "getIncludeFloatColumns", "setIncludeFloatColumns");
			includeFloatColumns.setDisplayName("includeFloatColumns");
			includeFloatColumns.setShortDescription("Include columns of type float");

			PropertyDescriptor includeIntColumns = new PropertyDescriptor("includeIntColumns",
				beanClass, "getIncludeIntColumns", "setIncludeIntColumns");
			includeIntColumns.setDisplayName("includeIntColumns");
			includeIntColumns.setShortDescription("Include columns of type int");

			PropertyDescriptor includeLongColumns = new PropertyDescriptor("includeLongColumns",
				beanClass, "getIncludeLongColumns", "setIncludeLongColumns");
			includeLongColumns.setDisplayName("includeLongColumns");
			includeLongColumns.setShortDescription("Include columns of type long");

			PropertyDescriptor includeShortColumns = new PropertyDescriptor("includeShortColumns",
				beanClass, "getIncludeShortColumns", "setIncludeShortColumns");
			includeShortColumns.setDisplayName("includeShortColumns");
			includeShortColumns.setShortDescription("Include columns of type short");

			// The property name "labelColumn" must match the getLabelColumn and setLabelColumn
			// method names; only the local variable is named differently.
			PropertyDescriptor labelColumnIndex = new PropertyDescriptor("labelColumn",
				beanClass, "getLabelColumn", "setLabelColumn");
			labelColumnIndex.setDisplayName("labelColumn");
			labelColumnIndex.setShortDescription("labelColumn");

			return new PropertyDescriptor[]
				{
					dataSet,
					dataSetName,
					includeBigDecimalColumns,
					includeByteColumns,
					includeDoubleColumns,
					includeFloatColumns,
					includeIntColumns,
					includeLongColumns,
					includeShortColumns,
					labelColumnIndex,
				};
		}
		catch (IntrospectionException exception)
		{
			// A single failed descriptor discards all ten, and a null result makes the
			// Introspector fall back to plain reflection over the bean's methods.
			exception.printStackTrace();
			return null;
		}
	}

	public Image getIcon(int iconType)
	{
		// Any icon type outside the four BeanInfo constants falls through to the final null.
		switch (iconType)
		{
			case java.beans.BeanInfo.ICON_COLOR_16x16:
				return (iconColor16x16Filename != null) ? loadImage(iconColor16x16Filename) : null;
			case java.beans.BeanInfo.ICON_COLOR_32x32:
				return (iconColor32x32Filename != null) ? loadImage(iconColor32x32Filename) : null;
			case java.beans.BeanInfo.ICON_MONO_16x16:
				return (iconMono16x16Filename != null) ? loadImage(iconMono16x16Filename) : null;
			case java.beans.BeanInfo.ICON_MONO_32x32:
				return (iconMono32x32Filename != null) ? loadImage(iconMono32x32Filename) : null;
		}
		return null;
	}

	static Class dataSetAdaptorClass;

	static Class loadClass(String className)
	{
		try
		{
			return  Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			// Rethrowing as an Error lets the field initializer call this without handling a
			// checked exception.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
