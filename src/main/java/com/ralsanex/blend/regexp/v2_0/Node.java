package com.ralsanex.blend.regexp.v2_0;

import java.io.Serializable;

/**
 *  Node in a regular expression. <tt>Node</tt>s are linked to their previous
 *  and next nodes.
 */
class Node implements Serializable
{
    /**
     * Testing if a character is Whitespace, Alphanumy, Numiric.
     */
    static String sString = " \t\n\r";
    /**
     * Range text, not a member list: setSpec(String) expands "a-z" style ranges into each
     * character, so this becomes 63 characters.
     */
    static String wString = "a-zA-Z0-9_";
    static String dString = "0-9";

    /**
     * These flags are set by escapes inside a bracket spec, such as [\d], and are tested by
     * isCharInNode in addition to m_strSpec.
     */
    boolean m_bIncsString = false;
    boolean m_bIncSString = false;

    boolean m_bIncwString = false;
    boolean m_bIncWString = false;

    boolean m_bIncdString = false;
    boolean m_bIncDString = false;

    /**
     * Repeat type.
     */
    static final int ZERO_OR_ONE = 1;

    /**
     * Repeat type.
     */
    static final int ZERO_OR_MORE = 2;

    /**
     * Repeat type.
     */
    static final int ONE_OR_MORE = 3;

    /**
     * The group this node belongs to.
     */
    Node    m_regParent;

    /**
     * This reference is optional.
     */
    Node m_regPrev;

    /**
     * This reference is optional.
     */
    Node m_regNext;

    /**
     * False when the spec is negated, e.g.,
     *      [^abc] will match all characters excluding a, b, and c.
     */
    boolean   m_bInNode = true;

    /**
     * Set when this node is the left side of a '|'.
     * <P>
     * If this node matches, the right side is skipped; otherwise the right
     * side is tried.
     */
    boolean m_bOrLeft = false;

    /**
     * Set for a leading '^'.
     * <PRE>
     *
     *     i.e., ^abc
     * </PRE>
     * The node matches without consuming input at offset 0.
     *
     */
    boolean m_bFirstNode = false;

    /**
     * Set for a trailing '$'.
     * <PRE>
     *
     *     i.e., abc$
     * </PRE>
     * The node matches without consuming input at the end of the string.
     *
     */
    boolean m_bLastNode = false;

    /**
     * abc is Literal, ^abc is not.
     *
     */
    boolean m_bIsLiteral = false;

    /**
     *
     * Notice m_strSpec may be null if m_bMatchAll is true.
     */
    boolean m_bMatchAll = false;

    /**
     * Offset at which a literal node started matching.
     *
     */
    int     m_nStart = -1;

    /**
     * Min repeat count.
     *
     */
    int     m_nMin = -1;

    /**
     * Max repeat count, -1 means it can repeat unlimited times.
     *
     */
    int     m_nMax = -1;

    /**
     * Current repeat count.
     */
    int     m_nRepCount;

    /**
     * Node's characters.
     */
    String  m_strSpec;

    /**
     * Used for the root and for the shared end node, which have no previous node to link from.
     */
    protected Node()
    {
    }

    protected Node(Node parent)
    {
        m_regParent = parent;
    }

    /**
     * prev must not be null; the constructor links prev forward to this node, so nodes form a
     * chain in creation order.
     */
    protected Node(Node parent, Node prev)
    {
        m_regPrev = prev;
        prev.m_regNext = this;
        m_regParent = parent;
    }

    /**
     * This constructor is used to set up a Node from a single character.
     */
    protected Node(Node parent, Node prev, char c)
    {
        m_regPrev = prev;
        prev.m_regNext = this;
        m_regParent = parent;
        setSpec(c);
    }

    /**
     * Unlike the other linking constructors this one sets only prev's forward link, so m_regPrev
     * stays null for a bracket node.
     */
    protected Node(Node parent, Node prev, String str)
    {
        m_regParent = parent;
        prev.m_regNext = this;

        m_regParent = parent;
        setSpec(str);
    }

