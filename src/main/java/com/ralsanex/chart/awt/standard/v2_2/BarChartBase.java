/*
 * Builds the scene shared by bar-style charts. Subclasses make one ChartPart per data column and
 * say how many rows fill the depth. Build then wraps those parts with a platform, scales, grids
 * and a backdrop to form a ChartGraphics. When the ChartOrientation property is false, the whole
 * scene goes through a -90 degree Z rotation instead of the identity transform. Most decorations
 * come from default Customizers, which a property with a role name such as "BottomScale" or
 * "3DRightScale" can replace. Pieces are joined into a binary sort tree whose nodes are split by
 * planes given as three points. Transformed 2D and 3D bounding boxes are stored last.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartBuilder;
import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeInternal;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeLeaf;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeNode;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.BinGrid;
import com.ralsanex.chart.awt.standard.v2_2.parts.BinScale;
import com.ralsanex.chart.awt.standard.v2_2.parts.NumericGrid;
import com.ralsanex.chart.awt.standard.v2_2.parts.NumericScale;
import com.ralsanex.chart.awt.standard.v2_2.parts.Platform;
import com.ralsanex.chart.awt.standard.v2_2.parts.RescalerDrawable;
import com.ralsanex.chart.awt.standard.v2_2.parts.Scale;
import com.ralsanex.chart.awt.standard.v2_2.parts.Spacer;

import java.awt.Font;

/**
 * Base class for elements that build bar chart-like charts
 */
public abstract class BarChartBase implements ChartBuilder {
    /**
     * This is the default depth padding added in front of and behind the charted rows, read from
     * "BasePad".
     */
    private static final double defaultBasePad = 0.25;
    /**
     * This is the default platform thickness below y = 0, read from "PlatformHeight". It sets the
     * lower limit of the 3D bounding box.
     */
    private static final double defaultBaseHeight = 0.5;
    /**
     * This is the default for "useTrue3DFonts". It goes to the 3D right scale and to the vertical
     * chart's front bin scale.
     */
    private static final boolean use3DFontByDefault = true;
 
    /**
     * Make the part of the chart that corresponds to this builders
     * style of chart
     */
    protected abstract ChartPart makePart( ChartProperties properties,
                                           DataModel data,
                                           int index,
                                           Transform3D transform,
                                           int shading );
 
    /**
     * Find how many rows of data will be charted
     *
     * @arg actualRows  The rows in the <code>DataModel</code>
     */
    protected abstract int chartRows( int actualRows );
    
    /**
     * Returns true if this builder can build this format of chart
     */
    public boolean supports( int format ) {
        // Only formats 0, 1 and 2 are accepted; any other value returns false.
        switch ( format ) {
        case 0:
        case 1:
        case 2:
            return true;
        default:
            return false;
        }
    }
 
