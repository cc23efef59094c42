package com.ralsanex.dbtools.v2_2;

import java.math.BigInteger;

/****************************************************************************
 * The Criterion class is used to define a Where criterion expression for 
 * statements involving DMLs and other methods of DBTools class. 
 *
 **/
public class Criterion extends Expression
{
   /**********
    * 
    * Constructs an empty criterion. 
    *       
    **********/ 
   
   public Criterion()
   {
   } 

   /**********
    * 
    * Constructs an string substitution criterion.
    * 
    * The string is then used for providing substitution values
    * with sub() methods appropriately.
    * 
    * @param str string for denoting string substitution
    * 
    **********/ 
   
   public Criterion( String str )
   {
      // allocate memory for the implementation object
      
      impl_ = new StringSubstitutionExprImpl( str ) ;
   } 

   /**********
    *
    * Combines two expressions with an operator.
    *
    * @param crit1    Criterion or expression
    * @param oper     operator
    * @param crit2    Criterion or expression
    * 
    **********/
   
   Criterion( Expression crit1, int oper, Expression crit2 )
   {
      super( crit1, oper, crit2 ) ;
   }
   
   /**********
    * 
    * Applies an operator that follows an expression.
    *
    * @param expr        Expression or a Column 
    * @param oper        operator
    * 
    **********/ 
   
   Criterion( Expression expr, int oper )
   {
      super( expr, oper ) ;
   }

   /**********
    *
    * Applies an operator that precedes an expression.
    *
    * @param oper         operator
    * @param expr         Expression or a Column
    * 
    **********/
   
   Criterion( int oper, Expression expr )
   {
      super( oper, expr ) ;
   }

   /**********
    *
    * Applies an operator to two expressions.
    * 
    * @param expr1         Expression or a Column
    * @param expr2         Expression or a Column
    * @param oper          operator
    * 
    **********/
   
   Criterion( Expression expr1, Expression expr2, int oper )
   {
      super( expr1, expr2, oper ) ;
   }
   
   /**********
    *
    * Applies an operator to three expressions.
    *
    * @param expr1       Expression or a Column
    * @param expr2       Expression or a Column
    * @param expr3       Expression or a Column
    * @param oper        operator
    * 
    **********/
   
   Criterion( Expression expr1, 
		     Expression expr2, 
		     Expression expr3, 
		     int oper )
   {
      super( expr1, expr2, expr3, oper ) ;
   }
   
   /**********
    * 
    * Used for substituting a value to a string parameter value 
    * Example:  String s = "accid < ':1'" ;
    *           Criterion c = new Criterion( s ) ; 
    *           c.sub( ":1", 5000 ) ; 
    * 
    * @param key placeholder to be replaced
    * @param value expression substituted for the placeholder
    * 
    **********/ 
   
   public Criterion   sub( String key, Expression value ) throws UsageException
   {
      // send the request to the implementation object
      ( ( StringSubstitutionExprImpl ) impl_ ).sub( key, value ) ;
      // Returning this lets several substitutions be chained in one expression.
      return this ;
   }


   // define a 'sub' method for each of the simple java data type
   public Criterion sub( String key, Column value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, BoundObject value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, boolean value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }

   public Criterion sub( String key, byte value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, char value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, short value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, int value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, long value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, float value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, double value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, String value ) throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, java.sql.Date value ) 
      throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }

   public Criterion sub( String key, java.sql.Time value ) 
      throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, java.sql.Timestamp value ) 
      throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, BigInteger value ) 
      throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   public Criterion sub( String key, java.math.BigDecimal value ) 
      throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }
   
   /**
    * Java picks the most specific overload at compile time, so this one is used only when no typed
    * overload matches.
    */
   public Criterion sub( String key, Object value ) 
      throws UsageException
   {
      // delegate to sub( String, Expression )
      return sub( key, new Expression( value ) ) ;
   }

}
