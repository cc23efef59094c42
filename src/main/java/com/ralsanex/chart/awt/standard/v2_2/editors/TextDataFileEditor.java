package com.ralsanex.chart.awt.standard.v2_2.editors;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.TextData;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.net.URL;

/**
 * A property editor that loads a <code>TextData</code> model from a URL or a local file.
 */

public class TextDataFileEditor extends Panel implements PropertyEditor,
  ActionListener {

  
  private PropertyChangeSupport support = new PropertyChangeSupport( this );


  private ResourceLoaderPanel loaderPanel;
  private Button apply = new Button( "Apply" );
  private Label message = new Label( "", Label.LEFT );


  /**
   * Holds whatever DataModel was last set or loaded; null until then.
   */
  private DataModel model;

  /**
   * Create a new instance of a <code>TextDataFileEditor</code>.
   */

  public TextDataFileEditor() {
    setLayout( new BorderLayout() );
    // BorderLayout will resize this panel, so these bounds only matter before the first layout.
    Panel fix = new Panel(); add( "Center", fix ); fix.setBounds( 0, 0, 400, 125 );
    fix.setLayout( new BorderLayout() );
    loaderPanel = new ResourceLoaderPanel( "text data" );
    fix.add( "Center", loaderPanel );
    Panel lowerPanel = new Panel(); fix.add( "South", lowerPanel );
    lowerPanel.setLayout( new BorderLayout() );
    lowerPanel.add( "North", apply );
    lowerPanel.add( "South", message );
    apply.addActionListener( this );
  }


  /**
   * Set this <code>TextDataFileEditor</code>'s value to the given value.
   *
   */

  public void setValue( Object o ) {
    // Values that are not a DataModel, including null, are ignored, so the model cannot be cleared
    // through this method.
    if( o instanceof DataModel ) {
      model = (DataModel) o;
    }
  }
  

  /**
   * We do not support setting this object's value from text.
   *
   */

  public void setAsText( String s ) { /** not implemented **/  }


  /**
   * Fixed size that matches the bounds given to the inner panel.
   */
  public Dimension getPreferredSize() {
    return new Dimension( 400, 125 );
  }

  public Dimension getMinimumSize() {
    return getLayout().minimumLayoutSize( this );
  }
  
  /**
   * Convert this object's value into a string containing a java expression
   * which can be used to re-create this object.
   *
   */
  
  public String getJavaInitializationString() { return null; }


  /**
   * Return this object's value.
   *
   */

  public Object getValue() { return model; }


  /**
   * This object is paintable. 
   *
   */

  public boolean isPaintable() { return true; }


  /**
   * Paint this object's value as a string.
   *
   */


  public void	paintValue( Graphics g, Rectangle box ) {
    String string;
    if( model != null ) {
      string = model.getName();
    } else {
      string = "(No Data Model)";
    }
    Color oldColor = g.getColor();
    g.setColor( Color.black );
    FontMetrics metrics = g.getFontMetrics();
    int y = (int) ( box.y + (box.height + metrics.getHeight() - metrics.getMaxDescent())/2.0 + 0.5 );
    g.drawString( string, box.x, y );
    g.setColor( oldColor );
  }

  /**
   * We do support getting this editor's value as text.
   *
   */

  public String getAsText() {
    if( model != null ) return model.getName();
    return "(No Data Model)";
  }

  /**
   * We do not support tags.
   *
   */
  
  public String[] getTags() { return null; }


  /**
   * We do support custom editors.
   *
   */
  
  public Component getCustomEditor() { return this; }
  

  /**
   * We support custom editors.
   *
   */
  
  public boolean supportsCustomEditor() { return true; }


  /**
   * Register a <code>PropertyChangeListener</code> to be notified when my
   * property changes.
   *
   */
  
  public void	addPropertyChangeListener( PropertyChangeListener l ) {
    support.addPropertyChangeListener( l );
  }

  /**
   * Remove a <code>PropertyChangeListener</code> from the list of listeners
   * to be notified when my property changes.
   *
   */

  public void	removePropertyChangeListener( PropertyChangeListener l ) {
    support.removePropertyChangeListener( l );
  }
  

  /**
   * Loads from the source chosen in the loader panel; on any failure only the message label
   * changes and no event is fired.
   */
  public void	actionPerformed( ActionEvent evt ) {

    Object resource = loaderPanel.getResource();
    String details = null;

    if( resource instanceof URL ) {
      TextData data = new TextData( (URL) resource );
      // TextData reports a failed load through a flag rather than an exception.
      if( data.getLoadError() ) {
        details = new StringBuffer( "Error loading data from URL \"" ).append( resource ).append( "\"" ).toString();
      } else {
	setValue( data );
      }
    } else if( resource instanceof String ) {
      TextData data = new TextData( (String) resource );
      if( data.getLoadError() ) {
        details = new StringBuffer( "Error loading data from file \"" ).append( resource ).append( "\"" ).toString();
      } else {
        setValue( data );
      }
    } else if( resource instanceof ErrorMessage ) {
      // An ErrorMessage from the loader already holds text that explains a bad URL.
      details = String.valueOf( resource );
    } else {
      // The loader's default is a plain Object, so this reports it by class name.
      details = new StringBuffer( "Resource type not recognized: " ).append( resource.getClass().getName() ).toString();
    }

    if( details != null ) {
      message.setText( details );
      return;
    }
    
    message.setText( "Data loaded successfully" );
    // Listeners get no old or new value and must call getValue.
    support.firePropertyChange( "data", null, null );
    
  }
  
}