    /**
     * Build a set of chart graphics from the properties
     */
    public ChartGraphics build( ChartProperties properties_, DataModel data_ ) {
        System.currentTimeMillis();
        int i;
        double x;

        double basePad = properties_.getProperty( "BasePad", defaultBasePad );
        properties_.getProperty( "PlatformHeight",
                                 defaultBaseHeight );
        // The value is cast to Boolean, so anything stored under "ChartOrientation" must be a
        // Boolean. The default true keeps the identity transform.
        boolean horizontalOrientation = ((Boolean)properties_.getProperty( "ChartOrientation",
                                                                 new Boolean( true ) )).booleanValue();

        // Every part gets a shading value chosen only by orientation. makePart receives it
        // unchanged.
        int shading = 0;
        if ( horizontalOrientation ) {
            shading = 22;
        } else {
            shading = 38;
        }
        boolean use3DFont = ((Boolean)properties_.getProperty( "useTrue3DFonts",
                                                     new Boolean( use3DFontByDefault ) )).booleanValue();
		Transform3D transform = null;
		// The orientation transform is applied to every part, dividing plane and bounding-box
		// corner. The rest of the method can therefore work in unrotated coordinates.
		if ( horizontalOrientation ) {
			transform = new Transform3D();
		} else {
			transform = Transform3D.rotateZNeg90Degrees();
		}
        ChartGraphics result = new ChartGraphics();
        
        Customizer customizer;

        // Each style customizer that is present adds one drawable before any chart content: the 2D
        // one to the 2D list and the 3D one to the 3D list.
        customizer = properties_.get2DStyleCustomizer();
        if ( customizer != null ) {
            result.add2DDrawable( customizer.getDrawable( properties_, data_ ) );
        }        
        customizer = properties_.get3DStyleCustomizer();
        if ( customizer != null ) {
            result.add3DDrawable( customizer.getDrawable( properties_, data_ ) );
        }

        int rows = data_.getRowCount();
        int columns = data_.getColumnCount();

        // There is one part per column. The depth span below is sized from the charted row count
        // instead.
        ChartPart[] parts = new ChartPart[columns];
        
        result.setParts( parts );
        
        // Columns are unit-wide slots centred on x = 0. With 4 columns the first is shifted to -2,
        // and each pass adds 1.0, so the last is at 1.
        double columnX = -1.0 * columns/2.0;
        double zfront, zback;
        // The platform depth is the charted rows plus padding on both sides, centred on z = 0. For
        // example, 3 rows with pad 0.25 give 3.5, so zfront is -1.75 and zback is 1.75.
        double dzEdge =  chartRows( rows ) + 2.0 * basePad;
        zfront = -dzEdge/2.0;
        zback = dzEdge/2.0;
        for( i = 0; i < columns; i++ ) {
            Transform3D columnTransform = Transform3D.translate( columnX, 0.0, 0.0 );
            // The column's x shift is combined with the orientation transform, so each part moves
            // and turns with the rest of the scene.
            columnTransform = new Transform3D( transform, columnTransform );
            
            parts[i] = makePart( properties_,
                                 data_,
                                 i,
                                 columnTransform,
                                 shading );
			columnX = columnX + 1.0;
        }

        //---------------------------------------------------------
        // Create the Platform
        //---------------------------------------------------------
        // determine grid spacing

        double base = 10.0;

        // Get the range
        double range = properties_.getDataRangeHigh() -
            properties_.getDataRangeLow();

        // Increase base until it is appropriately high
        while( (range/base) > 10 ) {
            // The step grows tenfold until at most ten steps cover the data range. A range of 350
            // gives 35 steps of 10, so base becomes 100.
            base *= 10;
        }

        // Dampen the base until it is appropriately low
        while( (range/base) < 5 ) {
            // The step then halves until at least five steps fit. 350/100 is 3.5, so base drops to
            // 50 and gives 7 steps. A "ScaleIncrement" property then replaces the computed value.
            base /= 2;
        }

        // Allow the user to control this
        base = properties_.getProperty( "ScaleIncrement", base );
        
        // Create the baseline for the grid.  The baseline will be the
        // grid value that is closest to zero
        double minGridY = (int)( properties_.getDataRangeLow() / base ) * base;
        // Move up one increment if the lowest line would scale below zero
        if ( properties_.scaleY( minGridY ) < 0 ) {
            // minGridY is the range low truncated toward zero to a multiple of base: low -120 with
            // base 50 gives -100. If scaleY maps that value below zero, the grid starts one step
            // higher.
            minGridY += base;
        }
        // The Spacer carries the grid values from minGridY in steps of base. Both bounding-box
        // helpers read its last value as the top of the scale.
        Spacer scale = new Spacer( properties_,
                                   minGridY, base );


        //Create the platform
        SortTreeLeaf topNode = new SortTreeLeaf();

        // Depth ticks on the platform are shown unless exactly one row is charted.
        boolean show3DTicks =  chartRows( rows ) != 1;
        Customizer customHandle = new Platform( show3DTicks );
        // A "3DPlatform" property replaces the default platform. The cast means any value stored
        // there must be a Customizer, as it must for every other key read this way.
        customHandle = (Customizer)properties_.getProperty( "3DPlatform",
                                                            customHandle );

        Drawable platform = customHandle.getDrawable( properties_,
                                                      data_ );
        topNode.addDrawable( platform );

        //---------------------------------------------------------        
        // create the bottom scale
        //---------------------------------------------------------
        double xOrigin = -1.0 * columns / 2.0;
        Point3D origin = new Point3D( xOrigin, 0, zfront );

        int direction = 0;
        if ( ! horizontalOrientation ) {
            direction = 1;
        }
        
        // Make the bin scale
        boolean showBlankBaseline = true;
        // The default bottom scale has one bin per column and shows its blank baseline. Its labels
        // are on here, while the vertical chart's second bin scale below turns them off.
        BinScale bscale = new BinScale( columns,
                                        0.0,
                                        horizontalOrientation,
                                        showBlankBaseline );

        customHandle = bscale;
        customHandle = (Customizer)properties_.getProperty( "BottomScale",
                                                            customHandle );

        Drawable bottomScale = customHandle.getDrawable( properties_,
                                                         data_ );
        double scaleWidth = 0.5;
        double scaleHeight = 0.5;
        Scale leftScale = null;
        Font bottomLabelFont = null;
        // Both 2D margins start at half a unit. In a vertical chart, a Scale here becomes the left
        // scale and both margins drop to zero. In a horizontal chart, its font is kept for
        // rescaling, and the bottom margin becomes the height a BinScale reports, or zero for
        // other scales. A custom non-Scale customizer leaves both margins at 0.5.
        if ( customHandle instanceof Scale ) {
            if ( ! horizontalOrientation ) {
                leftScale = (Scale)customHandle;
                scaleWidth = 0;
                scaleHeight = 0;
            } else {
                bottomLabelFont = ((Scale)customHandle).getFont();
                if ( customHandle instanceof BinScale ) {
                    scaleHeight = ((BinScale)customHandle).getScalableHeight();
                } else {
                    scaleHeight = 0;
                }
            }
        }

        // The bottom scale is drawn in 2D whether it is the default or a custom one.
        result.add2DDrawable( bottomScale );

        //---------------------------------------------------------        
        // Make the backdrop
        //---------------------------------------------------------
        double zbackdrop =  dzEdge/2;

        SortTreeLeaf backdrop = new SortTreeLeaf();
        
        // The backdrop grid's transform combines a shift to the platform's rear edge, z = dzEdge /
        // 2, with the orientation transform.
        Transform3D xform = new Transform3D( Transform3D.translate( 0,
                                                                    0,
                                                                    zbackdrop ),
                                             transform );

        Customizer customHandle3 = 
            new NumericGrid( minGridY,
                             base,
                             xform );

        Drawable grid = customHandle3.getDrawable( properties_,
                                                   data_ );

        // The same grid drawable goes into the backdrop leaf and the 2D list, so it appears in
        // both the 3D and 2D renderings.
        backdrop.addDrawable( grid );

        result.add2DDrawable( grid );
        
        //---------------------------------------------------
        // Create a numeric scale for 2D applications
        //---------------------------------------------------
        customHandle3 =
            new NumericScale( columns, minGridY,base,
                              horizontalOrientation );
        // A "2DLeftScale" property replaces the default numeric scale. Whatever its type, it is
        // added to the 2D list.
        customHandle3 = (Customizer)properties_.getProperty( "2DLeftScale",
                                                             customHandle3 );
        result.add2DDrawable( customHandle3.getDrawable( properties_,
                                                         data_ ) );


        // Only a horizontal chart takes its left scale from here, since a vertical chart got it
        // from the bottom scale. When it does, the left margin drops to zero.
        if ( customHandle3 instanceof Scale && horizontalOrientation ) {
            leftScale = (Scale)customHandle3;
            scaleWidth = 0;
        }
        
        
        // Resetting to null makes null the default, so a right-hand 2D scale is added only when
        // "2DRightScale" is set.
        customHandle3 = null;
        customHandle3 = (Customizer)properties_.getProperty( "2DRightScale",
                                                             customHandle3 );
        if ( customHandle3 != null ) {
            result.add2DDrawable( customHandle3.getDrawable( properties_,
                                                             data_ ) );
        }
       

        //---------------------------------------------------------        
        // Create the right scale
        //---------------------------------------------------------
        int alignment = 0;
        if ( horizontalOrientation ) {
            alignment = 2;
        }
        Point3D rightOrigin = 
            new Point3D( 1.0 * columns / 2.0,
                         0,
                         horizontalOrientation ? zback : zfront );

        // The 3D right scale stands off at the rear edge in horizontal charts and at the front
        // edge otherwise, matching the depth passed to the NumericScale.
        double standoff = horizontalOrientation ? zback: zfront; 
        customHandle3 = 
            new NumericScale( columns, minGridY,base ,standoff, use3DFont,
                              horizontalOrientation );
        customHandle3 = (Customizer)properties_.getProperty( "3DRightScale",
                                                             customHandle3 );
        // In a horizontal chart this drawable goes into the backdrop. In a vertical chart it is
        // kept as rscale and added later to the right-hand grid leaf.
        Drawable rscale = customHandle3.getDrawable( properties_,
                                                     data_ );
        if ( horizontalOrientation && customHandle3 != null ) {
            backdrop.addDrawable( rscale );
        }
            
        //-----------------------------------------------------------------
        // Create the LeftScale
        //-----------------------------------------------------------------
        customHandle3 = null;
        // A 3D left scale exists only when "3DLeftScale" supplies one, and it then joins the
        // backdrop.
        customHandle3 = (Customizer)properties_.getProperty( "3DLeftScale",
                                                             customHandle3 );
        if ( customHandle3 != null ) {
            backdrop.addDrawable( customHandle3.getDrawable( properties_,
                                                             data_ ) );
        }
        

        //-----------------------------------------------------------------
        //--------------- Create the middle grid for most charts
        //-----------------------------------------------------------------
        Drawable middleGrid = null;
        
        // For vertical charts the top leaf is rebuilt. It holds a label-free bin scale at the
        // front edge (zfront) and the bin grid lines, and the right-hand leaf later gets a flat
        // numeric grid.
        if ( ! horizontalOrientation ) {
            topNode = new SortTreeLeaf();
            
            boolean showLabels = false;

            bscale = new BinScale( columns,
                                   zfront,
                                   horizontalOrientation,
                                   showLabels, use3DFont );
            customHandle3 = bscale;

            // "BottomScale" is read again, so one custom bottom scale also replaces this
            // label-free front scale.
            customHandle3 = (Customizer)properties_.getProperty( "BottomScale",
                                                                 customHandle3 );
            topNode.addDrawable( customHandle3.getDrawable( properties_,
                                                            data_ ) );

           

            // Create the grid lines on the platform
            boolean showTics = chartRows( rows ) != 1;
            // The bin grid gets the depth padding and the orientation transform. Its ticks follow
            // the same one-row rule as the platform.
            customHandle3 = new BinGrid( showTics,
                                         basePad,
                                         0.0,
                                         transform );
            middleGrid = customHandle3.getDrawable( properties_,
                                                    data_ );

            topNode.addDrawable( middleGrid );
            

            // The numeric grid lies flat along the right edge
            Transform3D gridTransform = new Transform3D( Transform3D.rotateX( -90.0 ),
                                                         transform );

            Transform3D tmp = Transform3D.translate
                ( 0, -1.0 * columns/2.0,
                  0 );


          
            // The shifted, rotated grid spans the full platform depth, dzEdge, through the depth
            // argument below.
            gridTransform = new Transform3D( tmp,
                                             gridTransform  );

            double depth = dzEdge;
            customHandle3 = new NumericGrid( minGridY,
                                             base,
                                             depth,
                                             gridTransform );
            
            // This second drawable replaces middleGrid. The bin grid stays only in the top leaf,
            // and the numeric grid is what goes into the right-hand leaf.
            middleGrid = customHandle3.getDrawable( properties_,
                                                    data_ );

        }
        
        //-----------------------------------------------------------------
        // Add Parts to ChartGraphics from the top of the x axis.
        //-----------------------------------------------------------------        
        x = -1.0 * columns/ 2.0;
        // x starts at the boundary between the first two columns, which is -1 with 4 columns. Each
        // pass joins the tree so far with the next part across the plane x = boundary, then moves
        // one column right.
        x = x + 1.0;
        // At least one column is needed here, since parts[0] is read before the loop.
        SortTreeNode stn = parts[0].getSortTree();
        
        for ( i = 1; i < columns; i++ ) {
            Point3D[] pts = new Point3D[3];
            pts[0] = transform.transform( new Point3D( x, 0, 0 ) );
            pts[1] = transform.transform( new Point3D( x, 0, 1 ) );
            pts[2] = transform.transform( new Point3D( x, 1, 1 ) );
            
            stn = new SortTreeInternal( stn,
                                        parts[i].getSortTree(),
                                        pts );
            x = x + 1.0;
        }

        
        Point3D[] pts = new Point3D[3];

        // The main axis is backdrop
        pts[0] = transform.transform( new Point3D( 0,0,zbackdrop ) );
        pts[1] = transform.transform( new Point3D( 0,1,zbackdrop ) );
        pts[2] = transform.transform( new Point3D( 1,0,zbackdrop ) );

        // The chained columns are then joined with the backdrop across the plane z = zbackdrop,
        // the platform's rear edge.
        stn = new SortTreeInternal( stn,
                                    backdrop,
                                    pts );
        
        
        // Only vertical charts set middleGrid. That grid, plus rscale if present, is joined across
        // the plane x = columns / 2, the right edge of the last column.
        if ( middleGrid != null ) {
            pts = new Point3D[3];
            pts[0] = transform.transform( new Point3D( columns/2.0,0,0 ) );
            pts[1] = transform.transform( new Point3D( columns/2.0,0,1 ) );
            pts[2] = transform.transform( new Point3D( columns/2.0,1,1 ) );

            SortTreeLeaf rightTree = new SortTreeLeaf();
            rightTree.addDrawable( middleGrid );

            if ( ! horizontalOrientation && rscale != null ) {
                rightTree.addDrawable( rscale );
            }
            stn = new SortTreeInternal( stn,
                                        rightTree,
                                        pts );
            
        }
        pts = new Point3D[3];
        pts[0] = transform.transform( new Point3D( 0,0,0 ) );
        pts[1] = transform.transform( new Point3D( 1,0,0 ) );
        pts[2] = transform.transform( new Point3D( 0,0,1 ) );
        
        // The top leaf is joined with everything else across the plane y = 0. It holds the
        // platform for horizontal charts and the front bin scale and grid for vertical ones.
        result.setSortTree( new SortTreeInternal( topNode,
                                                  stn,
                                                  pts ) );


        //--------------------------------------------------------------------
        // Create the bounding box
        //--------------------------------------------------------------------
        Point3D[] bounds = get2DBoundingBox( properties_,
                                             data_,
                                             horizontalOrientation,
                                             scale,
                                             scaleWidth,
                                             scaleHeight );
        // Both boxes are built in unrotated chart coordinates and then mapped through the
        // orientation transform, so they line up with the scene.
        for ( i = 0; i < bounds.length; i++ ) {
            bounds[i] = transform.transform( bounds[i] );
        }
        result.setBounds2D( bounds );


        RescalerDrawable rescaler;
        // The rescaler uses the left scale's strings and font if there is a left scale. Otherwise
        // it uses the bottom label font alone, and with neither no rescaler is set.
        if ( leftScale != null ) {
            rescaler = new RescalerDrawable( leftScale.getStrings(),
                                             leftScale.getFont(),
                                             bounds );
            result.setRescaler( rescaler );
        } else if ( bottomLabelFont != null ) {
            rescaler = new RescalerDrawable( bottomLabelFont,
                                             bounds );
            result.setRescaler( rescaler );
        }
        
        bounds = get3DBoundingBox( properties_,
                                   data_,
                                   scale );
        for ( i = 0; i < bounds.length; i++ ) {
            bounds[i] = transform.transform( bounds[i] );
        }
        result.setBounds3D( bounds );

        System.currentTimeMillis();

        return result;
    }

