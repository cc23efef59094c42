/*
 * Builds the pedestal under a 3D bar chart: a Bar slab below y = 0 that is columns wide in x and
 * rows plus twice the pad deep in z, centred on the origin. The constructor does all the work. It
 * fills one SortTreeLeaf with the slab's polygons, then adds black Markings3DDrawables for the
 * column labels and dividers on the front face, the row labels (or the column variable name for a
 * single row) on the right side face, and finally the top grid. The column label lines are also
 * kept in twoDLines_ for the accessors.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Font3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Markings3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Markings3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.ScaledFont3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeLeaf;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;
import java.util.Vector;

/**
 * This class encapsulates the bars, 3D lines and text markings in a
 * SortTreeLeaf.  The stlPlatform_ data member holds the 3D tree.
 * Additional 2D lines for the column labels on the pedestal are
 * kept in the twoDLines_ Vector.  stlPlatform_ and twoDLines_ are
 * read-only through public methods of the class.
 */
public class ChartPlatform 
{
  private Color defaultBaseColor = Color.lightGray;
  /**
   * One element per column: the Vector of Line3D for that column's label plus its right-hand
   * divider. Row labels are not kept here.
   */
  private Vector twoDLines_ = new Vector();
  private Polygon3D[] front_;
  private SortTreeLeaf stlPlatform_;

