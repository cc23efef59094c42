package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;
import com.ralsanex.grid.awt.v2_0.GXRange;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Turns infix token streams into postfix and evaluates the postfix queue on a stack.
 */
public class GXEval
{
    public static int m_nMax_Arg_Length = 10;

    // Convert infix into postfix...
    public static void converter(GXParse parser, Queue postfix_q) 
    {
        Stack sd1 = new Stack();

        try
        {

            Yytoken token = parser.nextToken();
            while( token != null )
            {
                switch( token.m_type )
                {
                // Literal operand types go straight to the output.
                case 35:
                case 36:
                case 37:
                {
                    postfix_q.enqueue(token);
                    break;
                }

                case 38: // cell reference
                {
                    GXCell cell = GXDataSheet.textToCell(token.m_text);
                    // A single cell is stored as a one-cell range; an unparsable reference throws
                    // NullPointerException, which ends the conversion quietly.
                    token.range = new GXRange(cell.row, cell.col, cell.row, cell.col);
                    postfix_q.enqueue(token);
                    break;
                }

                case 39: // cell range
                {
                    token.range = GXDataSheet.textToRange(token.m_text);
                    postfix_q.enqueue(token);
                    break;
                }

                // Bracket tokens stay on the stack as markers; one that opens a function call also
                // goes to the output to mark where its arguments begin.
                case 19: // left bracket
                {
                    if( !sd1.empty() && ((Yytoken)sd1.peek()).m_type == 40 )
                    {
                        postfix_q.enqueue(token);
                    }
                    sd1.push(token);
                    break;
                }

                case 20: // right bracket
                {
                    boolean hitBracket = false;
                    // The matching bracket is popped and dropped; a function below it goes to the
                    // output right after.
                    while( !sd1.empty() )
                    {
                        Yytoken t2 = (Yytoken)sd1.pop();
                        if( t2.m_type == 19 )
                        {
                            hitBracket = true;
                            break;
                        }
                        postfix_q.enqueue(t2);
                    }
                    // bracket not match!
                    if( hitBracket == false )
                    {
                        postfix_q.removeAllElements();
                        return;
                    }
                    if( !sd1.empty() && ((Yytoken)sd1.peek()).m_type == 40 )
                    {
                        postfix_q.enqueue((Yytoken)sd1.pop());
                    }
                    break;
                }

                case 40: // function
                {
                    sd1.push(token);
                    break;
                }

                case 4: // argument separator
                {
                    // only valid directly inside a bracket
                    if( !sd1.empty() && ((Yytoken)sd1.peek()).m_type == 19 )
                    {
                        postfix_q.enqueue(token);
                        break;
                    }
                    postfix_q.removeAllElements();
                    return;
                }

                case 8:
                case 9:
                {
                    // lowest precedence: flush everything up to the bracket
                    while( !sd1.empty() )
                    {
                        Yytoken t2 = (Yytoken)sd1.peek(); 
                        if( t2.m_type == 19 )
                        {
                            break;
                        }
                        else
                        {
                            sd1.pop();
                            postfix_q.enqueue(t2);
                        }
                    }
                    sd1.push(token);
                    break;
                }

                case 10:
                case 11:
                {
                    while( !sd1.empty() )
                    {
                        Yytoken t2 = (Yytoken)sd1.peek();
                        // Types 10 and 11 pop only equal or tighter operators (10, 11, 24,
                        // functions) before being pushed.
                        if( (t2.m_type == 19) 
                        || ( (t2.m_type != 10) && (t2.m_type != 11)
                             && (t2.m_type != 40) && (t2.m_type != 24) ) )
                        {
                            break;
                        }
                        else
                        {
                            sd1.pop();
                            postfix_q.enqueue(t2);
                        }
                    }
                    sd1.push(token);
                    break;
                }

                case 24:
                {
                    while( !sd1.empty() )
                    {
                        Yytoken t2 = (Yytoken)sd1.peek();
                        // Type 24 pops only other type 24 tokens and functions, so it ranks above
                        // 10 and 11 and is left-associative.
                        if( (t2.m_type == 19) 
                        || ( (t2.m_type != 40) && (t2.m_type != 24) ) )
                        {
                            break;
                        }
                        else
                        {
                            sd1.pop();
                            postfix_q.enqueue(t2);
                        }
                    }
                    sd1.push(token);
                    break;
                }

                default: // error
                {
                    postfix_q.removeAllElements();
                    return;
                }

                }

                token = parser.nextToken();

            }

            // left over; a bracket still open does not match
            while( !sd1.empty() )
            {
                if( ((Yytoken)sd1.peek()).m_type == 19 )
                {
                    postfix_q.removeAllElements();
                    return;
                }
                postfix_q.enqueue((Yytoken)sd1.pop());
            }

        }
        catch( Exception e )
        {
            // Parser exceptions discard whatever was queued so far.
            postfix_q.removeAllElements();
            return;
        }
    }


