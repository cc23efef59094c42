package com.ralsanex.format;

/** An abstraction of an input source for characters.
 ** Used by a lexical analyzer to retrieve the next character
 ** or characters to be processed.
 **/
class CharStream_f
{

    /** Build a character stream from a string.
     **/
    public CharStream_f(String s)
    {
	data_ = s;
	// The end-of-stream character starts as 0, the same value eos() returns, so callers comparing
	// against eos() stay in step until setEOSChar changes it.
	eos_ = 0;
	
	if (debugging_)
	{
	    System.err.println("CharStream_f(" + s + ")");
	}
    }

    /** Returns the end of stream character.
     **/
    public static char eos()
    {
	return 0;
    }

    /** Returns the next character. Returns the end of stream
     ** character if there is none.
     **/
    public char getNext()
    {
	if (debugging_)
	{
	    if (index_ < data_.length())
		System.err.println("getNext() -> " + data_.charAt(index_));
	    else
		System.err.println("getNext() -> eos");
	}

	// If we are at the end of the stream, return eos.
	if (index_ < data_.length())
	    return data_.charAt(index_++);
	else
	    return eos_;
    }

    /** Determines if there are any more characters to get.
     **/
    public boolean isEndOfStream()
    {
	if (index_ < data_.length())
	    return false;
	else
	    return true;
    }

    /** Returns the next character in the stream without increasing
     ** the stream index. Returns the end of stream character if there
     ** is none.
     **/
    public char peek()
    {
	if (index_ < data_.length())
	    return data_.charAt(index_);
	else
	    return eos_;
    }

    /** Puts a string back onto the stream.
     **/
    public void putBack(String token)
    {
	// Drops the characters already read and puts the token in front of the rest, so reading starts
	// again at the token.
	data_ = token + data_.substring(index_);
	index_ = 0;
    }

    /** Puts a character back onto the stream.
     **/
    public void putBack(char c)
    {
	// If we can move back in the stream, lets save some memory
	// and do so.
	if (index_ > 0 && c == data_.charAt(index_ - 1))
	    --index_;
	else
	{
	    // Otherwise prepend the character to the data.
	    StringBuffer sb = new StringBuffer();
	    sb.append(c);
	    sb.append(data_);
	    data_ = sb.toString();
	}
    }

    /** Sets the debugging flag.
     **/
    public static void setDebugging(boolean b)
    {
	debugging_ = b;
    }

    /** Sets the end of stream character.
     **/
    public void setEOSChar(char eos)
    {
	// Changing this makes getNext and peek return a value other than eos(), so loops that compare
	// against eos() would then miss the end.
	eos_ = eos;
    }

    private int index_ = 0;
    private String data_;
    private char eos_;

//////////////
// Debugging
//////////////

    private static boolean debugging_ = false;

}
