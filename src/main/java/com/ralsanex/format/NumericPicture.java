package com.ralsanex.format;

import com.ralsanex.common.Formattable;

/**
 * This class defines a simple grammar for number formatting and
 * alignment.
 *
 * <p>A picture string is split into runs of the characters
 * <tt>" 0"</tt> and <tt>"N(+sS)"</tt>. When a number is laid out,
 * <tt>N</tt> is replaced by the number and the sign characters
 * are replaced depending on whether the number is positive or
 * negative. The result is a <tt>TextAlignment</tt> object.
 *
 * @see TextAlignment
 * @see NumericFormat
 *
 */

public class NumericPicture
{
/**
 * Default constructor.
 */
	public NumericPicture()
	{
		// Default picture: an empty first part, a null second part, and "sN", which is the number
		// with a '-' in front when negative.
		strings_ = new String[3];
		strings_[0] = "";
		strings_[1] = null;
		strings_[2] = "sN";
	}

/**
 * Constructor specifying the picture string to use for formatting.
 *
 * @param picture picture string used for all subequent formatting.
 */
	public NumericPicture( String picture )
	{
	// The id values 0 and 1 are not used later; only the order of the tokens matters. Any other
	// character makes the parse stop there.
	CharSetTokenizer_f num = new CharSetTokenizer_f( 0, " 0" );
	CharSetTokenizer_f op = new CharSetTokenizer_f( 1, "N(+sS)" );

		LexicalAnalyzer_f lex = new LexicalAnalyzer_f();
		
		lex.addTerminal( num );
		lex.addTerminal( op );
		
		TokenStream_f ts = lex.parse( new CharStream_f(picture) );

		Symbol_f s[] = new Symbol_f[5];
		int num_syms = 0;
		// At most five tokens are kept; anything after the fifth is ignored.
		while( num_syms < 5 && ts.isEndOfStream()==false )
		{
if( (s[num_syms] = ts.getNext()) == null )
{
    System.err.println("NumericPicture: got null on getNext()");
    break;
}
			num_syms++;
		}
		
		strings_ = new String[3];
		
		// Three-part layout: the first token and the last token become the outer parts, and any
		// tokens between them are joined into the middle part.
		switch( num_syms )
		{
		case 5:        
			strings_[0] = s[0].toString();
			strings_[1] = s[1].toString() + s[2] + s[3];
			strings_[2] = s[4].toString();
			break;
		
		case 4:	
			strings_[0] = s[0].toString();
			strings_[1] = s[1].toString() + s[2];
			strings_[2] = s[3].toString();			
			break;
			
		case 3:	
			strings_[0] = s[0].toString();
			strings_[1] = s[1].toString();
			strings_[2] = s[2].toString();
			break;
			
		case 2:
			strings_[0] = s[0].toString();
			strings_[1] = null;
			strings_[2] = s[1].toString();
			break;
			
		case 1:
			// A single token becomes the third part, with an empty middle part and a null first
			// part.
			strings_[0] = null;
			strings_[1] = "";
			strings_[2] = s[0].toString();
			break;
			
			// No symbols at all: the picture could not be parsed.
		case 0:
			strings_[0] = null;
			strings_[1] = "Bad picture: " + picture;
			strings_[2] = null;
			break;
		}

	}

	/**
	 * Creates a <tt>TextAlignment</tt> object representing <tt>s</tt>
	 * aligned according to the picture. A leading <tt>'-'</tt> marks
	 * a negative number.
	 */
	public TextAlignment layout(String s)
	{
		// Throws on an empty string, because charAt(0) has no character to read.
		if( s.charAt(0) == '-' )
		{
			return this.layout( false, s.substring(1) );
		}
		else
		{
			return this.layout( true, s );
		}
	}

	public TextAlignment layout( int n )
	{
    	return this.layout( new Integer(n).longValue() );
	}

	public TextAlignment layout( Integer n )
	{
    	return this.layout( n.intValue() );
	}

	public TextAlignment layout( long n )
	{
    	if( n < 0 )
	    {
		// Long.MIN_VALUE negates to itself, so its text keeps the '-' and is laid out as positive.
		return this.layout( false, new Long(-n).toString() );
	    }
    	else
	    {
		return this.layout( true, new Long(n).toString() );
	    }
	}

	public TextAlignment layout( Long n )
	{
	    return this.layout( n.longValue() );
	}

	public TextAlignment layout( float f )
	{
		if( f < 0 )
		{
			return this.layout( false, new Float(-f).toString() );
		}
		else
		{
			return this.layout( true, new Float(f).toString() );
		}
	}

	public TextAlignment layout( Float f )
	{
		return this.layout( f.floatValue() );
	}

	public TextAlignment layout( double d )
	{
		if( d < 0 )
		{
			// Uses Double.toString, so large or small values come out in exponent form and
			// NumericFormat settings are not applied.
			return this.layout( false, new Double(-d).toString() );
		}
		else
		{
			return this.layout( true, new Double(d).toString() );
		}
	}

	public TextAlignment layout( Double d )
	{
		return this.layout( d.doubleValue() );
	}

	public TextAlignment layout( Formattable d )
	{
		return( this.layout( d.toString() ) );
	}

	public TextAlignment layout( boolean positive, String s )
	{
		String[] componentText = new String[3];
		
		for( int i=0; i<3; i++ )
		{
			if( strings_[i] == null )
			{
				componentText[i] = null;
			}
			else
			{
				// N is replaced before the sign characters, so any '(', 's' or '+' inside s itself
				// would also be replaced below.
				componentText[i] = substitute
					( strings_[i], 'N', s );

				if( positive == true )
				{
					// For a positive number, the parentheses and 'S' become spaces so the columns
					// line up with the negative form; 's' disappears and '+' is kept as it is.
					componentText[i] = substitute
						( componentText[i], '(', " " );

					componentText[i] = substitute
						( componentText[i], ')', " " );

					componentText[i] = substitute
						( componentText[i], 's', "" );

					componentText[i] = substitute
						( componentText[i], 'S', " " );
				}
				else
				{
					// For a negative number, the parentheses are kept, and 's', 'S' and '+' each
					// become '-'.
					componentText[i] = substitute
						( componentText[i], 's', "-" );

					componentText[i] = substitute
						( componentText[i], 'S', "-" );

					componentText[i] = substitute
						( componentText[i], '+', "-" );

				}
			}

		}

		return( new TextAlignment( componentText[0],
			   componentText[1],
			   componentText[2] ) );				      
	}


	/**
	 * Replaces the first run of the character <tt>c</tt> in
	 * <tt>s</tt> with <tt>rep</tt>.
	 */
	private static String substitute( String s, int c, String rep )
	{
		// Only the first run is replaced; for example, "NN N" with rep "5" gives "5 N".
		int start = s.indexOf(c);
		
		if( start < 0 ) return( s );

		int end = start;
		while( end<s.length()-1 && s.charAt(end+1)==c ) end++;
		
		// When the run reaches the end of the string, nothing follows the replacement.
		if( end+1 < s.length() )
		{
			return( s.substring( 0, start ) + rep +
				s.substring( end+1 ) );
		}
		else
		{
			return( s.substring( 0, start ) + rep );
		}

	}


/**
 * The three picture components passed to <tt>TextAlignment</tt>.
 * A <tt>null</tt> component stays <tt>null</tt> in the layout.
 */
	String[] strings_; 
	
}
