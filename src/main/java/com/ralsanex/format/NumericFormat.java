package com.ralsanex.format;

import com.ralsanex.common.Formattable;

/**
 * The NumericFormat class converts numbers (<tt>doubles</tt>, <tt>floats</tt>, <tt>integers</tt>, <tt>longs</tt>)
 * into <tt>Strings</tt>. How the number is formatted depends on
 * the way the object is set up. The NumericFormat class is configured
 * by specifying formatting parameters through several set functions.
 * <p>
 * <h3>Width and Precision</h3>
 * Width and precision can be set for the same effect as a printf
 * format string. To print 6 characters and 2 decimal places, the
 * <tt>NumericFormat.setWidth(6)</tt> and <tt>NumericFormat.setPrecision(2)</tt>
 * functions can be used.
 * <p>
 * <h3>Numeric Signs</h3>
 * The sign of a number can be added or conditionally added to the left or right. A method
 * for displaying negative numbers in accounting form within parenthesis is provided.
 * The sign can also be placed inside or outside of the padding.
 * <p>
 * <h3>Rounding</h3>
 * The rounding method is passed on to <tt>Formattable.rounded</tt>
 * when a <tt>Formattable</tt> has more decimal digits than the precision.
 * <p>
 * <h3>Scientific Notation</h3>
 * Scientific notation is produced by <tt>scientificFormat</tt>. Scientific
 * notation always has one non-zero digit to the left of the
 * decimal character.
 *
 * @see NumericPicture
 * @see TextAlignment
 *
 */
