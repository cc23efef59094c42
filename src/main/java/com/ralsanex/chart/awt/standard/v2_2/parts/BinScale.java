package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * A scale for labelling bins (columns) of the bar chart.
 *
 */
public class BinScale implements Customizer, Scale {
	private static final Font defaultScaleFont =
	                            new Font("TimesRoman", Font.PLAIN, 14);
	public static final boolean COLUMN_SCALE = true;
	public static final boolean ROW_SCALE = false;
	public static final boolean DRAW_TICKS = true;
	public static final boolean NO_TICKS = false;
	public static final boolean USE_3D_FONTS = true;
	public static final boolean USE_2D_FONTS = false;
	Point3D origin_;
	boolean autoPosition_;
	boolean multiRow_;
	boolean vertical_;
	boolean drawTicks_;
	boolean use3DFont_;
	boolean columnScale_;
	Font font_ = defaultScaleFont;
	double scalableHeight_;
	String[] strings_;

	/**
	 * Constructor with an explicit origin; no autopositioning.
	 */
	public BinScale(Point3D origin, boolean vertical, boolean drawTicks) {
		origin_ = origin;
		vertical_ = vertical;
		drawTicks_ = drawTicks;
		use3DFont_ = USE_2D_FONTS;
		autoPosition_ = false;
		multiRow_ = true;
		columnScale_ = COLUMN_SCALE;
	}

	public BinScale(double width, double z, boolean vertical, boolean drawTicks) {
		this(new Point3D(-width/2, 0, z), vertical, drawTicks);
	}

	public BinScale(double width, double z, boolean vertical,
									boolean drawTicks, boolean use3DFont) {
		this(new Point3D(-width/2, 0, z), vertical, drawTicks);
		use3DFont_ = use3DFont;
	}
	
	/**
	 * Constructor which autopositions the scale.
	 * @param multiRow true if the scale is for a multi-row chart,
	 * false for a single-row
	 * @param columnScale true for a column scale, false for a row scale
	 * @param drawTicks true to draw the scale ticks, false to leave them out.
	 * @param use3DFont true to use 3D fonts, false for  2D fonts
	 */
	public BinScale(boolean multiRow, boolean columnScale,
									boolean drawTicks, boolean use3DFont) {
		autoPosition_ = true;
		multiRow_ = multiRow;
		drawTicks_ = drawTicks;
		use3DFont_ = use3DFont;
		origin_ = null;
		vertical_ = true;
		columnScale_ = columnScale;
	}

	public Font getFont() {return font_;}
	public double getScalableHeight() {return scalableHeight_;}
	public String[] getStrings() {return strings_;}
	
