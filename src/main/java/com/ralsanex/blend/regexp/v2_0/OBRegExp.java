package com.ralsanex.blend.regexp.v2_0;

import java.util.Vector;

/**
 * Regular Expression. Implementation of basic regular expression method.
 *
 *
 *
 */
public class OBRegExp extends Node
{
    /**
     * Definding the OBRegExp testing ending Node.
     */
    protected static Node end = new Node(null);

    /**
     * The last Node reached by the latest match.
     */
    protected Node stop;

    protected OBRegExp()
    {
    }

    protected OBRegExp(Node parent, Node prev,char c)
    {
        super(parent,prev,c);
    }

    /**
     * Whether the latest match stopped at a literal node.
     *
     */
    public boolean isStopAtLiteralNode()
    {
        // The shared end node is never literal, so a full match reports false here.
        if(stop != null && stop.m_bIsLiteral)
            return true;
        else
            return false;
    }

    public String getStopNodeSpec()
    {
        if(stop == null)
            return null;
        else
            return stop.m_strSpec;
    }

    /**
     * Offset at which the node the latest match stopped at started matching.
     *
     */
    public int getStopNodeStartIndex()
    {
        // After a full match stop is end, whose m_nStart is never set and stays -1.
        if(stop == null)
            return -1;
        else
            return stop.m_nStart;
    }

    /**
     * A group node passes on to its next node.
     */
    protected Node nextNode(State s)
    {
        // The group node itself consumes nothing. Its members follow it in the one chain, so
        // grouping does not change the order of matching.
        return m_regNext;
    }

