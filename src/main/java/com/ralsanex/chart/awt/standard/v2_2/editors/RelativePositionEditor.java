/*
 * Edits a RelativePosition through four text fields and a placement Choice, and returns itself as
 * the custom editor. The constructor places each component with absolute bounds, advancing
 * ourWidth, then seeds a value with setValue, which fills the fields and selects the matching
 * Choice item. A key release in a field rebuilds value_ from the current value plus the edited
 * field. A Choice change rebuilds it with the new placement. Both then notify listeners through
 * support. value_ holds fractions while the fractional fields show percents, so 0.5 appears as
 * 50.0.
 */
package com.ralsanex.chart.awt.standard.v2_2.editors;

import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePosition;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

/**
 * A property editor for <code>RelativePosition</code> values: fractional
 * and absolute offsets plus a placement choice.
 */

public class RelativePositionEditor extends Panel implements PropertyEditor,
  KeyListener, ItemListener {

  /**
   * Choice items are added in this order, so Choice index i stands for placementValues_[i].
   */
  private String[] placementNames_ = { "Above", "Below", "Left of",
				       "Right of", "Above and right of",
				       "Above and left of",
				       "Below and right of",
				       "Below and left of" };

  /** placement codes, parallel to <code>placementNames_</code> **/
  private int[] placementValues_ = { 3, 0, 1, 2, 4, 5, 6, 7 };

  /** the value **/
  private RelativePosition value_;

  /**
   * The fractional fields hold percents parsed as doubles, and the absolute fields hold integers.
   */
  private TextField xFraction_, yFraction_, xAbsolute_, yAbsolute_;

  /**
   * Gap in pixels before the first component and after each one.
   */
  private int hPad = 5;

  /**
   * Running x position while the constructor lays out components; it ends at 5 + 4*(50+5) + 150 +
   * 5 = 380, the width getPreferredSize reports.
   */
  private int ourWidth;

  private Choice choice;

  /**
   * Events are fired with an empty property name and null old and new values; with both values
   * null every fire reaches listeners, which must call getValue to read the result.
   */
  private PropertyChangeSupport support = new PropertyChangeSupport( this );


  /**
   * Create a new instance of a <code>RelativePositionEditor</code>.
   */

  public RelativePositionEditor() {
    // With a null layout, the setBounds calls below keep their positions; a layout manager would
    // override them.
    setLayout( null );
    ourWidth = hPad;
    // Each field is 50x30 at y=0, with its 50x15 label just below at y=30, and ourWidth then
    // advances by 55.
    xFraction_ = new TextField( "50", 3 ); add( xFraction_ );
    xFraction_.setBounds( ourWidth, 0, 50, 30 );
    xFraction_.addKeyListener( this );
    Label xfLabel = new Label( "% of w" ); add( xfLabel );
    xfLabel.setBounds( ourWidth, 30, 50, 15 );
    ourWidth += 50 + hPad;
    
    yFraction_ = new TextField( "50", 3 ); add( yFraction_ );
    yFraction_.setBounds( ourWidth, 0, 50, 30 );
    yFraction_.addKeyListener( this );
    Label yfLabel = new Label( "% of h" ); add( yfLabel );
    yfLabel.setBounds( ourWidth, 30, 50, 15 );
    ourWidth += 50 + hPad;

    xAbsolute_ = new TextField( "0", 3 ); add( xAbsolute_ );
    xAbsolute_.setBounds( ourWidth, 0, 50, 30 );
    xAbsolute_.addKeyListener( this );
    Label xaLabel = new Label( "X offset" ); add( xaLabel );
    xaLabel.setBounds( ourWidth, 30, 50, 15 );
    ourWidth += 50 + hPad;

    yAbsolute_ = new TextField( "0", 3 ); add( yAbsolute_ );
    yAbsolute_.setBounds( ourWidth, 0, 50, 30 );
    yAbsolute_.addKeyListener( this );
    Label yaLabel = new Label( "Y offset" ); add( yaLabel );
    yaLabel.setBounds( ourWidth, 30, 50, 15 );
    ourWidth += 50 + hPad;

    choice = new Choice();
    for( int i = 0; i < placementNames_.length; i++ ) {
      choice.addItem( placementNames_[i] );
    }
    add( choice );
    choice.setBounds( ourWidth, 0, 150, 30 );
    choice.addItemListener( this );
    ourWidth += 150 + hPad;

    // Runs after the Choice exists because setValue writes to every field and selects a Choice
    // item; placement 3 selects "Above".
    setValue( new RelativePosition( 0.5, 0.5, 0, 0, 3 ) );

    // 60 pixels of height fits a 30-pixel field plus its 15-pixel label.
    setSize( ourWidth, 60 );
  }


  /**
   * Set this <code>RelativePositionEditor</code>'s value to the given value.
   *
   */

  @Override
  public void setValue( Object value ) {
    // A value of another type throws ClassCastException; null is stored but the fields keep their
    // old text.
    value_ = (RelativePosition) value;
    if( value_ == null ) {
      return;
    }
    xFraction_.setText( String.valueOf( value_.getXFraction() * 100.0 ) );
    yFraction_.setText( String.valueOf( value_.getYFraction() * 100.0 ) );
    xAbsolute_.setText( String.valueOf( value_.getXAbsolute() ) );
    yAbsolute_.setText( String.valueOf( value_.getYAbsolute() ) );
    // The codes are distinct, so at most one index matches; a placement not in the table selects
    // index 0.
    int index = 0;
    for( int i = 0; i < placementValues_.length; i++ ) {
      if( value_.getPlacement() == placementValues_[i] ) {
	index = i;
      }
    }
    choice.select( index );
  }


  public Dimension getPreferredSize() {
    return new Dimension( ourWidth, 60 );
  }

  
  /**
   * We do not support setting this object's value from text.
   *
   */

  @Override
  public void setAsText( String s ) throws IllegalArgumentException {
    // Always rejects text, using the text as the exception message.
    throw new IllegalArgumentException( s );
  }


  public void	keyPressed( KeyEvent e ) { /** empty **/ }
  public void	keyTyped( KeyEvent e ) { /** empty **/ }

  /**
   * Runs on every released key, when the field's text includes the typed character.
   */
  public void	keyReleased( KeyEvent e ) {
    
    // Starts from the current value, so editing one field keeps the other four parts.
    double yf, xf;
    int ya, xa, placement;
    if( value_ == null ) {
      // With no value yet, falls back to the constructor's defaults, with placement
      // placementValues_[0], which is 3.
      yf = 0.5; xf = 0.5; ya = 0; xa = 0;
      placement = placementValues_[0];
    } else {
      xf = value_.getXFraction(); yf = value_.getYFraction();
      xa = value_.getXAbsolute(); ya = value_.getYAbsolute();
      placement = value_.getPlacement();
    }

    // Only the field that raised the event is parsed; typing "25" in the x percent field gives xf
    // = 0.25.
    try {
      if( e.getComponent() == xFraction_ ) {
	xf = Double.valueOf( xFraction_.getText() ).doubleValue() / 100.0;
      } else if( e.getComponent() == yFraction_ ) {
	yf = Double.valueOf( yFraction_.getText() ).doubleValue() / 100.0;
      } else if( e.getComponent() == xAbsolute_ ) {
	xa = Integer.valueOf( xAbsolute_.getText() ).intValue();
      } else if( e.getComponent() == yAbsolute_ ) {
	ya = Integer.valueOf( yAbsolute_.getText() ).intValue();
      }
      // Reached only if parsing succeeded; text such as "" or "-" while typing, or "2.5" in an
      // integer field, throws, and value_ keeps its last good state with no event fired.
      value_ = new RelativePosition( xf, yf, xa, ya, placement );
      support.firePropertyChange( "", null, null );
    } catch( Exception er ) { /** not a number **/ }
  }

  public void	itemStateChanged( ItemEvent event ) {
    // The selected index is mapped through the parallel table to a placement code.
    int placement = placementValues_[ choice.getSelectedIndex() ];
    if( value_ == null ) {
      // setValue also rewrites the fields, so with no value they reset to 50.0, 50.0, 0, 0.
      setValue( new RelativePosition( 0.5, 0.5, 0, 0, placement ) );
    } else {
      setValue( new RelativePosition( value_.getXFraction(), value_.getYFraction(),
					    value_.getXAbsolute(), value_.getYAbsolute(),
					    placement ) );
    }
    support.firePropertyChange( "", null, null );
  }
  

  /**
   * Convert this object's value into a string containing a java expression
   * which can be used to re-create this object.
   *
   */
  
  @Override
  public String getJavaInitializationString() {
    // The placement comes from the Choice, which setValue and itemStateChanged keep matched to
    // value_.
    int placement = placementValues_[ choice.getSelectedIndex() ];
    return new StringBuffer( "new com.ralsanex.chart.awt.core.v2_2.graphics.RelativePosition(" )
      .append( value_.getXFraction() ).append( ", " )
      .append( value_.getYFraction() ).append( ", " )
      .append( value_.getXAbsolute() ).append( ", " )
      .append( value_.getYAbsolute() ).append( ", " )
      .append( placement ).append( ")" )
      .toString();
  }


  /**
   * Return this object's value.
   *
   */

  @Override
  public Object getValue() { return value_; }


  /**
   * This object is paintable. 
   *
   */

  public boolean isPaintable() { return true; }


  /**
   * Paint this object's value as a string.
   *
   */


  @Override
  public void	paintValue( Graphics gfx, Rectangle box ) {
    String string;
    if( value_ == null ) {
      string = "(default)";
    } else {
      string = new StringBuffer( "(" )
	.append( value_.getXFraction() ).append( "*W + " )
	.append( value_.getXAbsolute() ).append( ", " )
	.append( value_.getYFraction() ).append( "*H + " )
	.append( value_.getYAbsolute() ).append( ")" )
	.toString();
    }
    Color oldColor = gfx.getColor();
    gfx.setColor( Color.black );
    FontMetrics metrics = gfx.getFontMetrics();
    // Baseline that centers the text vertically: with box.y 0, height 20, font height 15 and max
    // descent 3, (20+15-3)/2 + 0.5 = 16.5, truncated to 16.
    int y = (int) ( box.y + (box.height + metrics.getHeight() - metrics.getMaxDescent())/2.0 + 0.5 );
    gfx.drawString( string, box.x, y );
    gfx.setColor( oldColor );
  }



  /**
   * We do not support getting this editor's value as text.
   *
   */
  
  @Override
  public String getAsText() {
    return null;
  }

  /**
   * We do not support tags.
   *
   */
  
  @Override
  public String[] getTags() {
    return null;
  }


  /**
   * We do support custom editors.
   *
   */
  
  @Override
  public Component getCustomEditor() {
    // Returns the panel itself, so its fields edit the same value_ that getValue returns.
    return this;
  }
  

  /**
   * We support custom editors.
   *
   */
  
  @Override
  public boolean supportsCustomEditor() { return true; }


  /**
   * Register a <code>PropertyChangeListener</code> to be notified when my
   * property changes.
   *
   */
  
  @Override
  public void	addPropertyChangeListener( PropertyChangeListener l ) {
    support.addPropertyChangeListener( l );
  }

  /**
   * Remove a <code>PropertyChangeListener</code> from the list of listeners
   * to be notified when my property changes.
   *
   */

  @Override
  public void	removePropertyChangeListener( PropertyChangeListener l ) {
    support.removePropertyChangeListener( l );
  }
  
}