    /**
     * Check if this character is allowed in this node.
     *
     *
     */
    protected boolean isCharInNode(char c)
    {
        // The escape flags add their classes to the listed characters, and a negated spec rejects
        // both. A null spec with no escape flags accepts everything.
        boolean bInSet =
            //Normal spec.
            (m_strSpec != null && (m_strSpec.indexOf(String.valueOf(c)) >= 0))
            //matching special character
            // \s
            || (m_bIncsString && (sString.indexOf(String.valueOf(c))>=0))
            // \S
            || (m_bIncSString && (sString.indexOf(String.valueOf(c))<0))

            // \d
            || (m_bIncdString && Character.isDigit(c))
            // \D
            || (m_bIncDString && !Character.isDigit(c))

            // \w
            || (m_bIncwString &&
               (Character.isDigit(c) || (c >= 'a' && c <= 'z') || c == '_' ||
                                        (c >= 'A' && c <= 'Z') ))
            // \W
            || (m_bIncWString &&
               !(Character.isDigit(c) || (c >= 'a' && c <= 'z') || c == '_' ||
                                        (c >= 'A' && c <= 'Z') ))
            ;

        boolean bRet =
            //Empty node. This could be an object node.
            (m_strSpec == null && !(m_bIncsString || m_bIncSString || m_bIncdString
                                    || m_bIncDString || m_bIncwString || m_bIncWString))
            //match all character.
            || m_bMatchAll
            || (m_bInNode == bInSet)
            ;

        return bRet;
    }

    /**
     * Tries this node at the current offset and returns the node to go on
     * with, or null if matching fails here.
     */
    protected Node nextNode(State s)
    {
        // '^' at offset 0 and '$' at the end match without consuming input.
        if ((m_bFirstNode && s.offset == 0) || (m_bLastNode && s.offset >= s.limit))
        {
            // Returning here without touching s.offset is what makes the anchors zero-width.
            return m_regNext;
        }
        else if (m_bFirstNode || m_bLastNode)
        {
            // An anchor out of place fails the match.
            return null;
        }

        if ( m_bIsLiteral ) {
            // Literal nodes match their whole spec at once and never repeat. Left of '|', a
            // literal that fails hands its offset to the right side, and one that matches skips it.
            int nOffset = s.offset;
            Node next = getNextNode(s);
            if (!m_bOrLeft)
                return next;
            if (next == null) {
                s.offset = nOffset;
                return m_regNext.nextNode(s);
            }
            while (next.m_bOrLeft)
                next = next.m_regNext;
            return next.m_regNext;
        }

        // At the end of the input this throws StringIndexOutOfBoundsException, which match(State)
        // catches and treats as running out of text.
        char c = s.getChar();
        boolean bTrue = isCharInNode(c);

        if (bTrue)
        {
            s.offset ++;

            if (m_bOrLeft)
            {
                //Skip the remaining alternatives.
                Node next = m_regNext;
                // In A|B|C the chain is A, B, C with A and B flagged; the loop stops on C, the
                // last alternative, and matching continues after C.
                while( next != null && next.m_bOrLeft)
                {
                    next = next.m_regNext;
                }

                if (next != null)
                {
                    return next.m_regNext;
                }
                // Reached when every node after a matched left side is also a left side, so no
                // right side closes the chain.
                throw new OBRegExpException("'|' has no right part.");
            }

            //Right side of a '|' matched.
            if (m_regPrev != null && m_regPrev.m_bOrLeft)
            {
                // The node after this one is itself, so there is no repeat check: an alternative
                // matches exactly once.
                return m_regNext;
            }

            m_nRepCount++;

            //Repeat condition passed in SetRepeatCount.
            if(m_nMin >=0 && (m_nMax == -1 || m_nRepCount < m_nMax)) //Not the highest.
            {
                return this;
            }

            return m_regNext;
        }
        else
        {
            if(m_bOrLeft == true)
            {
                //Go with the next one if exists, otherwise exception.
                Node next = m_regNext;
                if (next!= null)
                {
                    // Tries the right side against the same character, since the offset was not
                    // advanced.
                    return next.nextNode(s);
                } else {
                    throw new OBRegExpException("'|' has no right part.");
                }
            }
            else
            {
                if (m_regPrev != null && m_regPrev.m_bOrLeft == true)
                {
                    //Null must be handled in the caller.
                    return null;
                }

                if (m_nMin == 0)//Optional node, try the next node.
                {
                    // A zero-minimum node gives way without consuming. This also ends a "*" loop
                    // once a character fails.
                    return m_regNext;
                } else if (m_nMin > 0) {
                    if (m_nRepCount >= m_nMin) {
                        return m_regNext;
                    }
                    else {
                        return null;//Too few repeats.
                    }
                }
            }
            // Also reached when m_nMin is -1, that is a plain single-character node that did not
            // match.
            return null;
        }
    }

