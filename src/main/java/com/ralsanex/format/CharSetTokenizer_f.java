/*
 * Reads the longest run of characters from a fixed set at the stream's current position and
 * returns it as one token with a fixed id, or null if none match.
 */
package com.ralsanex.format;

class CharSetTokenizer_f implements Tokenizer_f
{

    public CharSetTokenizer_f(int id, String charSet)
    {
	id_ = id;
	charSet_ = charSet;
    }

    public Token_f match(CharStream_f cs)
    {
	
	if (charSet_.indexOf(cs.peek()) == -1)
	{
	    return null;
	}

	StringBuffer sb = new StringBuffer();
	char c;
	while ((c = cs.getNext()) != CharStream_f.eos() &&
	        charSet_.indexOf(c) != -1)
	{
	    sb.append(c);
	}

	// The loop consumed the first character outside the set, so it goes back to the stream for the
	// next tokenizer.
	if (c != CharStream_f.eos())
	    cs.putBack(c);

	return new Token_f(id_, sb.toString());
    }

    private int id_;
    private String charSet_;
}