public class NumericFormat
    implements Cloneable
{

/**
 * Default constructor.  Creates a NumericFormat instance with default 
 * attributes.
 */
    public NumericFormat()
    {
	init();
    }

/**
 * Creates a NumericFormat instance, specifying the number of decimal places
 * printed for decimal numbers.
 * 
 * @param precision number of places after the decimal point for floating
 * point numbers, does not effect integers.
 */
    public NumericFormat(int precision)
    {
	init();
	precision_ = precision;
	// pow10_ must always match precision_, since format(double) scales the fraction by it.
	pow10_ = Math.pow(10.0, precision_);
	// As with setPrecision, the given number of decimals is forced.
	useDefaultPrecision_ = false;
    }

/**
 * Create original object copy.
 */
    public Object clone()
    {
	Object o = null;
	try
	{
	    o = super.clone();
	}
	catch(CloneNotSupportedException e)
	{
	    throw new InternalError(e.getMessage());
	}
	return o;
    }

/**
 * Determines the number of places after the decimal point for formatting 
 * for floating point numbers. Integers are not effected by this value.
 */
    public int getPrecision()
    {
	return precision_;
    }

/**
 * Set the number of places after the decimal point for formatting 
 * for floating point numbers. Integers are not effected by this value.
 * This also turns off the <tt>useDefaultPrecision</tt> flag, so that
 * the specified number of decimals is forced.
 */
    public void setPrecision(int precision)
    {
	precision_ = precision;
	pow10_ = Math.pow(10.0, precision_);
	// An explicit precision forces rounding and padding, so the default-precision shortcut in
	// format(Formattable) is turned off.
	useDefaultPrecision_ = false;
    }

/**
 * Determines the total width of text created by the format 
 * function.
 */
    public int getWidth()
    {
	return width_;
    }
    
/**
 * set the total width of text created by the format 
 * function. The default value is <tt>0</tt>, which
 * means the smallest number of characters are created.
 */
    public void setWidth(int width)
    {
	width_ = width;
    }
    
/**
 * Determines the decimal point symbol.
 */
    public String getDecimalSymbol()
    {
	return( decimalSymbol_ );
    }

/**
 * Set the value returned by <tt>NumericFormat.format</tt> functions
 * as the decimal symbol.  The default decimal symbol is point, <tt>'.'</tt>.
 */
    public void setDecimalSymbol(String decimalSymbol)
    {
	decimalSymbol_ = decimalSymbol;
    }

/**
 * Set the character used as left-side padding.
 */
    public void setLeftPadChar(char leftPadChar)
    {
	leftPadChar_ = leftPadChar;
    }

/**
 * Set the character used as right-side padding.
 */
    public void setRightPadChar(char rightPadChar)
    {
	rightPadChar_ = rightPadChar;
    }

/**
 * Controls the placement of the left sign char.
 * Sets the sign char position to be near, or far from, 
 * non-pad data.
 */
    public void setLeftSignNear( boolean near )
    {
	leftSignNear_ = near;
    }

/**
 * Controls the placement of the left sign char. 
 * Is the sign char position near, or far from, 
 * non-pad data.
 */
    public boolean leftSignNear()
    {
	return leftSignNear_;
    }

/**
 * Is the right sign char placed near, or far from,
 * non-pad data.
 */
    public boolean rightSignNear()
    {
	return rightSignNear_;
    }

/**
 * Controls the placement of the right sign char.
 * Sets the sign char position to be near, or far from,
 * non-pad data.
 */
    public void setRightSignNear(boolean near)
    {
	rightSignNear_ = near;
    }

/**
 * Is the sign on the left hand side.
 */
    public boolean signOnLeft()
    {
	return signOnLeft_;
    }

/**
 * if <tt>positive</tt> is <tt>true</tt> then the sign is on the left,
 * else is it on the right.
 */
    public void setSignOnLeft(boolean positive)
    {
	signOnLeft_ = positive;
    }

/**
 * Determines the symbol used to indicate that a number is 
 * positive. When parentheses are used for negative numbers a
 * single space will be used in place of the specified positive sign.
 * For example:
 * <pre><center><em>
 *   1234.56
 * (2345.67)
 *    456.12</em></center></pre>
 */
    public String getPositiveSymbol()
    {
	return positiveSymbol_;
    }

/**
 * Set the symbol that will be used to indicate that a number is
 * positive.
 */
    public void setPositiveSymbol(String symbol)
    {
	positiveSymbol_ = symbol;
    }

/**
 * Will parentheses be used to delimit negative numbers.
 * When parentheses are used the positive sign is replaced
 * with a space.
 * For example:
 * <pre>
 *
 *   1234.56
 * (2345.67)
 *    456.12
 *
 * </pre>
 */
    public boolean parenthesesForNegative()
    {
	return parenthesesForNegative_;
    }

/**
 * Should parenthesis be used to delimit negative numbers.
 * When parentheses are used the positive sign is replaced
 * with a space.
 * For example:
 * <pre>
 *
 *   1234.56
 * (2345.67)
 *    456.12
 *
 * </pre>
 */
    public void setParenthesesForNegative(boolean parentheses)
    {
	parenthesesForNegative_ = parentheses;
    }

/**
 * Get the rounding method used while formatting.
 * The default mode is <tt>0</tt>.
 */
    public int getRoundingMethod()
    {
	return roundingMethod_;
    }

/**
 * Set the rounding method used while formatting.
 */
    public void setRoundingMethod(int roundingMethod)
    {
	roundingMethod_ = roundingMethod;
    }

/**
 * Gets the character position of the decimal point.
 */
    public int getDecimalPosition()
    {
	return decimalPosition_;
    }

/**
 * Sets the character position of the decimal point.
 * The width is raised to at least the decimal position
 * plus the precision.
 * 
 * Setting the decimalPosition to <tt>0</tt> will
 * turn off decimal alignment.
 */
    public void setDecimalPosition(int decimalPosition)
    {
	decimalPosition_ = decimalPosition;

	// Widens the field so the decimal position plus the precision fits; for example, position 6
	// with precision 2 raises a width of 5 to 8.
	if ( width_ <= ( decimalPosition_ + precision_ ) )
	{
	    width_ = decimalPosition_ + precision_;
	}
    }


/**
 * Determines the string printed before a scientific notation
 * exponent value.
 *
 * @see NumericFormat#scientificFormat
 */
    public String getPreExponent()
    {
	return preExponent_;
    }

/**
 * Set the string printed before a scientific notation
 * exponent value.
 *
 * @see NumericFormat#scientificFormat
 */
    public void setPreExponent( String s )
    {
	preExponent_ = s;
    }

/**
 * Determines the string printed after a scientific notation
 * exponent value.
 *
 * @see NumericFormat#scientificFormat
 */
    public String getPostExponent()
    {
	return postExponent_;
    }

/**
 * Set the string printed after a scientific notation
 * exponent value.
 *
 * @see NumericFormat#scientificFormat
 */
    public void setPostExponent(String exponent)
    {
	postExponent_ = exponent;
    }

/** 
 * Uses a zero when floats have leading zeros.
 * For example: <tt>.95</tt> would be <tt>0.95</tt>.
 */
    public boolean addLeadingZero()
    {
	return addLeadingZero_;
    }

/** 
 * Uses a zero when floats have leading zeros.
 * For example: <tt>.95</tt> would be <tt>0.95</tt>.
 */
    public void setAddLeadingZero(boolean addLeadingZero)
    {
	addLeadingZero_ = addLeadingZero;
    }

/** 
 * Uses a zero when a number has no decimal digits.
 * For example: <tt>5</tt> would be <tt>5.0</tt>.
 */
    public boolean addTrailingZero()
    {
	return addTrailingZero_;
    }

/** 
 * Uses a zero when a number has no decimal digits.
 * For example: <tt>5</tt> would be <tt>5.0</tt>. Turning this on
 * also turns on <tt>showDecimalOnInteger</tt>.
 */
    public void setAddTrailingZero(boolean addTrailingZero)
    {
	addTrailingZero_ = addTrailingZero;
	if (addTrailingZero_ == true)
	{
	    setShowDecimalOnInteger(true);
	}
    }

/** 
 * Prints the decimal point when a number has no decimal digits.
 */
    public boolean showDecimalOnInteger()
    {
	return showDecimalOnInteger_;
    }

/** 
 * Prints the decimal point when a number has no decimal digits.
 */
    public void setShowDecimalOnInteger( boolean showDecimal )
    {
	showDecimalOnInteger_ = showDecimal;
    }

/** 
 * When <tt>true</tt>, decimal digits are not rounded or padded
 * to the precision.
 */
    public boolean useDefaultPrecision()
    {
	return useDefaultPrecision_;
    }

/** When <tt>true</tt>, decimal digits are not rounded or padded
 ** to the precision.
 */
    public void setUseDefaultPrecision(boolean useDefaultPrecision)
    {
	useDefaultPrecision_ = useDefaultPrecision;
    }

    ///////////////////////////////////////////////////////////////
    /// NON-INTERFACE METHODS
    ///////////////////////////////////////////////////////////////

/**
 * Determines the symbol used to indicate whether a number is positive or negative
 * for the position on the left-most side of the number.
 */
    String leftSign(boolean positive)
    {
	// With parentheses the positive sign becomes a space, so positive and negative numbers use the
	// same number of columns.
	if (positive)
	    if (parenthesesForNegative_) return " ";
	    else return positiveSymbol_;
	else
	    if (parenthesesForNegative_) return "(";
	    else return "-";
    }

/**
 * Determines the symbol used to indicate whether a number is positive or negative
 * for the position on the right-most side of the number.
 */
    String rightSign(boolean positive)
    {
	if (positive)
	    if (parenthesesForNegative_) return " ";
	    else return positiveSymbol_;
	else
	    if (parenthesesForNegative_) return ")";
	    else return "-";
    }


//////////////////////////////////////////////////////////
// FORMAT METHODS
    
/**
 * Prints the leading and trailing strings with the decimal symbol
 * in between. If the trailing string is too long it is rounded to
 * the precision, if it is too short it is padded with the right
 * padding character. The resulting string is not formatted in any
 * other way.
 */
public String simpleFormat( Formattable d )
    {
	String trailing = d.getTrailing();
	// Only when there are too many digits is the value rounded by the Formattable; the rounded
	// value replaces d, so a carry into the leading part is kept.
	if(trailing.length() > precision_)
	{
	    d = d.rounded( precision_, roundingMethod_ );
	    trailing = d.getTrailing();
	}
	
	if (trailing.length() < precision_)
	{
	    // Pads with rightPadChar_, not '0', unlike format(Formattable).
	    trailing += padding( (precision_ - trailing.length()), 
				 rightPadChar_ );
	}
	return( d.getLeading() + decimalSymbol_ + trailing );
    }

/**
 * Builds a string displaying a formatted version of <tt>d</tt>.
 */
    public String format(Formattable d)
    {
	if (useDefaultPrecision_)
	{
	    // Default precision passes the digits through unchanged, with no rounding or padding.
	    return( format( d.isPositive(), 
			    d.getLeading(), d.getTrailing() ) );					   
	}

	// Rounding may carry into the leading digits, so both parts come from the rounded value d2 and
	// not from d.
	if ( d.getTrailing().length() > precision_ )
	{
	    Formattable d2 = d.rounded( precision_, roundingMethod_ );
	    return( format( d2.isPositive(), d2.getLeading(), d2.getTrailing() ) );
			
	}
	else
	{	
	    String t = d.getTrailing();

	    if ( t.length() < precision_ )
	    {
		t += pad( (precision_ - t.length()), '0' );
	    }	
	    return( format( d.isPositive(), d.getLeading(), t ) );
	}
    }

/**
 * @see NumericFormat#format(long)
 */
    public String format(int n)
    {
	return format(new Integer(n).longValue());
    }

/**
 * @see NumericFormat#format(long)
 */
    public String format(Integer n)
    {
	return format(n.longValue());
    }

/**
 * Builds a string displaying a formatted version of <tt>n</tt>.
 */
    public String format(long n)
    {
	long a;
	boolean positive;
	
	if (n < 0) 
	{
	    // For Long.MIN_VALUE the negation overflows and stays negative, so its digits keep a '-'.
	    a = -n;
	    positive = false;
	}
	else
	{
	    a = n;
	    positive = true;
	}
	
	return format(positive, new Long(a).toString(), new String(""));
    }

/**
 * @see NumericFormat#format(long)
 */
    public String format(Long n)
    {
	return format(n.longValue());
    }

/**
 * @see NumericFormat#format(double)
 */
    public String format( float f )
    {
	return format( new Float( f ).doubleValue() );
    }

    public String format( Float f )
    {
        return format( f.doubleValue() );
    }

/**
 * Builds a string displaying a formatted version of <tt>d</tt>.
 */
    public String format( double d )
    {
	double a;
	boolean positive;
	
	if (d < 0)
	{
	    a = -d;
	    positive = false;
	}
	else
	{
	    a = d;
	    positive = true;
	}
	    
	long leading = (long)a;
	// Scales the fraction to an integer of precision_ digits. For 2.999 at precision 2, the
	// trailing value rounds to 100, which has 3 digits, so it carries: leading becomes 3 and
	// trailing becomes 0.
	long trailing = Math.round( ( a - leading) * pow10_ );
	if (trailing != 0 && String.valueOf(trailing).length() > precision_)
	{
	    leading++;
	    trailing = 0;
	}

	String t;
	// A zero integer part gives an empty leading string; addLeadingZero_ decides later whether "0"
	// is shown.
	String l = (leading == 0) ? ("") : (String.valueOf(leading));
	if (trailing != 0)
	{
	    t = String.valueOf(trailing);
	    if (t.length() < precision_) 
	    {
		// Restores the zeros lost by the integer conversion. For 1.05 at precision 2, the trailing
		// value is 5, which becomes "05".
		t = pad( (precision_ - t.length()), '0' ) + t;
	    }
	}
	else
	{
	    t = pad( precision_, '0' );
	}
	
	// Without an explicit precision, trailing zeros are dropped, so 2.5 comes out as "2.5" and not
	// "2.5000".
	if (useDefaultPrecision_) t = trimTrailingZeros(t);
	return format(positive, l, t);
    }

    public String format( Double o )
    {
        return format(o.doubleValue() );
    }

/**
 * Performs the full range of formatting, but assumes that inputs are correctly 
 * formatted leading and trailing values. The Leading should not contain the
 * sign of the number and the trailing value should not contain the decimal point.
 */
    private String absFormat(boolean positive, String l, String t)
    {
	if (addLeadingZero_ && l.length() == 0) l="0";
	if (addTrailingZero_ && t.length() == 0) t="0";
	
	String d = decimalSymbol_;
	if ( (t.length() == 0) && (showDecimalOnInteger() == false) )
	    d = "";

	return( l + d + t );
    }

/**
 * Performs the full range of formatting functions on the input. Returns a String
 * representing the formatted version of the number made up of the passed in
 * pieces.
 */
    public String format(boolean positive, String l, String t)
    {
	String signLeft_1 = "";
	String signLeft_2 = "";
	String signRight_1 = "";
	String signRight_2 = "";

	String d;

	if (addLeadingZero_ && l.length() == 0) l="0";	
	if (addTrailingZero_ && t.length() == 0) t="0";

	// With parentheses, both sides get a sign, "(" and ")" or spaces, whatever signOnLeft_ says.
	if (signOnLeft_ || parenthesesForNegative_) // left side
	    if (leftSignNear_)
		signLeft_1 = leftSign(positive);
	    else
		signLeft_2 = leftSign(positive);

	if (!signOnLeft_ || parenthesesForNegative_)
	    if (rightSignNear_)
		signRight_1 = rightSign(positive);
	    else
		signRight_2 = rightSign(positive);

    
	d = decimalSymbol_;
	if ( (t.length() == 0) && (showDecimalOnInteger() == false) )
	    d = "";

	// signLeft_2 and signRight_2 are the outer ("far") slots and signLeft_1 and signRight_1 are
	// the inner ("near") slots, so padding is put between a far sign and the digits.
	String tString =  signLeft_2 + signLeft_1 + l+ d + t +signRight_1 + signRight_2;
		     
	// Return the easy case
	if (tString.length() >= width_ && (signLeft_2 + signLeft_1 + l).length() >= decimalPosition_)
	    return tString;

	// Pad the left side so that the decimal symbol lands at
	// the decimal position.
	String tempStr = signLeft_2 + signLeft_1 + l;
	if (tempStr.length() < decimalPosition_)
	{
	    int spaceLength = (decimalPosition_ - tempStr.length());
	    // The padding goes in whichever left slot is empty, so a near sign stays next to the
	    // digits and a far sign stays outermost.
	    if (signLeft_1.equals(""))
		signLeft_1 = pad(spaceLength, leftPadChar_);
	    else
		signLeft_2 = pad(spaceLength, leftPadChar_);
	}
	
// Pad the total size of the object
	tString = signLeft_2 + signLeft_1 + l+ d + t +signRight_1 + signRight_2;
	// Width is made up only on the right, after decimal alignment has used the left padding.
	if (tString.length() < width_)
	{
	    int spaceLength = (width_ - tString.length());
	    
	    if (signRight_1.equals(""))
		signRight_1 = pad(spaceLength, rightPadChar_);
	    else
		signRight_2 = pad(spaceLength, rightPadChar_);				    
	}
	
	return signLeft_2+signLeft_1+l+d+t+signRight_1+signRight_2;
    }
	
/**
 * Alternate format function takes a leading, trailing, and sign but 
 * returns something in scientific notation.
 */
    public String scientificFormat(boolean positive, String l, String t)
    {

	String n = trimLeadingZeros( l + t );
	// All-zero or empty digits give a fixed zero string, which ignores the sign and the exponent
	// strings.
	if (n.length() == 0) return "0.0e+0";
	
	// The exponent only depends on the position of the first
	// significant digit.
	int exponent = l.length() - 1;
	// Shifts the exponent down by the number of leading zeros that were removed. For l "0" and t
	// "0012", n is "12", so the exponent is 0 + (2 - 5) = -3, giving 1.2e-3.
	exponent += n.length() - (l.length()+t.length());
		
	String digits = trimTrailingZeros(n);
		
	// digits cannot be empty here: n is non-empty and starts with a non-zero digit.
	String newLeading = digits.substring(0,1);
	if (precision_ > 0) 
	{
	    newLeading += decimalSymbol_;
	    
	    if (digits.length() > 1)
		t = digits.substring(1);
	    else
		t = "0";
	    
	    // Pad the trailing up to the required amount
	    while (t.length() < precision_)
		t+="0";
	    newLeading += t;
	}
	
	// Uses leftSign only, so the sign is always on the left whatever signOnLeft_ says, and a
	// positive exponent gets an explicit '+'.
	return this.leftSign(positive) + newLeading + preExponent_ +
	    ((exponent >= 0) ? "+" : "") + exponent + postExponent_;
    }

/**
 * Creates a string of <tt>length</tt> instances of
 * <tt>padChar</tt>.
 */
    private String pad(int length, char padChar)
    {
	StringBuffer sb = new StringBuffer( length );
	for (int i = 0; i < length; i++)
	    sb.append(padChar);
	return sb.toString();
    }

/**
 * Trims Leading Zeros from a String.
 */
    private String trimLeadingZeros(String t)
    {
	// Returns an all-zero string as empty, which scientificFormat uses to detect zero.
	if( t.length()==0 || t.charAt(0)!='0' ) return t;

	int index = 0;
	while( index < t.length() && t.charAt(index)=='0' ) index++;

	if( index == t.length() ) return "";
    
	return( t.substring(index) );
    }

/**
 * Trims trailing zeros from a String.
 */
    private String trimTrailingZeros(String t)
    {
	int index = t.length();
	while( index > 0 && t.charAt(index-1)=='0' )
	    --index;


	return( t.substring(0,index) );
    }
    
/**
 * Returns a string representing the integer part of <tt>f</tt>
 * with the decimal symbol shifted <tt>shift</tt> places
 * (x10^*shift*). Negative values of <tt>shift</tt> move the
 * decimal symbol to the left, positive values append zeros
 * before it.
 */
    private String format( double f, int shift )
    {
	if(f < 0) return( "-" + format( -f, shift ) );

	// Only the integer part of f is used; any fraction is discarded.
	String ret = String.valueOf( (long)f );
	int dpos = ret.length();

	if( shift < 0 )
	{
	    // When the shift equals the digit count, the decimal symbol goes right in front. For
	    // example, 123 shifted by -3 gives "0.123".
	    if( -shift == dpos )
		ret = "0" + decimalSymbol_ + ret;
	    else if( -shift > dpos )
	    {
		StringBuffer sb = new StringBuffer( "0"+decimalSymbol_+"0" );
		// Adds the zeros needed beyond the one already in the prefix. For example, 5 shifted by -3
		// gives "0.005".
		for( int i=-shift-dpos-1; i-- > 0; ) sb.append( '0' );
		ret = sb + ret;
	    }
	    else
	    {
		StringBuffer sb = new StringBuffer( ret );
		sb.insert( dpos+shift, decimalSymbol_ );
		// Pads the decimals up to precision_ when the shift leaves fewer digits; this adds nothing
		// when -shift is at least precision_.
		for( int i=0; i<precision_+shift; i++ ) sb.append( '0' );
		ret = sb.toString();
	    }
	}
	else if( shift > 0 )
	{
	    StringBuffer sb = new StringBuffer( ret );
	    for( int i=0; i<shift; i++ ) sb.append( '0' );
	    sb.append( decimalSymbol_ );
	    for( int i=0; i<precision_; i++ ) sb.append( '0' );
	    ret = sb.toString();
	}
	else
	{
	    StringBuffer sb = new StringBuffer( decimalSymbol_ );
	    while( sb.length() <= precision_ ) sb.append( '0' );

	    ret += sb.toString();
	}

	return( ret );
    }

	
    private void init()
    {
	precision_ = 4;
	pow10_ = Math.pow(10.0, precision_);
	width_ =0;
	decimalSymbol_ = ".";
	preExponent_ = "e";
	postExponent_ = "";
	scientificNotation_ = false;
	rightPadChar_ = ' ';
	leftPadChar_ = ' ';
	parenthesesForNegative_ = false;
	positiveSymbol_ = "";
	leftSignNear_ = true;
	rightSignNear_ = true;
	signOnLeft_ = true;
	roundingMethod_ = 0;
	addLeadingZero_ = false;
	addTrailingZero_ = false;
	showDecimalOnInteger_ = false;
	// Starts with default precision, so the precision of 4 applies only when setPrecision or the
	// int constructor sets one.
	useDefaultPrecision_ = true;
    }
    
/**
 * Creates a string of <tt>length</tt> instances of
 * <tt>padChar</tt>.
 */
    private static String padding( int length, char padChar )
    {
	StringBuffer sb = new StringBuffer( length );
	for( int i=0; i<length; i++ ) sb.append( padChar );
	return sb.toString();
    }

/**
 * The number of places after the decimal point for formatting 
 * for floating point numbers. Integers are not effected by this value.
 */
    private int precision_;

/**
 * Equivalent to calling <tt>Math.pow( 10.0, precision_ );</tt>.
 * Used to magnify trailing decimal places for format functions.
 * 
 * @see NumericFormat#precision_
 */
    private double pow10_;

/**
 * The total width of String created by <tt>format</tt> calls. Default is 0.
 */
    private int width_;

/**
 * The decimal character. '.' is the default.
 */
    private String decimalSymbol_;

/**
 * The string that precedes the exponent in scientific notation.
 * 
 * @see NumericFormat#postExponent_
 */
    private String preExponent_;

/**
 * The string that follows the exponent in scientific notation.
 * 
 * @see NumericFormat#preExponent_
 */
    private String postExponent_;

/**
 * Scientific notation flag.
 */
    private boolean scientificNotation_;

/**
 * Specifies the right padding char. The default is <tt>' '</tt>.
 */
    private char rightPadChar_;

/**
 * Specifies the left padding char. The default is <tt>' '</tt>.
 */
    private char leftPadChar_;

/**
 * Negative numbers are shown in accounting style.
 * <pre><B>
 * -45.34
 * becomes 
 * (45.34)
 * </B></pre>
 */
    private boolean parenthesesForNegative_;

/**
 * Determines the sign of the positive symbol (i.e. '+')
 */
    private String positiveSymbol_;

/**
 * tells us if the sign is near the left or right non-pad data.
 */
    private boolean leftSignNear_, rightSignNear_;

/**
 * <tt>true</tt> if sign data is on the left side of this 
 * object and <tt>false</tt> if it is on the right side.
 */
    private boolean signOnLeft_;

/**
 * Specifies the behaviour of rounding, passed on to
 * <tt>Formattable.rounded</tt>. The default mode is <tt>0</tt>.
 */
    private int roundingMethod_;

/**
 * The character position of the decimal symbol. The missing
 * characters are added to the left-side padding; if the number
 * already reaches past this position it has no effect.
 * This value is off by default and enabled by setting it to a value 
 * greater <tt>0</tt>
 * 
 * @see NumericFormat#setDecimalPosition
 */
    private int decimalPosition_;

    private boolean addLeadingZero_, addTrailingZero_;
    private boolean showDecimalOnInteger_;

    private boolean useDefaultPrecision_;
}
