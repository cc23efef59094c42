package com.ralsanex.blend.datetimefield.v2_0;

import java.util.GregorianCalendar;

/**
 * This class extends GregorianCalendar to add a compare method. This
 * method returns the difference between two calendars in milliseconds.
 * 
 * This is primarily used from The DateTimeField component.
 */

class MyGregorianCalendar extends GregorianCalendar
{
  /**
   * Creates a new instance of this class initialized to the current date
   * and time.
   * 
   * @see java.util.GregorianCalendar
   */
  public MyGregorianCalendar()
  {
  	super();
  }
  /**
   * Creates a new instance of this class initialized to the same date
   * and time as the supplied GregorianCalendar.
   * 
   * @see java.util.GregorianCalendar
   */
  public MyGregorianCalendar(GregorianCalendar gc)
  {
    super();
    // Only the instant is copied; the time zone and other calendar settings stay at this
    // calendar's defaults.
    setTime( gc.getTime() );
  }

  /**
   * This method returns the difference, in milliseconds, between the
   * date/time represented by this GregorianCalendar and the date/time
   * represented by the supplied date.
   * 
   * @param compareTo The date to compare to.
   * @return 0 if both dates are the same (the dates are equal).<br>
   *         A negative value if this Date comes before the compareTo date.<br>
   *         A positive value if this Date comes after the compareTo date.
   */
  public long compare( MyGregorianCalendar compareTo )
  {
    // The difference is in milliseconds between the two instants, so time zones do not affect it.
    // The subtraction can overflow only for instants far beyond normal date ranges.
    return( getTimeInMillis() - compareTo.getTimeInMillis() );
  }
}
