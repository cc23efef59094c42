package com.ralsanex.format;

import java.util.Vector;

/** The lexical analyzer takes a character stream and produces a token
 ** stream according to the individual tokenizers that have been set up
 ** to recognize the identifiers.
 **/
class LexicalAnalyzer_f
{
    public LexicalAnalyzer_f()
    {
	tokenizers_ = new Vector();
    }
    
    /** Sets the debugging flag.
     **/
    public void setDebugging(boolean b)
    {
	debugging_ = b;
    }

    /** Debug stream.
     **/
    private void debugln(String s)
    {
	if (debugging_)
	{
	    System.out.println(s);
	}
    }

    /** Add a terminal to this grammar. If a Token_f is returned from
     ** the match() call, it will be added to the output TokenStream_f.
     **/
    public void addTerminal(Tokenizer_f tok)
    {
	tokenizers_.addElement(tok);
    }

    /** Set the token id to be thrown away. The parser will not add
     ** any tokens with this id to the token stream. This is useful
     ** for dropping things like whitespace in a grammar where it
     ** is not used.
     **/
    public void setThrowAwayId(int id)
    {
	throwAwayId_ = id;
	throwAwayIdSet_ = true;
    }

    /** Parse the character stream into a token stream.
     **/
    public TokenStream_f parse(CharStream_f cs)
    {
	// This is the token stream we're going to return.
	Vector v = new Vector();

	// If there is data in the character stream, lets
	// parse it.
	while (!cs.isEndOfStream())
	{
            // Try the tokenizers in the order they were added;
            // the first one that matches produces the token.
	    Token_f tok = null;
	    // Order matters: the first tokenizer that matches wins, so a tokenizer added earlier takes
	    // precedence over a later one on the same input.
	    for (int i = 0; i < tokenizers_.size(); ++i)
	    {
		// Get the next token.
		if ((tok = ((Tokenizer_f)tokenizers_.elementAt(i)).match(cs)) == null)
		    continue;

		// We found an appropriate match, lets not check
		// any other tokenizers for the current token.
		debugln("Match(" + tok.id() + ", \"" + tok + "\")");
		// If the current token is not the throw away id,
		// lets add it to the token stream.
		if (!throwAwayIdSet_ || tok.id() != throwAwayId_)
		    v.addElement(new Token_f(tok));
		break;
	    }
		
            // If there was no match, report the rest of the line
            // and stop parsing with the tokens found so far.
            if (tok == null)
            {
		System.err.print("Parse error at: ");
		// Reports the text up to the next newline and consumes it. The loop then stops, so the
		// tokens from before the error are returned and anything after the newline is dropped.
		for (char c; (c = cs.getNext()) != CharStream_f.eos() && c != '\n'; )
		    System.err.print(c);
		System.err.print("\n");
		break;
            }
	}

        // Push the array onto the token stream and return it.
	return new TokenStream_f(v);
    }

/////////////////
// Terminal List
/////////////////

    /** A collection of Tokenizers_f.
     **/
    private Vector tokenizers_;

///////////////
// Throw Away
///////////////

    /** A token with this id will be thrown away.
     **/
    private int throwAwayId_;

    /** Whether or not there is a throw away token id.
     **/
    private boolean throwAwayIdSet_ = false;

//////////////
// Debugging
//////////////

    /** Whether or not we are debugging.
     **/
    private boolean debugging_ = false;

}