    public static Object evaluator(GXDataSheet sheet, Queue postfix_q, Hashtable ht_eval_entry) 
    {
        // Evaluates the postfix queue; operators and functions are looked up in ht_eval_entry.
        if( postfix_q != null ) // parsing result? for each cell!
        {
            Stack st = new Stack();
            for(int i = 0; i < postfix_q.size(); i++)
            {
                Yytoken tk = (Yytoken)postfix_q.elementAt(i);
                switch( tk.m_type )
                {
                // operands, argument separators and function-call bracket markers
                case 4:
                case 19:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                {
                    st.push(tk);
                    break;
                }
                // An unknown token type ends up here too; find_func then fails to find it and
                // evaluation returns null.
                default:
                {
                    Yytoken[] f_args = getArg(st, tk);
                    if( f_args == null ) // function' arguments
                    {
                        return null;
                    }

                    // Find the real function
                    GXFunction func = find_func(tk, ht_eval_entry);
                    if( func == null )
                    {
                        System.out.println("Function " + tk.m_text + " is not supported!");
                        return null;
                    }

                    // pass the arguments to the real function
                    // the result is also a token!
                    Yytoken result_tk = func.eval(sheet, f_args);
                    if( result_tk == null ) // the function failed
                    {
                        return null;
                    }
                    st.push(result_tk);
                    break;
                }
                }
            }
            // should be only one element left!
            if( st.empty() )
            {
                return null;
            }
            else
            {
                return st.pop();
            }
        }
        return null;
    }
    
    //
    //     Helper functions of  evaluator
    //
    
    public static Yytoken[] getArg(Stack q, Yytoken function)
    {
        if( function.m_type == 40 )
        {
            try
            {
                //
                // Get stack, function arguemnts are separated by ','
                // There is no accumulation!
                //
                Stack arg_q = new Stack();
                // Function arguments are collected as long as separators link them, e.g. stack [a
                // , b , c] gives a, b, c in order.
                arg_q.push((Yytoken)q.pop());
                // a call with no arguments finds only its own bracket marker
                if( arg_q.peek() != null && ((Yytoken)arg_q.peek()).m_type == 19 )
                {
                    return null;
                }
                while( !q.empty() )
                {
                    Yytoken tt = (Yytoken)q.peek();  // Stack!
                    if( (tt != null) && (tt.m_type == 4) ) // arg seperator
                    {
                        q.pop();
                        // A separator with nothing beneath it raises EmptyStackException, which
                        // returns null.
                        arg_q.push((Yytoken)q.pop()); // argument
                    }
                    else
                    {
                        break;
                    }
                }
                // drop the bracket marker that opened this call
                if( !q.empty() && q.peek() != null && ((Yytoken)q.peek()).m_type == 19 )
                {
                    q.pop();
                }

                // put arguments into an array
                int len = arg_q.size();
                Yytoken[] args = new Yytoken[len];
                for(int i = 0; i < len; i++)
                {
                    args[i] = (Yytoken)arg_q.pop();
                }
                return args;
            }
            catch( Exception e )
            {
                return null;
            }
        }

        //
        // pop 2 arguments from the stack and pass to the function
        //
        Yytoken[] args = null;
        // Other token types fall through and return null args.
        switch( function.m_type )
        {
        case 8:
        case 9:
        case 10:
        case 11:
        case 24:
        {
            args = new Yytoken[2];
            if( !q.empty() )
            {
                args[1] = (Yytoken)q.pop(); // second
            }
            else
            {
                return null;
            }
            // a function call's bracket marker below is no operand
            if( !q.empty() && (q.peek() == null || ((Yytoken)q.peek()).m_type != 19) )
            {
                args[0] = (Yytoken)q.pop(); // first
            }
            else if( function.m_type == 9 ) // special case: unary operator
            {
                Yytoken[] args2 = new Yytoken[1];
                args2[0] = args[1];  // second operand
                return args2;
            }
            else
            {
                return null;
            }
        }
        }
        return args;
    }



    public static GXFunction find_func(Yytoken t, Hashtable ht_eval_entry)
    {
        // Functions are keyed by name text; operators are keyed by their Integer type code.
        if( t.m_type == 40 )
        {
            return (GXFunction)ht_eval_entry.get(t.m_text);
        }
        return (GXFunction)ht_eval_entry.get(new Integer(t.m_type));
    }
}