    /**
 * Compile the regular expression.
 * <PRE>
 *     Wrong format throws OBRegExpException.
 * </PRE>
 */
public static OBRegExp compile(String exp)
{
    int nIndex = 0;
    int nLimit = exp.length();
    int nBlcCount = 0;

    Vector block = new Vector();
    Node node = new OBRegExp();
    Node regCur   = node;
    Node blockCur = node;
    // The root heads the node chain and is index 0 of block, the stack of open groups.
    Node regRoot = node;//We need to keeper that.
    block.addElement(regRoot);

    try{
        while( nIndex < nLimit)//length of matching chars.
        {
            char c = exp.charAt(nIndex++);
            switch(c)
            {
            case '$':
                {
                    // '$' is an anchor only as the last character; anywhere else it drops out of
                    // the switch and is added as a literal.
                    if(nIndex == nLimit)
                    {
                        regCur = new Node(blockCur, regCur, c);
                        continue;
                    }
                }break;

            case '^':
                {
                    // '^' is an anchor only as the first character; anywhere else it becomes a
                    // literal.
                    if(nIndex == 1)
                    {
                        regCur = new Node(blockCur, regCur, c);
                        continue;
                    }
                }break;

            case '.':
                {
                    regCur = new Node(blockCur, regCur, c);
                    continue;
                }

            case '\\':
                {
                    // A trailing backslash throws here; the catch below reports it as "Error at"
                    // with the position.
                    char tmpChar = exp.charAt(nIndex++);
                    switch(tmpChar)
                    {
                    case 'w':
                    case 'W':
                    case 's':
                    case 'S':
                    case 'd':
                    case 'D':
                        {
                            regCur = new Node(blockCur, regCur, tmpChar);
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
                        {
                            c = tmpChar; //Any other escaped char is taken as is.
                        }
                    }
                }
                // Escaped plain characters fall to the literal handling after the switch.
                break;

            /**
             * Construction of Node with normal spec value, start at the
             * '['.
             */
            case '[':
            {
                int tIndex = nIndex;
                while( nIndex < nLimit && exp.charAt(nIndex) != ']')
                {
                    nIndex++;
                }

                if(nIndex >= nLimit)
                {
                    throw new OBRegExpException("Miss matching ']'.");
                }

                regCur = new Node(blockCur, regCur, exp.substring(tIndex, nIndex));
                // Skips the closing ']'.
                nIndex++;
                continue;
            }

            /**
             * Process a repeat count in '{' and '}'.
             *
             */
            case '{':
                {
                    int tIndex = nIndex;
                    while( nIndex < nLimit && exp.charAt(nIndex) != '}')
                    {
                        nIndex++;
                    }

                    if(nIndex >= nLimit)
                    {
                        throw new OBRegExpException("Miss matching '}'.");
                    }

                    // Applied to the last node built, so "{n}" after a literal repeats nothing: a
                    // literal node ignores its counts.
                    regCur.setRepeatCount(exp.substring(tIndex, nIndex));
                    nIndex++;
                    continue;
                }

            /**
             * Marks the current node as the left side of an alternative,
             * e.g. A|B|C.
             *
             */
            case '|':
            {

                // Only a node made directly inside the current group can take '|'. This rejects
                // "(a)|b", where regCur still belongs to the inner group.
                if(regCur.m_regParent != blockCur)
                {
                    throw new OBRegExpException("Can't apply '|' to group.");
                }
                // The right side is whatever node is built next.
                regCur.m_bOrLeft = true;
                continue;
            }

            case '*':
            case '+':
            case '?':
                // Also rejects a quantifier straight after '(' or ')'.
                if(regCur instanceof OBRegExp || regCur.m_regParent != blockCur)//get +?* after ).
                {
                    throw new OBRegExpException("Invalid regexp at "+nIndex+".");
                }
                regCur.setRepeatCount(c);
                continue;

            case '(':
                {
                    nBlcCount++;
                    //Add new level.
                    regCur = new OBRegExp(blockCur, regCur, '(');
                    // New nodes now take this group as their parent until the matching ')'.
                    blockCur = (OBRegExp)regCur;
                    block.addElement(regCur);
                    continue;
                }

            case ')':
                {
                    // An unbalanced ')' makes nBlcCount -1; elementAt throws and this becomes
                    // "Error at".
                    nBlcCount--;
                    // The closed group is popped, so block always holds the root and the open
                    // groups, and ')' returns to the enclosing group.
                    block.removeElementAt(block.size() - 1);
                    blockCur = (OBRegExp)block.elementAt(nBlcCount);
                    continue;
                }
            }
            //Add the char to the current literal node, or start a new one.
            if(regCur.m_bIsLiteral && !regCur.m_bOrLeft && regCur.m_regParent == blockCur)
            {
                regCur.addChar(c);
            } else {
                //Start a new Node.
                regCur = new Node(blockCur, regCur);
                regCur.m_bIsLiteral = true;
                regCur.addChar(c);
            }
        }//end of while;

        if(nBlcCount > 0)
        {
            throw new OBRegExpException("Miss ')'s");
        }
    } catch(OBRegExpException ex)
    {
        throw ex;
    } catch(Exception ex){
        throw new OBRegExpException("Error at "+nIndex+'.');
    }

    // Every match ends by reaching this one node, which is shared by all compiled expressions.
    regCur.m_regNext = end; //Set the terminating node.
    return (OBRegExp)regRoot;//node.
}

    /**
     * Start matching the string with the configuration.
     *
     */
    public boolean match(String strMatch, int offset)
    {
        State s = new State(strMatch,offset);
        return match(s);
    }

    /**
     * This function returns if the strMatch can be match with the
     * OBRegExp.
     * <PRE>
     *     updates the stop variable
     * </PRE>
     *
     */
    protected boolean match(State state)
    {
        // stop is then overwritten by each node reached, so after a failed match it names the node
        // where matching gave up.
        stop = end; //Mark that we reach the end of the expression
        Node reg = this;
        Node next = null;
        int offset = state.offset;
        try {
            // The root is an OBRegExp, so this first step only returns the first real node.
            next = reg.nextNode(state);
            while (next != null) {
                if (next == end) {
                    // Repeat counts live on the nodes, so they have to be reset before the next
                    // match.
                    clear();
                    if (state.offset < state.limit) {
                        // Reaching the end of the pattern with text left over is a failure; the
                        // match is anchored at both ends.
                        return false;
                    }
                    return true;
                }
                stop = next;
                next = next.nextNode(state);
            }
        } catch (StringIndexOutOfBoundsException e) {
            // Ran past the end of the input.
        }
        clear();
        // This also holds when a node returns null or the input runs out part-way: a prefix that
        // uses up all the input counts as a match. This is what lets a filtered field accept text
        // that is typed in part.
        if (state.offset >= state.limit) {
            return true;
        }
        return false;
    }

    /**
     * Clear all repeat counts.
     *
     */
    protected void clear()
    {
        Node reg = this;
        while(reg != null)
        {
            reg.m_nRepCount = 0;
            // Walks only the forward chain from the root, which includes nodes inside groups.
            reg = reg.m_regNext;
        }
    }
}