  public ChartPlatform(ChartProperties properties, DataModel data, int rows, 
                       double platformHeight, double platformPad)
  {
    int columns = data.getColumnCount();
    
    // These are the front and back faces of the slab in z. For example, rows 3 and pad 0.5 give
    // -2.0 and 2.0, a depth of 4 that matches the Bar depth below.
    double platformFrontZ = -rows / 2.0 - platformPad; 
    double platformBackZ = rows / 2.0 + platformPad; 
    
    Color baseColor = (Color)properties.getProperty("PlatformColor", 
                                                      defaultBaseColor);
    Bar platform = new Bar(new Point3D( 0, -platformHeight, 0 ), columns, 
                           rows + platformPad * 2.0, platformHeight, 
                           baseColor);
    
    front_ = platform.front();
    stlPlatform_ = new SortTreeLeaf(platform.polygons());
    
    Font3D font = new Font3D();
    double labelHeight = 0.8 * platformHeight;
    ScaledFont3D scaledFont = new ScaledFont3D(font, labelHeight, true);
    
    // labels on pedestal
    double fontPad = 0.1;
    double labelX = -(double)columns / 2;
    // Baseline for every label. From the slab bottom at -platformHeight it is raised by the font's
    // maximum descent and a further tenth of the slab height, so descenders stay on the face.
    double labelY = -platformHeight - scaledFont.getMaxDescent() + 
                     fontPad * platformHeight;
    
    // Origin, up and right points of the front plane z = platformFrontZ, handed to each column's
    // Markings3D.
    Point3D[] textTestPoints = new Point3D[3];
    textTestPoints[0] = new Point3D(0, 0, platformFrontZ);
    textTestPoints[1] = new Point3D(0, 1, platformFrontZ);
    textTestPoints[2] = new Point3D(1, 0, platformFrontZ);
    
    // Glyphs are drawn at half width. labelX starts at the left edge, -columns/2, and steps by 1,
    // so each column owns the unit cell labelX..labelX+1.
    double xScale = 0.5;
    Transform3D scaleX = Transform3D.scale(xScale, 1.0, 1.0);
    Vector topGridLines = new Vector();
      
    for (int i = 0; i < columns; i++) 
    {
      String label = data.getColumnLabel(i);                 
      double stringWidth = scaledFont.stringWidth(label) * xScale;
      Transform3D strans = scaleX;
      // A label wider than 0.9 of its cell is squeezed to exactly 0.9. For example, a raw width of
      // 2.4 gives 1.2 after halving, so scale = 0.45 / 1.2 = 0.375 and the width becomes 2.4 *
      // 0.375 = 0.9.
      if (stringWidth > 0.9) 
      {
        double scale = (1.0 / stringWidth) * xScale * 0.9;
        strans = Transform3D.scale(scale, 1.0, 1.0);
        stringWidth = scaledFont.stringWidth(label) * scale;
      }
     
      Point3D labelOrigin = new Point3D(labelX + 0.5 - stringWidth / 2, 
                                        labelY, platformFrontZ);
      Vector lines = scaledFont.stringLines(label, labelOrigin, strans);
      
      // Divider down the front face at the cell's right edge; the last one falls on the slab's
      // right edge, x = columns/2.
      lines.addElement(new Line3D(new Point3D(labelX + 1, 0, 
                                              platformFrontZ), 
                                    new Point3D(labelX + 1, 
                                                -platformHeight, 
                                                platformFrontZ)));
      add2DLines(lines);
           
      // Matching top-face line from front to back at the same x, collected for the single top grid
      // added at the end.
      Line3D topLine = new Line3D(new Point3D(labelX + 1, 0, platformFrontZ), 
                                  new Point3D(labelX + 1, 0, platformBackZ));
      topGridLines.addElement(topLine);
     
      
      Markings3D marks = new Markings3D(textTestPoints, lines);
      stlPlatform_.addDrawable(new Markings3DDrawable(marks, Color.black));
            
      labelX += 1.0;
    }
    
    // Row labels lie on the right side face, so the half-width glyphs are also turned 90 degrees
    // about y.
    Transform3D fontTrans = new Transform3D(Transform3D.rotateY(90), 
                                            Transform3D.scale(xScale, 1.0, 1.0));
    
    labelX = columns / 2.0;
      
    // Fresh points for the side plane x = columns/2; the array given to the column markings is
    // left as it was.
    textTestPoints = new Point3D[3];
    textTestPoints[0] = new Point3D(labelX, 0, 0);
    textTestPoints[1] = new Point3D(labelX, 1, 0);
    textTestPoints[2] = new Point3D(labelX, 0, 1);
    
    // With several rows, each row gets a label and a cell; a single row gets only the column
    // variable name, centred at z = 0.
    if (rows != 1)
    {
      // The first row cell starts at -rows/2, which is the front face minus its pad, and each cell
      // is one unit deep in z.
      double cellZ = platformFrontZ + platformPad;
                
      for (int i = 0; i < rows; i++)
      {
        String label = data.getRowLabel(i);                 
        double stringWidth = scaledFont.stringWidth(label) * xScale;
        Transform3D strans = fontTrans;
        if (stringWidth > 0.9) 
        {
          double scale = (1.0 / stringWidth) * xScale * 0.9;
          strans = new Transform3D(Transform3D.rotateY(90), 
                                   Transform3D.scale(scale, 1.0, 1.0));
          stringWidth = scaledFont.stringWidth(label) * scale;
        }
        
        Point3D labelOrigin = new Point3D(labelX, labelY, 
                                          cellZ + 0.5 - stringWidth / 2);
        Vector lines = scaledFont.stringLines(label, labelOrigin, strans);
        
        // Boundary lines go before every row but the first, so the padded front edge gets none.
        // Each is a side-face divider plus a top line across the full width.
        if (i != 0)
        {
          lines.addElement(new Line3D(new Point3D( labelX, 0, cellZ ), 
                                      new Point3D( labelX, -platformHeight, 
                                                   cellZ)));
          
          topGridLines.addElement(new Line3D(new Point3D( -labelX, 0, cellZ ), 
                                  new Point3D( labelX, 0, cellZ)));
        }
               
        Markings3D marks = new Markings3D(textTestPoints, lines);
        stlPlatform_.addDrawable(new Markings3DDrawable(marks, Color.black));
        
        cellZ += 1.0;
      }  
    }
    else 
    {       
      String label = data.getColumnVariableName();
      double stringWidth = scaledFont.stringWidth(label) * xScale;
      Transform3D strans = fontTrans;
      if (stringWidth > 0.9) 
      {
        double scale = (1.0 / stringWidth) * xScale * 0.9;
        strans = new Transform3D(Transform3D.rotateY(90), 
                                 Transform3D.scale(scale, 1.0, 1.0));
        stringWidth = scaledFont.stringWidth(label) * scale;
      }
    
      Point3D labelOrigin = new Point3D(labelX, labelY, -stringWidth / 2);
            
      Vector lines = scaledFont.stringLines(label, labelOrigin, strans);
      
      Markings3D marks = new Markings3D(textTestPoints, lines);
      stlPlatform_.addDrawable(new Markings3DDrawable(marks, Color.black));    
    }
    
    Point3D[] testPoints = new Point3D[3];
    testPoints[0] = new Point3D(0,0,0);
    testPoints[1] = new Point3D(0,0,1);
    testPoints[2] = new Point3D(1,0,0);
    
    Markings3DDrawable topGrid = new Markings3DDrawable(
                         new Markings3D(testPoints, topGridLines), Color.black);
    
    stlPlatform_.addDrawable(topGrid);
  }
  
  public SortTreeLeaf sortTreeNode() 
  { 
    return stlPlatform_; 
  }
  
  public Polygon3D[] front() { return front_; }
 
  /**
   * The live Vector is returned, with one inner Vector per column.
   */
  public Vector get2DLineVectors() 
  {
    return twoDLines_;
  }
  
  private void add2DLines(Vector lines) 
  {
    twoDLines_.addElement(lines);
  }

}
