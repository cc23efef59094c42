package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.TextBlockOverlay;
import com.ralsanex.chart.awt.richtext.v2_2.ColorBlock;
import com.ralsanex.chart.awt.richtext.v2_2.FontBlock;
import com.ralsanex.chart.awt.richtext.v2_2.HTMLStyleParser;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlock;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** Rich text overlay bean that reports property changes to listeners.
  * @see com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator
  */
public class RichText extends TextBlockOverlay
	implements PropertyChangeGenerator
{

	private Font defaultFont_ = new Font( "TimesRoman", Font.PLAIN, 10 );
	private Color defaultColor_ = Color.black;

	/** Default contructor for rich text.
	* @see java.beans.BeanInfo
	*/
	public RichText()
	{
		// Field initializers run after this super call and before the next statement, so block_,
		// defaultFont_ and defaultColor_ are already set even though block_ is declared further
		// down.
		super( null, 50, 20 );
		// The font and color wrappers are built around the parsed block_, never around the current
		// block. Rebuilding the block in every setter therefore never nests wrappers.
		setBlock( new ColorBlock(
			new FontBlock( block_, defaultFont_ ),
			defaultColor_ ) );
	}

	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	/** gets default Color.
	* @see java.awt.Color
	* @return Color - the default color.
	*/
	public Color getDefaultColor()
	{
		return defaultColor_;
	}

	/** sets default Color.
	* @see java.awt.Color
	* @param Color color - the default color.
	*/
	public void setDefaultColor( Color c )
	{
		Color old = defaultColor_;
		defaultColor_ = c;
		setBlock( new ColorBlock(
			new FontBlock( block_, defaultFont_ ),
			defaultColor_ ) );
		// The event name is "color", not "defaultColor". PropertyChangeSupport skips the event
		// when old and new are equal and non-null.
		support.firePropertyChange( "color", old, c );
	}

	/** gets default Font.
	* @see java.awt.Font
	* @return Font - the default font.
	*/
	public Font getDefaultFont()
	{
		return defaultFont_;
	}

	/** sets default Font.
	* @see java.awt.Font
	* @param Font font- the default font.
	*/
	public void setDefaultFont( Font f )
	{
		Font old = defaultFont_;
		defaultFont_ = f;
		setBlock( new ColorBlock(
			new FontBlock( block_, defaultFont_ ),
			defaultColor_ ) );
		// The event name is "font", not "defaultFont". An event is fired only when the value
		// actually changes.
		support.firePropertyChange( "font", old, f );
	}

	/** gets the overlay that the rich text class was derived from.
	* @return ChartOverlay - the overlay object.
	* @see com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay
	*/
	public ChartOverlay getOverlay()
	{
		// The bean is its own overlay, so callers of the PropertyChangeGenerator interface get
		// this object back.
		return this;
	}

	/** sets  overlay.
	* @param overlay - the ChartOverlay object that was used.
	* @see com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay
	*/
	public void setOverlay( ChartOverlay c )
	{
		// Does nothing
	}

	private String text_ = "text<br>block";
	/**
	 * The default text contains a line break, so a new bean renders two lines.
	 */
	private TextBlock block_ = HTMLStyleParser.parse( text_, null );

	/** gets the text of the rich text object.
	* @return String - the text string.
	*/
	public String getText()
	{
		return text_;
	}

	/** sets the text.
	* @param String - the text string.
	*/
	public void setText( String s )
	{
		String old = text_;
		text_ = s;
		try
		{
			block_ = HTMLStyleParser.parse( text_, null );
		}
		catch ( IllegalArgumentException iae )
		{
			System.err.println( iae.getMessage() );
			// A parse failure returns before setBlock, so the displayed block stays as it was and
			// no "text" event is fired.
			return;
		}
		setBlock( new ColorBlock(
			new FontBlock( block_, defaultFont_ ),
			defaultColor_ ) );
		support.firePropertyChange( "text", old, s );
	}

	/** sets X position of the rich text object.
	* @see com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator
	* @param X - the new X position.
	*/
	public void setX( int i )
	{
		// The old value must be read before super.setX changes it. For example, moving from 10 to
		// 30 fires an event with 10 and 30; setting 10 to 10 fires nothing.
		Integer old = new Integer( getX() );
		super.setX( i );
		support.firePropertyChange( "x", old, new Integer(i) );
	}

	/** sets Y position of the rich text object.
	* @see com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator
	* @param Y - the new Y position.
	*/
	public void setY( int i )
	{
		// The old value is captured before the superclass setter overwrites it.
		Integer old = new Integer( getY() );
		super.setY( i );
		support.firePropertyChange( "y", old, new Integer(i) );
	}

	/** sets the xBase of the rich text obj.
	* @see com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator
	* @param xBase - the new base value.
	*/
	public void setXBase( int i )
	{
		// The old base is read first, so listeners receive the previous and the new value.
		Integer old = new Integer( getXBase() );
		super.setXBase( i );
		support.firePropertyChange( "xBase", old, new Integer(i) );
	}

	/** sets the yBase of the rich text obj.
	* @see com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator
	* @param yBase - the new base value.
	*/
	public void setYBase( int i )
	{
		// The old base is read first, so listeners receive the previous and the new value.
		Integer old = new Integer( getYBase() );
		super.setYBase( i );
		support.firePropertyChange( "yBase", old, new Integer(i) );
	}

	/** adds Property change listener.
	* @see com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator
	* @see java.beans.PropertyChangeListener
	* @param PropertyChangeListener pcl - the listener to add.
	*/
	public void addPropertyChangeListener( PropertyChangeListener pcl )
	{
		// Listeners receive every event fired by the setters above, under the names given there.
		support.addPropertyChangeListener( pcl );
	}

	/** removes Property change listener.
	* @see com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator
	* @see java.beans.PropertyChangeListener
	* @param PropertyChangeListener pcl - the listener to remove.
	*/

	public void removePropertyChangeListener( PropertyChangeListener pcl )
	{
		support.removePropertyChangeListener( pcl );
	}
}
