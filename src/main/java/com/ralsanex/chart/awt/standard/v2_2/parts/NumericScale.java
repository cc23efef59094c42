/*
 * Builds a numeric axis: a line from an origin up to the highest tick, plus one formatted label
 * per tick, returned together as one compound drawable. The constructors fix the origin, the label
 * alignment code and a transform. On every getDrawable call, chart properties can override the
 * colour, fonts, label generator, formatter and increment. Only left-aligned scales keep their
 * last label strings for getStrings.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.DefaultNumericFormatter;
import com.ralsanex.chart.awt.core.v2_2.NumericFormatter;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

public class NumericScale implements Customizer,Scale
{
  private static final double defaultTopOverrunTolerance = .25;
  private static Font defaultScaleFont = 
    new Font("TimesRoman", Font.PLAIN, 14);
  Point3D origin_;
  double low_;
  double increment_;
  int alignment_;
  boolean use3DFont_;
  Transform3D trans_;
  String[] leftStrings_;
  Font font_ = defaultScaleFont;
  
  public NumericScale(double xPosition, double low, double increment, 
                      boolean leftAlign)
  {
	// Left alignment mirrors the x position to the negative side, uses alignment code 1 and leaves
	// the scale unrotated; otherwise it is rotated by -90 degrees about z.
	if( leftAlign)
	{
      origin_ = new Point3D(-xPosition / 2., 0., 0.);
	  alignment_ = 1;
	  trans_ = new Transform3D();
	}
    else
	{
      origin_ = new Point3D(xPosition / 2., 0., 0.);
	  alignment_ = 0;
      trans_ = Transform3D.rotateZNeg90Degrees();
	}
    low_ = low;
    increment_ = increment;
	use3DFont_ = false;
  }

  public NumericScale(double xPosition, double low, double increment,
                      double zPosition, boolean use3DFont, boolean sideScale)
  {
	// Both branches put the origin at +xPosition/2 and the given z; only the alignment code and
	// the transform differ.
	if( sideScale)
	{
	  origin_ = new Point3D(xPosition / 2., 0., zPosition);
	  alignment_ = 2;
	  trans_ = new Transform3D();
	}
    else
	{
	  origin_ = new Point3D(xPosition / 2., 0., zPosition);
	  alignment_ = 0;
      trans_ = Transform3D.rotateZNeg90Degrees();
	}
    low_ = low;
    increment_ = increment;
	use3DFont_ = use3DFont;
  }

  /**
   * @param origin the Point3D for the bottom of the scale before rotation
   * @param low value of the lowest mark
   * @param increment step between marks
   * @param alignment the label alignment
   * @param use3DFont if false the "normal" screen font is used
   * @param trans the Transform3D applied to the scale
   */
  public NumericScale(Point3D origin, double low, double increment,
                      int alignment, boolean use3DFont, Transform3D trans)
  {
    origin_ = origin;
    low_ = low;
    increment_ = increment;
	alignment_ = alignment;
	use3DFont_ = use3DFont;
	trans_ = trans;
  }

  /**
   * returns the label strings kept by the last getDrawable call of a left-aligned scale
   */
  public String[] getStrings() {return leftStrings_;}

  public Font getFont() {return font_;}
  
  public Drawable getDrawable(ChartProperties p, DataModel m)
  {
    Boolean use3DFont = new Boolean(use3DFont_);
    use3DFont = (Boolean)p.getProperty("True3DLabels", use3DFont);
    Color c = (Color)p.getProperty("ScaleColor", Color.black);
	// The lookup falls back to the current font_, so a font once set by Scale2DFont stays in use
	// on later calls and is what getFont returns.
	font_ = (Font)p.getProperty("Scale2DFont", font_);
    LabelGenerator lg;
	if( use3DFont)
	{
        double fontSize = 
           p.getProperty("Scale3DFontSize", .4);
		lg = new LabelGenerator3D(fontSize);
	}
	else
		lg = new LabelGenerator2D(font_);
	
    // The generator built above is only a default, and a NumericLabelGenerator property replaces
    // it.
    lg = (LabelGenerator)p.getProperty("NumericLabelGenerator", lg);
    NumericFormatter nf = 
      (NumericFormatter)p.getProperty("NumericFormatter", 
                                      new DefaultNumericFormatter());
    // ScaleIncrement overrides the constructor increment for both the spacer and the label text.
    double increment = p.getProperty("ScaleIncrement", increment_);
    Spacer sp = new Spacer(p, low_, increment);
    int num_ticks = sp.valueCount();
    // The axis line runs from the origin up to the scaled value of the last tick.
    double y = p.scaleY(sp.getValue(num_ticks - 1));
    Line3D line = new Line3D(origin_, origin_.plus(new Point3D(0.0, y, 0.0)));
    Vector drawables = new Vector();
    drawables.addElement(new Line3DDrawable(line.transform(trans_), c));
      String[] strings = new String[num_ticks];
	// Label text counts up from low_ by the increment, while label positions come from the
	// spacer's values; low 0 and increment 10 give the texts 0, 10 and 20 at the spacer's first
	// three positions.
	double tempLow = low_;
	for( int i = 0 ; i < num_ticks; i++)
	{
      y = p.scaleY(sp.getValue(i));
	  strings[i] = nf.format(tempLow);
      Point3D p_ = 
	    trans_.transform(origin_.plus(new Point3D(0.0, y, 0.0)));
	  Drawable label =  lg.getLabel(strings[i], p_, alignment_, c);
      drawables.addElement(label);
	  tempLow += increment;
	}
	// Only alignment code 1, the left-aligned form, stores its strings; other alignments leave the
	// previous value in place.
	if( alignment_ == 1)
	  leftStrings_ = strings;
	return new CompoundDrawable(drawables, font_);
  }
}