    /**
     * Returns the eight corners of the untransformed 3D box. x spans the columns and z spans the
     * padded depth. y runs from minus the platform height to the larger of the chart height and
     * the scaled top grid value, plus 0.2. When ChartOrientation is false, the top gains another
     * 0.5 and the extra unit of x moves from the rear corners to the front ones.
     */
    Point3D[] get3DBoundingBox( ChartProperties properties_,
                                DataModel data_,
                                Spacer scale ) {
        int rows = data_.getRowCount();
        int columns = data_.getColumnCount();
        double basePad = properties_.getProperty( "BasePad", defaultBasePad );
        double baseHeight = properties_.getProperty( "PlatformHeight",
                                                     defaultBaseHeight );
        double dzEdge =  chartRows( rows ) + 2.0 * basePad;
        double zfront, zback;
        zfront = -dzEdge/2.0;
        zback = dzEdge/2.0;
    
        // count - 1 is used as the index of the top grid value, so the spacer has to hold at least
        // one value.
        int count = scale.valueCount();
        double max = properties_.scaleY( scale.getValue( count-1 ) );
        double backSouth = 1;
        double frontSouth = 0;
        if ( ! properties_.getProperty( "ChartOrientation", true ) ) {
            backSouth = 0;
            frontSouth = 1;
            max += .5;
        }
        double xmin = -1.0 * columns/2.0;
        double xmax = 1.0 * columns/2.0; 
        double ymin = -1.0 * baseHeight;

        double ymax = properties_.getChartHeight();
        if ( max > ymax ) {
            ymax = max;
        }

        // Example: chart height 4 and a top grid value that scales to 4.5 give ymax 4.7. A
        // vertical chart gives 5.2, because max becomes 5.0 first.
        ymax += .2;
        Point3D[] eval = 
            new Point3D[] { new Point3D( xmin, ymin, zfront ),
                            new Point3D( xmin, ymin, zback ),
                            new Point3D( xmin, ymax, zback ),
                            new Point3D( xmin, ymax, zfront ),

                            new Point3D( xmax+frontSouth, ymin, zfront ),
                            new Point3D( xmax+backSouth,  ymin, zback ),
                            new Point3D( xmax+backSouth,  ymax, zback ),
                            new Point3D( xmax+frontSouth, ymax, zfront ) };
        return eval;
    }

