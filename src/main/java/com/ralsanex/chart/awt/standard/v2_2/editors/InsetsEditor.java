/*
 * Edits an Insets value in a custom panel of four labelled text fields, laid out left to right as
 * top, bottom, left and right. The panel listens to its own fields: each released key reparses the
 * field that changed, builds a new Insets and passes it to setValue. setValue rewrites all four
 * fields and notifies the registered listeners. The editor has no text form, so builders work
 * through the panel, paintValue and getJavaInitializationString.
 */
package com.ralsanex.chart.awt.standard.v2_2.editors;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

public class InsetsEditor 
extends Panel
implements PropertyEditor, KeyListener
{
	/**
	 * Null only after setValue(null); keyReleased then falls back to the constructor defaults.
	 */
	private Insets value_;

	private TextField top_;
	private TextField bottom_;
	private TextField right_;
	private TextField left_;
	private int hPad=5;
	private int ourWidth;
	private Choice choice;

	private PropertyChangeSupport support=
		new PropertyChangeSupport( this );

	public InsetsEditor()
	{
		setLayout( null );
		ourWidth=hPad;
	
		// Each field is 50 pixels wide with its label 30 pixels below it. ourWidth advances by 55
		// per field, so the fields start at x 5, 60, 115 and 170, and the final width is 225.
		top_=new TextField( "70",3 );
		add( top_ );
		top_.setBounds( ourWidth, 0, 50,30 );
		top_.addKeyListener( this );

		Label topLabel=new Label( "top" );
		add( topLabel );
		topLabel.setBounds( ourWidth, 30, 50,15 );

		ourWidth+=50+hPad;

		bottom_=new TextField( "50",3 );
		add( bottom_ );
		bottom_.setBounds( ourWidth, 0, 50,30 );
		bottom_.addKeyListener( this );

		Label bottomLabel=new Label( "bottom" );
		add( bottomLabel );
		bottomLabel.setBounds( ourWidth, 30, 50,15 );

		ourWidth+=50+hPad;

		left_= new TextField( "30",3 );
		add( left_ );
		left_.setBounds( ourWidth, 0, 50,30 );
		left_.addKeyListener( this );

		Label leftLabel=new Label( "left" );
		add( leftLabel );
		leftLabel.setBounds( ourWidth, 30, 50,15 );

		ourWidth+=50+hPad;

		right_=new TextField( "30",3 );
		add( right_ );
		right_.setBounds( ourWidth, 0, 50,30 );
		right_.addKeyListener( this );

		Label rightLabel=new Label( "right" );
		add( rightLabel );
		rightLabel.setBounds( ourWidth, 30, 50,15 );

		ourWidth+=50+hPad;

		// Insets takes top, left, bottom, right, so this matches the field texts 70, 50, 30 and 30
		// given above in top, bottom, left, right order.
		setValue( new Insets( 70,30,50,30 ) );

		setSize( ourWidth, 50 );
	}


	public void setValue( java.lang.Object value )
	{
		// A value that is not an Insets throws ClassCastException here; null is stored without
		// touching the fields or the listeners.
		value_=(Insets)value;
		if( value_==null )
			return;

		top_.setText( String.valueOf( value_.top ) );
		bottom_.setText( String.valueOf( value_.bottom ) );
		left_.setText( String.valueOf( value_.left ) );
		right_.setText( String.valueOf( value_.right ) );
		// PropertyChangeSupport fires when the old and new values are both null, so every non-null
		// setValue notifies the listeners, which must reread getValue.
		support.firePropertyChange( "", null, null );
	}


	public Dimension getPreferredSize()
	{
		return( new Dimension( ourWidth, 50 ) );
	}


	public void setAsText( String s )
	throws IllegalArgumentException
	{
		throw new IllegalArgumentException( s );
	}
		

	public void keyPressed( KeyEvent e )
	{
	}


	public void keyTyped( KeyEvent e )
	{
	}


	/**
	 * Runs on each released key, when the field text includes the typed character.
	 * Only the field that raised the event is reparsed; the others keep their values.
	 */
	public void keyReleased( KeyEvent e )
	{
		int top;
		int bottom;
		int right;
		int left;
		if( value_==null )
		{
			top=70;
			bottom=50;
			right=30;
			left=30;
		}
		else
		{
			top=value_.top;
			bottom=value_.bottom;
			left=value_.left; 
			right=value_.right;
		}
		// Text that is empty or not an integer throws inside the parse and is ignored, so the
		// previous value stays. For example, editing top from 70 to 7 with the defaults stores new
		// Insets(7, 30, 50, 30).
		try
		{
			if( e.getComponent()==top_ )
				top=Integer.valueOf( top_.getText() ).intValue();
			else if( e.getComponent()==bottom_ )
				bottom=Integer.valueOf( bottom_.getText() ).intValue();
			else if( e.getComponent()==left_ )
				left=Integer.valueOf( left_.getText() ).intValue();
			else if( e.getComponent()==right_ )
				right=Integer.valueOf( right_.getText() ).intValue();

			setValue( new Insets( top, left, bottom, right ) );
		}
		catch( Exception ex )
		{
		}
	}
		

	public java.lang.Object getValue()
	{
		return( value_ );
	}


	public boolean isPaintable()
	{
		return( true );
	}


	public java.lang.String getJavaInitializationString()
	{
		// Arguments follow the Insets constructor order top, left, bottom, right, unlike the top,
		// bottom, left, right order used by paintValue.
		return(
			"new java.awt.Insets("
			+ value_.top
			+ ", "
			+ value_.left
			+ ", "
			+ value_.bottom 
			+ ", "
			+ value_.right 
			+ ")"
		);
	}


	public void paintValue( java.awt.Graphics gfx, java.awt.Rectangle box) 
	{
		String string;

		if( value_ == null )
			string = "(default)";
		else
		{
			string=
			"(" + value_.top
			+ ", "
			+ value_.bottom 
			+ ", "
			+ value_.left
			+ ", "
			+ value_.right 
			+ ")";
		}

		Color oldColor = gfx.getColor();

		gfx.setColor( Color.black );

		FontMetrics metrics = gfx.getFontMetrics();
		// Centers the baseline vertically. With box.y 0, box height 20, font height 15 and max
		// descent 3, the sum is (20 + 15 - 3) / 2 + 0.5 = 16.5, which truncates to 16.
		int y = 
			(int)(
				box.y 
				+ ( box.height + metrics.getHeight() - metrics.getMaxDescent() )/2.
				+ .5
			);
		
		gfx.drawString( string, box.x, y );

		gfx.setColor( oldColor );
	}


	public String getAsText()
	{
		return( null );
	}


	public String[] getTags()
	{
		return( null );
	}


	public java.awt.Component getCustomEditor()
	{
		return(this);
	}


	public boolean supportsCustomEditor()
	{
		return( true );
	}


	public void addPropertyChangeListener(
		PropertyChangeListener l
	)
	{
		support.addPropertyChangeListener( l );
	}

	public void removePropertyChangeListener(
		PropertyChangeListener l
	)
	{
		support.removePropertyChangeListener( l );
	}

}