	public Drawable getDrawable(ChartProperties properties,
															DataModel data) {
		Color scaleColor = (Color)properties.getProperty("ScaleColor",
																										 Color.black);
		font_ = (Font)properties.getProperty("Scale2DFont", font_);
		Transform3D yRot8 = new Transform3D();

		// autoposition at drawable time
		if (autoPosition_) {
			double x, z;
			double basePad = properties.getProperty("BasePad",
																							.25);
			if (columnScale_ == COLUMN_SCALE) {
				// A column scale starts at the left edge of the columns and sits basePad in front
				// of the first row; a single-row chart is treated as one row of depth 1.
				x = -data.getColumnCount()/2.0;
				if (multiRow_ == true) {
					z = (-data.getRowCount()/2.0 - basePad);
				} else {
					z = (-0.5 - basePad);
				}
			} else { // row scale
				if (multiRow_ == true) {
					x = (-data.getRowCount()/2.0);
				} else {
					x = -0.5;
				}
				z = -data.getColumnCount()/2.0;
				// A row scale runs along z, so its labels are rotated 90 degrees about y; the same
				// rotation is applied again to 3D labels further down.
				yRot8 = Transform3D.rotateY(90); // rotate 90
			}
			origin_ = new Point3D(x, 0, z);
			vertical_ = 
				((Boolean)properties.getProperty("ChartOrientation",
																				 new Boolean(true))).booleanValue();
		}

		// generate text & font or scale, depending on properties/device
		Transform3D zRot8;
		int alignment;
		Boolean use3DFont = new Boolean(use3DFont_);
		// The "True3DLabels" property overrides the constructor's font choice.
		use3DFont = ((Boolean)properties.getProperty("True3DLabels",
																									use3DFont)).booleanValue();
		double staggerDistance = 0;
		LabelGenerator labelGenerator;
		if (vertical_) {
			zRot8 = new Transform3D();
			alignment = 0;
		} else {
			zRot8 = Transform3D.rotateZNeg90Degrees();
			alignment = 1;
		}
		if (use3DFont) {
			double fontHeight = properties.
																	 getProperty("Scale3DFontSize", .4);
			if (vertical_) {
				labelGenerator = new LabelGenerator3D(fontHeight, .9);
			} else {
				labelGenerator = new LabelGenerator3D(fontHeight);
			}
		} else {
			labelGenerator = new LabelGenerator2D(font_);
			// use special transformation for 2d stagger
			if (columnScale_ == false) {
				// rotate back the directions modified by using YRot above
				zRot8 = new Transform3D(yRot8, zRot8);
			} else {
				// Only 2D column scales stagger their labels; every other case keeps
				// staggerDistance at 0.
				staggerDistance = properties.
																	 getProperty("StaggerDistance",
																							 0.0);
			}
		}
    // A "BinLabelGenerator" property replaces the generator chosen above.
    labelGenerator = (LabelGenerator)properties.
			getProperty("BinLabelGenerator",
									labelGenerator);

		// construct a drawable from all the strings
		Vector drawables = new Vector();
		Drawable drawable;
		if ((columnScale_ == COLUMN_SCALE) || (multiRow_ == true)) {
			int labels;
			if (columnScale_ == COLUMN_SCALE) { // columnScale
				labels = data.getColumnCount();
			} else { // rowscale for multirow
				labels = data.getRowCount();
			}
			strings_ = new String[labels];
			for (int i = 0; i < labels; i++) {
				if (columnScale_ == COLUMN_SCALE) { // columnScale
					strings_[i] = data.getColumnLabel(i);
				} else { // rowscale for multirow
					strings_[i] = data.getRowLabel(i);
				}
				double stagger;
				// Odd-indexed labels drop by staggerDistance so neighbouring labels do not
				// overlap; the even-indexed ones stay on the baseline.
				if (i%2 == 1) { // stagger every other label
					stagger = -staggerDistance;
				} else {
					stagger = 0;
				}
				// Each label is centred in its bin, half a unit along from the origin.
				Point3D labelOrigin =zRot8.transform(origin_.plus(new Point3D(i + 0.5,
																																			stagger, 0)));
				drawable = labelGenerator.
					getLabel(strings_[i], labelOrigin, alignment, scaleColor);
			
				if ((columnScale_ != COLUMN_SCALE) && 
						(drawable instanceof Label3DDrawable)) {
					((Label3DDrawable)drawable).transform(yRot8);
				}
				drawables.addElement(drawable);
			}
		} else { // row scale for single-row
			// A single-row chart has no row labels, so the one label shown is the column variable
			// name.
			String label = data.getColumnVariableName(); // use this for rowscale
			// position label 3D 0.5 from origin
			Point3D labelOrigin =zRot8.transform(origin_.plus(new Point3D(0.5,
																																		0, 0)));
			drawable = labelGenerator.
				getLabel(label, labelOrigin, alignment, scaleColor);
			
			if (drawable instanceof Label3DDrawable) {
				((Label3DDrawable)drawable).transform(yRot8);
			}
			drawables.addElement(drawable);
		}
		// Callers read the stagger back as the extra height the scale takes up.
		scalableHeight_ = staggerDistance;
		return new CompoundDrawable(drawables, font_);
	}
}