    /**
     * Matches the characters of a literal node in order.
     */
    protected Node getNextNode(State s)
    {
        if ( m_strSpec == null ){
            return m_regNext;
        }

        // Recorded before matching so that RegExpFilter can rebuild the text up to where this
        // literal began.
        m_nStart = s.offset;

        int i = 0;
        int count = m_strSpec.length();
        // getChar throws once the input runs out part-way through the literal, so a prefix of the
        // literal ends the match as running out of input.
        while( i < count && s.getChar() == m_strSpec.charAt( i ))
        {
            s.offset ++;
            i++;
        }
        // A partial literal match leaves s.offset advanced; the caller does not rewind it.
        if( i != count )
            return null;

        return m_regNext;
    }


    protected void setSpec(char c)
    {
        switch (c)
        {
            case '^':
            {
                m_bFirstNode = true;
            }break;

            case '$':
            {
                m_bLastNode = true;
            }break;

            case '.':
            {
                m_bMatchAll = true;
            }break;

            // Escape letters reach here only from compile after a backslash. Plain letters in a
            // literal go through addChar instead.
            case 'd':
            {
                m_bInNode = true;
                setSpec(dString);
            }break;

            // setSpec(String) resets m_bInNode, so negate afterwards.
            case 'D':
            {
                setSpec(dString);
                m_bInNode = false;
            }break;

            case 'w':
            {
                m_bInNode = true;
                setSpec(wString);
            }break;

            case 'W':
            {
                setSpec(wString);
                m_bInNode = false;
            }break;

            case 's':
            {
                m_bInNode = true;
                setSpec(sString);
            }break;

            case 'S':
            {
                setSpec(sString);
                m_bInNode = false;
            }break;

        default:
            {
                addChar(c);
            }
        }//switch.

    }