    /**
     * Returns four corners in the z = 0 plane. x runs from the left column edge minus scaleWidth
     * to the right edge, widened by scaleHeight in horizontal charts. y runs from -scaleHeight up
     * to the larger of the chart height and the scaled top grid value, and that grid value is
     * raised by 0.5 in vertical charts. Example: a horizontal chart with 4 columns and both
     * margins at 0.5 spans x from -2.5 to 2.5.
     */
    Point3D[] get2DBoundingBox( ChartProperties properties_,
                                DataModel data_,
                                boolean horizontalOrientation,
                                Spacer scale,
                                double scaleWidth,
                                double scaleHeight ) {
        int rows = data_.getRowCount();
        int columns = data_.getColumnCount();
        int count = scale.valueCount();
        double max = properties_.scaleY( scale.getValue( count-1 ) );
        double xmin = -1.0 * columns/2.0 - scaleWidth;
        double xmax = 1.0 * columns/2.0;
        if ( horizontalOrientation ) {
            xmax += scaleHeight;
        } else {
            max += .5;
        }
        double ymin = -scaleHeight;

        double ymax = properties_.getChartHeight();
        if ( max > ymax ) {
            ymax = max;
        }
        double z = 0;
        Point3D[] eval = 
            new Point3D[] { new Point3D( xmin, ymin, z ),
                            new Point3D( xmin, ymax, z ),
                            
                            new Point3D( xmax, ymin, z ),
                            new Point3D( xmax, ymax, z ) };
        return eval;       
    }
    
}
