/*
 * A time entry box built on the stepping edit, using either a 24-hour mask "##:##:##" or a 12-hour
 * mask "##:##:## ??" that ends in AM or PM. Setters check one part, rebuild the whole text with
 * format from the cached hour, minute, second and AM flag, and store the new part only afterwards.
 * Getters instead refresh those cached values by parsing the displayed text. getNextValue,
 * getPrevValue and isValidData choose their rules from the mask and from the field index kept by
 * the parent, so the arrows wrap each part within its range and typed characters are checked one
 * position at a time.
 */
package com.ralsanex.blend.mask.v2_0;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class TimeField extends SmartEdit
{
	public static final String HH_MM_SS_AP = "##:##:## ??";
	public static final String HH_MM_SS = "##:##:##";
	/**
	 * Cached parts of the shown time; parseTime overwrites them from the text, so after typing
	 * they are current only once a getter has run.
	 */
	int m_nHour, m_nMinute, m_nSecond;
	boolean m_bAM;
	GregorianCalendar m_gcCalendar;

	public TimeField()
	{
		this( HH_MM_SS );

		this.setMaskTemplates( new String[] { HH_MM_SS_AP, HH_MM_SS } );
	}

	public TimeField( String sMaskString )
	{
		super( sMaskString );

		// Starts out showing the current time; 12-hour masks take HOUR, whose 0 at noon and
		// midnight is shown as 12.
		m_gcCalendar = new GregorianCalendar();

		if ( sMaskString.equals( HH_MM_SS_AP ) )
			m_nHour = ( m_gcCalendar.get( Calendar.HOUR ) == 0 ) ? 12 : m_gcCalendar.get( Calendar.HOUR );
		else
			m_nHour = m_gcCalendar.get( Calendar.HOUR_OF_DAY );

		m_nMinute = m_gcCalendar.get( Calendar.MINUTE );
		m_nSecond = m_gcCalendar.get( Calendar.SECOND );
		// m_bAM is set before any setter so that format writes the matching suffix.
		m_bAM = ( ( m_gcCalendar.get( Calendar.AM_PM ) == Calendar.AM ) ? true : false );

		if ( sMaskString.equals( HH_MM_SS_AP ) )
			setAM( m_bAM );

		setHour( m_nHour );
		setMinute( m_nMinute );
		setSecond( m_nSecond );
	}

	public int getHour()
	{
		// Reparses on each call; a display string that does not split into numbers throws a
		// runtime exception from parseTime.
		parseTime();
		return m_nHour;
	}

	public int getSecond()
	{
		parseTime();
		return m_nSecond;
	}

	public int getMinute()
	{
		parseTime();
		return m_nMinute;
	}

	public boolean isAM()
	{
		parseTime();
		return m_bAM;
	}

	public void setHour( int nHour )
	{
		if ( getMask().equalsIgnoreCase( HH_MM_SS_AP ) )
		{
			// 12-hour hours run 1 to 12 and 24-hour hours 0 to 23; out-of-range values are
			// ignored, and any other mask accepts every hour.
			if ( nHour <= 0 || nHour > 12 )
				return;
		}
		else if ( getMask().equalsIgnoreCase( HH_MM_SS ) )
		{
			if ( nHour < 0 || nHour > 23 )
				return;
		}

		String sFormat = format( nHour,
								 m_nMinute,
								 m_nSecond );
		clearUserData();
		setData( sFormat,
				 false );

		// Stored after the text is rebuilt; format above used the new hour with the cached minute
		// and second.
		m_nHour = nHour;
	}

	public void setMinute( int nMinute )
	{
		if ( nMinute < 0 || nMinute > 59 )
			return;

		String sFormat = format( m_nHour,
								 nMinute,
								 m_nSecond );
		clearUserData();
		setData( sFormat,
				 false );

		m_nMinute = nMinute;
	}

	public void setSecond( int nSecond )
	{
		if ( nSecond < 0 || nSecond > 59 )
			return;

		String sFormat = format( m_nHour,
								 m_nMinute,
								 nSecond );
		clearUserData();
		setData( sFormat,
				 false );

		m_nSecond = nSecond;
	}

	public void setAM( boolean bAM )
	{
		// Only an actual switch under the 12-hour mask changes the flag and the text.
		if ( bAM == m_bAM )
			return;
		if ( !getMask().equalsIgnoreCase( HH_MM_SS_AP ) )
			return;

		m_bAM = bAM;

		String sFormat = format( m_nHour,
								 m_nMinute,
								 m_nSecond );
		clearUserData();
		setData( sFormat,
				 false );
	}

	/**
	 * Builds two-digit parts, e.g. 9, 5, 30 give "09:05:30", plus " PM" under the 12-hour mask
	 * when m_bAM is false.
	 */
	protected String format( int nHour,
							 int nMinute,
							 int nSecond )
	{
		String sTemp = new String();

		if ( nHour < 10 )
			sTemp = sTemp + "0" + nHour + ":";
		else
			sTemp = sTemp + nHour + ":";

		if ( nMinute < 10 )
			sTemp = sTemp + "0" + nMinute + ":";
		else
			sTemp = sTemp + nMinute + ":";

		if ( nSecond < 10 )
			sTemp = sTemp + "0" + nSecond;
		else
			sTemp = sTemp + nSecond;

		if ( getMask().equalsIgnoreCase( HH_MM_SS_AP ) )
		{
			if ( m_bAM )
				sTemp = sTemp + " AM";
			else
				sTemp = sTemp + " PM";
		}

		return sTemp;
	}

	protected void parseTime()
	{
		// Parts are reset first, so a failed parse leaves zeros in the parts not yet read.
		m_nHour = 0;
		m_nMinute = 0;
		m_nSecond = 0;
		m_bAM = false;

		// Splits on ':' and space, so "09:05:30 PM" gives 9, 5, 30 and m_bAM false.
		StringTokenizer st = new StringTokenizer( getDisplayString(), ": " );
		m_nHour = Integer.parseInt( st.nextToken() );
		m_nMinute = Integer.parseInt( st.nextToken() );
		m_nSecond = Integer.parseInt( st.nextToken() );
		if ( getMask().equalsIgnoreCase( HH_MM_SS_AP ) )
		{
			String szAMPM = st.nextToken();
			if ( szAMPM.equalsIgnoreCase( "AM" ) )
				m_bAM = true;
		}
	}

	protected Object getNextValue( Object oField )
	{
		int nValue;
		String szField = (String)oField;
		String szMask = getMask();

		if ( szMask.equalsIgnoreCase( HH_MM_SS ) )
		{
			try
			{
				nValue = Integer.parseInt( szField );

				switch ( getCurrentField() )
				{
					case 0:
						// Wraps 23 to 0; minutes and seconds wrap 59 to 0.
						return new Integer( ( nValue + 1 ) % 24 );

					case 1:
						return new Integer( ( nValue + 1 ) % 60 );

					case 2:
						return new Integer( ( nValue + 1 ) % 60 );

					default:
						return null;
				}
			}
			catch( Exception e )
			{
				return null;
			}
		}
		else if ( szMask.equalsIgnoreCase( HH_MM_SS_AP ) )
		{
			try
			{
			switch ( getCurrentField() )
			{
				case 0:
					nValue = Integer.parseInt( szField );
					// 12-hour hours go from 11 to 12 and from 12 to (13 % 12) = 1.
					if ( nValue == 11 )
						return new Integer( 12 );
					return new Integer( ( nValue + 1 ) % 12 );

				case 1:
					nValue = Integer.parseInt( szField );
					return new Integer( ( nValue + 1 ) % 60 );

				case 2:
					nValue = Integer.parseInt( szField );
					return new Integer( ( nValue + 1 ) % 60 );

				// Field 3 is the AM/PM text, which toggles; any other text falls through to null.
				case 3:
					if ( szField.equalsIgnoreCase( "AM" ) )
						return "PM";
					else if ( szField.equalsIgnoreCase( "PM" ) )
						return "AM";

				default:
					return null;
			}
			}
			catch( Exception e )
			{
				return null;
			}
		}
		return null;
	}

	protected Object getPrevValue( Object oField )
	{
		int nValue;
		String szField = (String)oField;
		String szMask = getMask();

		if ( szMask.equalsIgnoreCase( HH_MM_SS ) )
		{
			try
			{
				nValue = Integer.parseInt( szField );

				switch ( getCurrentField() )
				{
					case 0:
						// Adding 23 rather than subtracting 1 keeps the result non-negative, so 0
						// steps back to 23.
						return new Integer( ( nValue + 23 ) % 24 );

					case 1:
						return new Integer( ( nValue + 59 ) % 60 );

					case 2:
						return new Integer( ( nValue + 59 ) % 60 );

					default:
						return null;
				}
			}
			catch( Exception e )
			{
				return null;
			}
		}
		else if ( szMask.equalsIgnoreCase( HH_MM_SS_AP ) )
		{
			try
			{
			switch ( getCurrentField() )
			{
				case 0:
					nValue = Integer.parseInt( szField );
					// 1 steps back to 12; 12 gives (23 % 12) = 11.
					if ( nValue == 1 )
						return new Integer( 12 );
					return new Integer( ( nValue + 11 ) % 12 );

				case 1:
					nValue = Integer.parseInt( szField );
					return new Integer( ( nValue + 59 ) % 60 );

				case 2:
					nValue = Integer.parseInt( szField );
					return new Integer( ( nValue + 59 ) % 60 );

				case 3:
					if ( szField.equalsIgnoreCase( "AM" ) )
						return "PM";
					else if ( szField.equalsIgnoreCase( "PM" ) )
						return "AM";

				default:
					return null;
			}
			}
			catch( Exception e )
			{
				return null;
			}
		}
		return null;
	}

	/**
	 * Checks a typed character against its offset from the first data position; offsets 2, 5 and 8
	 * hold separators and, like any offset past 10, reject every key.
	 */
	protected boolean isValidData( int nCursor,
								   char cKeyChar )
	{
		int nFirstPos = getFirstDataPos();

		// offset within "hh:mm:ss[ AM]"; a mask longer than 9 means 12-hour format
		switch ( nCursor - nFirstPos )
		{
			case 0:
				if ( getMask().length() - nFirstPos > 9 )
				{
					if ( cKeyChar > '1' || cKeyChar < '0' )
						return false;
				}
				else
				{
					if ( cKeyChar > '2' || cKeyChar < '0' )
						return false;
				}
				break;

			case 1:
				if ( getMask().length() - nFirstPos > 9 )
				{
					// The hour's first digit is read from the text: under the 12-hour mask a
					// leading 1 rejects keys above '2' and a leading 0 rejects '0'.
					if ( ( ( getText().charAt( nFirstPos ) == '1' ) && ( cKeyChar > '2' ) )
						|| ( ( getText().charAt( nFirstPos ) == '0' ) && ( cKeyChar == '0' ) ) )
						return false;
				}
				else
				{
					// A leading 2 rejects keys above '3', such as '4' after '2'.
					if ( ( ( getText().charAt( nFirstPos ) == '2' ) && ( cKeyChar > '3' ) ) )
						return false;
				}
				break;

			case 3:
				if ( cKeyChar > '5' || cKeyChar < '0' )
					return false;
				break;

			case 4:
				if ( cKeyChar > '9' || cKeyChar < '0' )
					return false;
				break;

			case 6:
				if ( cKeyChar > '5' || cKeyChar < '0' )
					return false;
				break;

			case 7:
				if ( cKeyChar > '9' || cKeyChar < '0' )
					return false;
				break;

			case 9:
				// Empty statement: these letters reach the break and are accepted.
				if ( cKeyChar == 'a' || cKeyChar == 'A' || cKeyChar == 'p' || cKeyChar == 'P' );
				else
					return false;
				break;

			case 10:
				if ( cKeyChar == 'm' || cKeyChar == 'M' );
				else
					return false;
				break;

			default:
				return false;
		}
		return true;
	}
}