    /**
     * Set m_strSpec based on the string input.
     *
     */
    protected void setSpec(String str)
    {
        if((str == null) || (str.length() == 0)) return;
        int i = 0;
        int limit = str.length();

        //Set the m_bInNode or not in Node.
        if(str.charAt(0) == '^')
        {
            // A leading '^' negates the whole spec and is not added as a character.
            i++;
            m_bInNode = false;
        }
        else
        {
            m_bInNode = true;
        }

        char c = 0;
        while( i < limit) //length
        {
            c = str.charAt( i++);

            switch( c)
            {
            case '-': //Range such as a-z.
                {
                    if( i < limit)
                    {
                        // str.charAt(i-2) is the character before '-'. That character has already
                        // been added on its own, so "a-c" gives "aabc". A leading '-' looks at
                        // index -1 and throws; compile reports this as an error position.
                        addChars( str.charAt( i-2), str.charAt( i++));
                    } else {
                        // A trailing '-' is taken literally.
                        addChar( '-');
                    }
                }
                break;
            case '\\':
                {
                    // A trailing backslash throws StringIndexOutOfBoundsException here.
                    c = str.charAt( i++);
                    switch( c)
                    {
                        case 'd':
                            {
                                m_bIncdString = true;
                                // continue moves to the next spec character, so class escapes set
                                // a flag and add nothing to m_strSpec.
                                continue;
                            }
                        case 'D':
                            {
                                m_bIncDString = true;
                                continue;
                            }
                        case 'w':
                            {
                                m_bIncwString = true;
                                continue;
                            }
                        case 'W':
                            {
                                m_bIncWString = true;
                                continue;
                            }
                        case 's':
                            {
                                m_bIncsString = true;
                                continue;
                            }
                        case 'S':
                            {
                                m_bIncSString = true;
                                continue;
                            }
                        case 'n':
                            {
                                c = '\n';
                            }break;
                        case 'r':
                            {
                                c = '\r';
                            }break;
                        case 't':
                            {
                                c = '\t';
                            }break;
                        case 'b':
                            {
                                c = '\b';
                            }break;
                        default:
                        {}
                    }
                }
                //Falls through to add the escaped character.

                default:
                {
                    // Unknown escapes such as \] add the character itself.
                    addChar( c);
                }
            }
        }
    }
    /**
     * Add char to the spec of the node.
     *
     */
    protected void addChar(char c)
    {
        if (m_strSpec == null)
        {
            m_strSpec = "";
        }
        // Duplicates are kept; indexOf tests only for presence, so they do no harm.
        m_strSpec = new StringBuffer(m_strSpec).append(c).toString();
    }

    /**
     * Add the chars from c1 to c2 to the spec of the node.
     *
     */
    protected void addChars(char c1, char c2)
    {
        // A reversed range such as "z-a" adds nothing more.
        if(c1 > c2)
        {
            return;
        }

        if (m_strSpec == null)
        {
            m_strSpec = "";
        }

        int c = c1;
        while( c <= c2)
        {
            m_strSpec = new StringBuffer(m_strSpec).append((char)c).toString();
            c ++;
        }
    }

    /**
     * Set repeat count like *, +, and ?.
     *
     */
    protected void setRepeatCount(char c)
    {
        switch (c)
        {
            case '*':
            {
                //* = {0~}
                m_nMin = 0;
                m_nMax = -1;
            }break;

            case '+':
            {
                // + = {1~}
                m_nMin = 1;
                m_nMax = -1;
            }break;

            case '?':
            {
                //?='{0,1}
                m_nMin = 0;
                m_nMax = 1;
            }break;

        default:
            {
            }break;
        }
    }

    /**
     * Cases.
     * <PRE>
     *     {3}
     *     {3,}
     *     {3,6}
     *     {0,6}
     * </PRE>
     *
     */
    protected void setRepeatCount(String str)
    {
        // Any parse failure, including an empty "{}" or a non-number, becomes OBRegExpException.
        try{//so we do not need to check throws of Integer.
        int comma = str.indexOf(',');

            if(comma < 0)
            {
                m_nMin = Integer.parseInt(str.trim());
                // {3} gives min 3 and max 3. For "{3,}" nothing follows the comma, so m_nMax keeps
                // its earlier value, -1 on a fresh node.
                m_nMax = m_nMin;
            }
            else
            {
                String s = str.substring(0, comma);
                m_nMin = Integer.parseInt(s.trim());
            }

            //If we have more chars after the comma, they are the max.
            if (comma+1 < str.length()) {
                String s = str.substring(comma + 1);
                // "{3,6}" gives min 3 and max 6. No check is made that max is at least min.
                m_nMax = Integer.parseInt(s.trim());
            }
        } catch (Exception ex){
               throw new OBRegExpException("Repeat count is not " +
                "specified correctly.");

        }
    }

    /**
     * Print out the node.
     *
     *
     */
    public String toString()
    {
        if(this.m_strSpec == null)
        {
            return "null";
        }

        return m_strSpec;
    }

}
