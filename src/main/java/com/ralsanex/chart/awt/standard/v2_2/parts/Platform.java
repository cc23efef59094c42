package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Font3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Markings3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Markings3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.ScaledFont3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * This is a very complex Drawable object that has a number of visible
 * components:<P>
 *
 * <DL COMPACT>
 * <DD> - A 3D cube that acts as resting space for the geometry being
 * visualized</P>
 * <DD> - The tops of the platform are lined to make evaluation of bar
 * locations easier.</P>
 * <DD> - All of the visible platform side is fully labeled.</P>
 * </DL>
**/

public class Platform implements Customizer
   {

   /**
    * Space between children of the drawable.
    */

   private static final double defaultBasePad = 0.25;

   /**
    * Object heights.
    */

   private static final double defaultBaseHeight = 0.50;

   /**
    * Object colors.
    */

   private static final Color defaultPlatformColor = Color.lightGray;

   private static final Color defaultPlatformLabelColor = Color.
   		black;

   /**
    * Font used for the platform labels.
    */

   private static final Font3D defaultFont3D = new Font3D();

   /**
    * When set, the platform has one row for each Row of the data;
    * otherwise it provides a single central row.
    */
   boolean isMultiRow_;

   /**
    * A default Platform is a multi-row Platform.
    */
   public Platform()
      {

      this(true);

      }

   /**
    * Provide an instance upon a layout indicator.
    * @param isMultiRow     when true, the Platform provides all of the Rows
    * as a distribution of the Bars on the platform, otherwise the Platform
    * provides one central Row.
    */
   public Platform(boolean isMultiRow)
      {

      isMultiRow_ = isMultiRow;

      }

   /**
    * Generate a Drawable objects that represents a Platform.
    */
   public Drawable getDrawable(ChartProperties properties,
   		DataModel data)
      {

      // A single-row platform still gets one row of depth, so the Z extent below is never zero
      // even when the data has no rows.
      int rows = isMultiRow_?  data.getRowCount(): 1;
      double platformPad = properties.getProperty("BasePad",
         defaultBasePad);
      double platformHeight = properties.getProperty("PlatformHeight",
         defaultBaseHeight);
      Color baseColor = (Color) properties.getProperty("PlatformColor",
         defaultPlatformColor);
      Color labelColor = (Color)
      	properties.getProperty("PlatformLabelColor",
         defaultPlatformLabelColor);
      int columns = data.getColumnCount();

      // The platform is centred on Z=0: with 3 rows and a pad of 0.25 the front face is at -1.75
      // and the back at 1.75.
      double platformFrontZ = ((double) -rows)/2.0 - platformPad;
      double platformBackZ = ((double) rows)/2.0 + platformPad;

      Vector drawables = new Vector();
      // The base sits just below Y=0 so that its top face is the plane the bars stand on; the
      // depth covers every row plus a pad on both sides.
      Polygon3D[] polygons = new Bar(
         new Point3D(0.0, -platformHeight, 0.0),
         columns, (double) rows + platformPad*2.0, platformHeight,
         baseColor).polygons();
      for (int i=0;i<polygons.length;i++)
        drawables.addElement(new Polygon3DDrawable(polygons[i]));

      // Now to label the base. Start by coming up with a scaled-font
      // that will fill just about 80% of the height of the base.
      double labelHeight = 0.800 * platformHeight;
      ScaledFont3D scaledFont =
         new ScaledFont3D(defaultFont3D, labelHeight, true);
      double fontPad = 0.100;

      // Now generate a set of strings to be used for this picture.
      double labelX = -((double) columns)/2.0;
      // The baseline is lifted by the font's descent so descenders stay on the face, then raised a
      // further 10% of the platform height.
      double labelY = -platformHeight - scaledFont.getMaxDescent() +
         0.100*platformHeight;
      // Start with the front side of the platform.
      Point3D[] textPlane = new Point3D[3];
      // Three points fix the plane the front labels lie in: the origin, an up vector and a
      // rightward vector, all on the front face.
      textPlane[0] = new Point3D(0.0, 0.0, platformFrontZ);
      textPlane[1] = new Point3D(0.0, 1.0, platformFrontZ);
      textPlane[2] = new Point3D(1.0, 0.0, platformFrontZ);

      // Compress the Strings by 50% in the X axis so that they
      // fit in the container element.
      double xScale = 0.5;
      Transform3D scaleX = Transform3D.scale(xScale, 1.0, 1.0);
      Vector topGridLines = new Vector();
      // Each column occupies one unit of X, starting at -columns/2, so the labels and grid lines
      // stay centred on the bars.
      for (int i=0;i<columns;i++)
        {
        String label = data.getColumnLabel(i);
        double stringWidth = scaledFont.stringWidth(label) * xScale;
        Transform3D strans = scaleX;
        // Labels are kept within 90% of the unit cell; for example a compressed width of 1.8 gives
        // a scale of 0.25, so the width becomes 0.9.
        if (stringWidth > 0.900)
           {
           // Compress the font a bit to make it fit in the area specified.
           double scale = (1.0/stringWidth) * xScale * 0.900;
           strans = Transform3D.scale(scale, 1.0, 1.0);
           // The width is measured again with the new scale so that centring uses the width
           // actually drawn.
           stringWidth = scaledFont.stringWidth(label) * scale;
           }
        Point3D labelOrigin = new Point3D(labelX + 0.5 - stringWidth/2.0,
           labelY, platformFrontZ);
        Vector lines = scaledFont.stringLines(label, labelOrigin, strans);
        // Also draw a line marking the end of this column on the platform.
        lines.addElement(new Line3D(new Point3D(labelX + 1.0, 0.0,
           platformFrontZ),
           new Point3D(labelX + 1.0, -platformHeight, platformFrontZ)));

        // Now generate the drawable with the specified color.
        Markings3D marks = new Markings3D(textPlane, lines);
        drawables.addElement(new Markings3DDrawable(marks, labelColor));

        // Last - add the grid line at the end of this column.
        Line3D topLine = new Line3D(new Point3D(labelX + 1.0, 0.0,
           platformFrontZ),
           new Point3D(labelX + 1.0, 0.0, platformBackZ));
        // Top grid lines are gathered here and emitted once at the end as a single black marking,
        // so they draw after every face.
        topGridLines.addElement(topLine);
        // Now step over to the next column.
        labelX += 1.0;
        }

      // Handle the right (X-Positive) side.
      Transform3D fontTrans = new Transform3D(Transform3D.rotateY(90.0),
         Transform3D.scale(xScale, 1.0, 1.0));

      // The right face lies at X = columns/2, and its plane spans Y and Z.
      labelX = ((double) columns)/2.0;
      textPlane = new Point3D[3];
      textPlane[0] = new Point3D(labelX, 0.0, 0.0);
      textPlane[1] = new Point3D(labelX, 1.0, 0.0);
      textPlane[2] = new Point3D(labelX, 0.0, 1.0);
      // Up to this point, we have done the front one, now we will do
      // either the labels for each of the Rows of data, or the column
      // variable name, if there is only one Row.
      if (rows != 1)
         {
         // If we have a multi-row chart, put out a string for
         // each of the rows in the Data.
         double cellZ = platformFrontZ + platformPad;
         for (int i=0;i<rows;i++)
            {
            String label = data.getRowLabel(i);
            // Now make the compared scaling of the String to
            // the face of the Platform.
            double stringWidth = scaledFont.stringWidth(label) * xScale;
            Transform3D strans = fontTrans;
            if (stringWidth > 0.900)
               {
               // Compress the font a bit to make it fit in the area specified.
               double scale = (1.0/stringWidth) * xScale * 0.900;
               strans = new Transform3D(Transform3D.rotateY(90.0),
                  Transform3D.scale(scale, 1.0, 1.0));
               stringWidth = scaledFont.stringWidth(label) * scale;
               }
            // Now that we have a compressed (if needed) String and some center
            // padding, we can center the String on the desired Row.
            Point3D labelOrigin = new Point3D(labelX, labelY,
               cellZ + 0.5 - stringWidth/2.0);
            Vector lines = scaledFont.stringLines(label, labelOrigin, strans);

            // No divider is drawn before the first row; its front edge is the platform edge
            // itself.
            if (i != 0)
               {
               // Emit a line on the side of the platform marking the
               // boundary between this row and the previous one.
               lines.addElement(new Line3D(new Point3D(labelX, 0.0, cellZ),
                  new Point3D(labelX, -platformHeight, cellZ)));
               // Then a grid line across the top at the same boundary.
               topGridLines.addElement(new Line3D(
                  new Point3D(-labelX, 0.0, cellZ),
                  new Point3D(labelX, 0.0, cellZ)));
               }
            // Now add the drawable.
            Markings3D marks = new Markings3D(textPlane, lines);
            drawables.addElement(new Markings3DDrawable(marks, labelColor));
            // Now over to the next cell.
            cellZ += 1.0;
            }
         }
      else
         {
         // Only one row, just put the column variable name on this side,
         // using the fontTrans scale.
         String label = data.getColumnVariableName();
         double stringWidth = scaledFont.stringWidth(label) * xScale;
         Transform3D strans = fontTrans;
         if (stringWidth > 0.900)
            {
            // Compress the font a bit to make it fit in the area specified.
            double scale = (1.0/stringWidth) * xScale * 0.900;
            strans = new Transform3D(Transform3D.rotateY(90.0),
               Transform3D.scale(scale, 1.0, 1.0));
            stringWidth = scaledFont.stringWidth(label) * scale;
            }
         // Now that we have a compressed (if needed) String,
         // we can center the String on the side.
         Point3D labelOrigin = new Point3D(labelX, labelY,
            -stringWidth/2.0);
         Vector lines = scaledFont.stringLines(label, labelOrigin, strans);

         Markings3D marks = new Markings3D(textPlane, lines);
         drawables.addElement(new Markings3DDrawable(marks, labelColor));

         }
      // Finally, draw the grid Lines on the top of the Platform.
      Point3D[] testPoints = new Point3D[3];
      testPoints[0] = new Point3D(0.0, 0.0, 0.0);
      testPoints[1] = new Point3D(0.0, 0.0, 1.0);
      testPoints[2] = new Point3D(1.0, 0.0, 0.0);
      // Make up a Markings3D out of the topGrid collection of Lines3D.
      Markings3DDrawable topGrid = new Markings3DDrawable(
         new Markings3D(testPoints, topGridLines), Color.black);
      drawables.addElement(topGrid);

      return new CompoundDrawable(drawables);
      }

   /**
    * BeanBox information.
    * @see com.ralsanex.chart.awt.core.v2_2.Customizer
    */
   public Customizer getPlatform()
      {

      // Returns this object itself, so edits made through the customizer change this Platform.
      return this;

      }

   /**
    * Accessor for the isMultiRow_ property.
    * @see com.ralsanex.chart.awt.core.v2_2.Customizer
    */
   public boolean getIsMultiRow()
      {
      
      return isMultiRow_;

      }
      
   /**
    * Accessor for the isMultiRow_ property.
    * @see com.ralsanex.chart.awt.core.v2_2.Customizer
    */
   public void setIsMultiRow(boolean isMultiRow)
      {
      
      isMultiRow_ = isMultiRow;

      }
      
   /**
    * PropertyChangeListener support.
    */
   public void addPropertyChangeListener(PropertyChangeListener l)
      {
      
      }
   
   /**
    * PropertyChangeListener support.
    */
   public void removePropertyChangeListener(PropertyChangeListener l)
      {
      
      }

   }

/* End of Platform.java */
