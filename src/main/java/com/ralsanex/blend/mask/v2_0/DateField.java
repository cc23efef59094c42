/*
 * Provides a masked text field for dates in eight fixed layouts, built on SmartEdit. A style index
 * and the mask string are kept in step: setMask and setStyle(String) map a mask to its index, and
 * setStyle(int) pushes the matching mask back into the superclass. While data is entered, setData
 * and isValidData check each character by its offset from the first data position, rejecting
 * impossible months and days and, once enough of the year is present, 29 February in non-leap
 * years. getNextValue and getPrevValue step the field under the cursor, wrapping months and days,
 * and getCalendar parses the finished text into a GregorianCalendar.
 */
package com.ralsanex.blend.mask.v2_0;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class DateField extends SmartEdit implements Serializable {

	// Masks
	public static final String MM_DD_YY = "##/##/##";
	public static final String MM_DD_YYYY = "##/##/####";
	/**
	 * The three ? slots hold the month-name letters that isValidData checks one by one and
	 * getMonthInt later converts.
	 */
	public static final String DD_Mon_YY = "##-???-##";
	public static final String DD_Mon_YYYY = "##-???-####";
	public static final String DD_MM_YY = "##-##-##";
	public static final String DD_MM_YYYY = "##-##-####";
	public static final String YY_MM_DD = "##.##.##";
	public static final String YYYY_MM_DD = "####/##/##";
	
	/**
	 * Current style index, one of the i* constants. These numbers do not follow the order of the
	 * mask constants (the YY_MM_DD pair is 4 and 5, the DD_MM pair 6 and 7), so every switch names
	 * each constant rather than relying on position. getCalendar dispatches on this index, while
	 * isValidData and the step methods compare getMask() instead.
	 */
	private int iStyle;

	
	// Style indexes
	public static final int 
		iMM_DD_YY=0, 
		iMM_DD_YYYY=1,
		iDD_Mon_YY=2,
		iDD_Mon_YYYY=3,
		iDD_MM_YY=6,
		iDD_MM_YYYY=7,
		iYY_MM_DD=4,
		iYYYY_MM_DD=5;


	
	/**
	 * Constructor
	 */
	public DateField() {
		// Starts with MM_DD_YY, then registers all eight masks as templates in the same order as
		// the mask constants above.
		this(MM_DD_YY);
		String mask[] = {
			MM_DD_YY,
			MM_DD_YYYY,
			DD_Mon_YY,
			DD_Mon_YYYY,
			DD_MM_YY,
			DD_MM_YYYY,
			YY_MM_DD,
			YYYY_MM_DD
		};
		
		this.setMaskTemplates(mask);	
	}
	
	
	/**
	 * Constructor
	 */
	public DateField(String mask) {
		super(mask);
		setLayout(null);		
	}
	
	
	/**
	 * Converts the text string displayed into a GregorianCalendar,
	 * or null if it cannot be parsed
	 */
	public GregorianCalendar getCalendar() {
		// Picks the separator and the field order from the style index, reads three integers with
		// StringTokenizer, and counts the text as valid only when all three tokens exist. A
		// non-numeric token ends in the catch and returns null. For example, "03/15/24" under
		// iMM_DD_YY gives month 3, day 15, year 24.
		int month=0,day=0,year=0;

		int style = getStyle();
		boolean valid = false;
		try {
			switch(style) {

			case iMM_DD_YY:
			case iMM_DD_YYYY:
			{
				StringTokenizer st = new StringTokenizer(getDisplayString(),"/");
				if (st.hasMoreTokens()) {
					month = Integer.parseInt(st.nextToken());
					if (st.hasMoreTokens()) {
						day = Integer.parseInt(st.nextToken());
						if (st.hasMoreTokens()) {
							year = Integer.parseInt(st.nextToken());
							valid = true;
						}
					}
				}

			}
			break;

			case iDD_Mon_YY:
			case iDD_Mon_YYYY:
			{
				StringTokenizer st = new StringTokenizer(getDisplayString(),"-");
				if (st.hasMoreTokens()) {
					day = Integer.parseInt(st.nextToken());
					if (st.hasMoreTokens()) {
						// Month names go through getMonthInt, so an unrecognised name still yields
						// a date in January rather than null.
						month = getMonthInt(st.nextToken());
						System.out.println("month "+month);
						if (st.hasMoreTokens()) {
							year = Integer.parseInt(st.nextToken());
							valid = true;
						}
					}
				}
			}
			break;

			case iYY_MM_DD:
			case iYYYY_MM_DD:
			{
				String separator;
				// Only the two-digit-year form of this order uses dots; the four-digit form uses
				// slashes.
				if (style==iYY_MM_DD)
					separator = ".";
				else
					separator = "/";

				StringTokenizer st = new StringTokenizer(getDisplayString(),separator);
				if (st.hasMoreTokens()) {
					year = Integer.parseInt(st.nextToken());
					if (st.hasMoreTokens()) {
						month = Integer.parseInt(st.nextToken());
						if (st.hasMoreTokens()) {
							day = Integer.parseInt(st.nextToken());
							valid = true;
						}
					}
				}
			}
			break;

			case iDD_MM_YY:
			case iDD_MM_YYYY:
			{
				StringTokenizer st = new StringTokenizer(getDisplayString(),"-");
				if (st.hasMoreTokens()) {
					day = Integer.parseInt(st.nextToken());
					if (st.hasMoreTokens()) {
						month = Integer.parseInt(st.nextToken());
						if (st.hasMoreTokens()) {
							year = Integer.parseInt(st.nextToken());
							valid = true;
						}
					}
				}
			}
			break;
			}// end switch

			if (valid) {
				// GregorianCalendar counts months from 0, hence month-1. Two-digit years are
				// passed unchanged, so the example above builds year 24. The constructor does not
				// reject out-of-range fields, so a day past the end of the month rolls into the
				// next month.
				return new GregorianCalendar(year,month-1,day);
			} else
				return null;
		} catch (Exception e) {
			return null;
		}
	}
	
	
	/**
	 * Maps a three-letter month name, in any case, to 1-12. An unknown name returns 1, so this
	 * method never signals failure.
	 */
	protected int getMonthInt(String month) {
		if (month.equalsIgnoreCase("Jan"))
			return 1; 
		else if (month.equalsIgnoreCase("Feb"))
			return 2;
		else if (month.equalsIgnoreCase("Mar"))
			return 3;
		else if (month.equalsIgnoreCase("Apr"))
			return 4;
		else if (month.equalsIgnoreCase("May"))
			return 5;
		else if (month.equalsIgnoreCase("Jun"))
			return 6;
		else if (month.equalsIgnoreCase("Jul"))
			return 7;
		else if (month.equalsIgnoreCase("Aug"))
			return 8;
		else if (month.equalsIgnoreCase("Sep"))
			return 9;
		else if (month.equalsIgnoreCase("Oct"))
			return 10;
		else if (month.equalsIgnoreCase("Nov"))
			return 11;
		else if (month.equalsIgnoreCase("Dec"))
			return 12;
		
		// return Jan if nothing else matches 
		return 1;
	}

	/**
	 * Set the display style of the object
	 */
	public void setStyle(String mask) {
	
		// A null mask leaves both style and mask unchanged. Any other string that matches none of
		// the eight masks falls back to iMM_DD_YY.
		if (mask==null)
			return;
				
		int styleValue = iMM_DD_YY;
		if (mask.equals(MM_DD_YY))	
			styleValue = iMM_DD_YY;
		else if (mask.equals(MM_DD_YYYY))
			styleValue = iMM_DD_YYYY;
		else if (mask.equals(DD_Mon_YY))
			styleValue = iDD_Mon_YY;
		else if (mask.equals(DD_Mon_YYYY))
			styleValue = iDD_Mon_YYYY;
		else if (mask.equals(DD_MM_YY))
			styleValue = iDD_MM_YY;
		else if (mask.equals(DD_MM_YYYY))
			styleValue = iDD_MM_YYYY;
		else if (mask.equals(YY_MM_DD))
			styleValue = iYY_MM_DD;
		else if (mask.equals(YYYY_MM_DD))
			styleValue = iYYYY_MM_DD;

		setStyle(styleValue);
	}
	
	
	/**
	 * Set the display style of the object
	 * @param iStyle the style index
	 */
	public void setStyle(int iStyle) {
		// Stores the index first, then installs the matching mask through super.setMask so that
		// the overriding setMask, which calls back into setStyle, is not re-entered. An index
		// outside the eight constants is stored but leaves the mask as it was.
		this.iStyle = iStyle;

		switch (iStyle) {
			case iMM_DD_YY:
				super.setMask(MM_DD_YY);
				break;
			case iMM_DD_YYYY:
				super.setMask(MM_DD_YYYY);
				break;
			case iDD_Mon_YY:
				super.setMask(DD_Mon_YY);
				break;
			case iDD_Mon_YYYY:
				super.setMask(DD_Mon_YYYY);
				break;
			case iDD_MM_YY:
				super.setMask(DD_MM_YY);
				break;
			case iDD_MM_YYYY:
				super.setMask(DD_MM_YYYY);
				break;
			case iYY_MM_DD:
				super.setMask(YY_MM_DD);
				break;
			case iYYYY_MM_DD:
				super.setMask(YYYY_MM_DD);
				break;
		}
	}
	

	public int getStyle() {
		return iStyle;
	}
	
	
	/**
	 * Sets the mask, then re-derives the style, which calls super.setMask a second time with the
	 * canonical mask. A string that is not one of the eight masks is therefore replaced by
	 * MM_DD_YY.
	 */
	public void setMask(String mask) {
		super.setMask(mask);
		setStyle(mask);
	}

	
	public String getMask() {
		return super.getMask();
	}
	
	
	/**
	 * Unless forced, each data position of the incoming string is checked with the three-argument
	 * isValidData before the superclass stores it. The string is indexed by mask position, so it
	 * must carry the separators in place. Checks read earlier characters from dataString rather
	 * than from the field's text, and one rejected character refuses the whole string.
	 */
	public boolean setData(String dataString, boolean force) {
		
		if (!force) {
			int i = getFirstDataPos();
			while (i < dataString.length()) {
				if (!isValidData(i,dataString.charAt(i), dataString))
					return false;

				// Past the mask's last slot the position stays put; MaskEdit refuses data that long.
				if (getNextDataPos(i) == i)
					break;
				i = getNextDataPos(i);
			}
		}
			
		return super.setData(dataString,force);
	}

	
	/**
	 * Check the validity of the data.
	 * @param pos the position in the string
	 * @param character the char to check.
	 */
	protected boolean isValidData(int pos, char character) {

		// Checks a character typed into the live field, reading the earlier characters from the
		// field's current text.
		return isValidData(pos, character, getText());
		

	}

	
	/**
	 * Returns whether ch may sit at pos, given that text already holds the earlier characters at
	 * their mask positions. Offsets count from getFirstDataPos, and separator offsets fall to the
	 * default cases and return false. The mask is compared ignoring case, and a mask outside the
	 * eight returns false.
	 */
	protected boolean isValidData(int pos, char ch, String text) {

		boolean result = true;
		String mask = getMask();

		// Validate the input but make sure
		// that the month does not go over 12
		// and that the day does not go over 31
		if ( (mask.equalsIgnoreCase(MM_DD_YY))||
             (mask.equalsIgnoreCase(MM_DD_YYYY)) ) {
           
			int firstPos = getFirstDataPos();
			switch(pos-firstPos) {
				case 0: // 0-1 first digit month
					if (ch > '1' || ch < '0')
						result=false;
					break;
				case 1: // second digit month, no more than 12
					if ((text.charAt(firstPos)=='1') &&
						(ch > '2'))
						result=false;
					break;
				case 3: // 0-3 first digit day, no 3x in Feb
					if (ch > '3' || ch < '0')
						result=false;
					else if ((getIntValue(firstPos,firstPos+1,text)==2)&&
						       (ch=='3'))
						result = false;
					break;
				// Rebuilds the date from the first data position up to pos and appends ch, so
				// indices 0-1 of a hold the month and 3-4 the day. For example, "04/3" plus '1'
				// gives month 4, day 31, which is rejected because April has 30 days.
				case 4: { // second digit day
						String a = (new String(text)).substring(firstPos,pos);

						// add the new character which arrived
						a = a + ch;

						int month = getIntValue(0,1,a);
						int day = getIntValue(3,4,a);
						// validate day
						if (day > 31)
							return false;

						// check for Feb
						if ((month==2)&&(day>29))
							return false;

						// check if month less than 30 days
						if (((month==4)||(month==6)||(month==9)||(month==11))
							&&(day>30))
							return false;
						break;
					}
                
                // Year digits are accepted without any check here; the leap-year test waits for
                // the last digit.
                case 6: // year digits
                case 7:
                case 8:
                    result=true;
                    break;

                // Reached only with the four-digit mask, whose year ends at offset 9. A year not
                // divisible by 4, or a century not divisible by 400, rejects February days past
                // 28: 02/29/1900 fails while 02/29/2000 passes.
                case 9: { // last digit of a four digit year, check Feb 29
						String a = (new String(text)).substring(firstPos,pos);
						a = a + ch;

						int year = getIntValue(6,9,a);
						int month = getIntValue(0,1,a);
						int day = getIntValue(3,4,a);

						if ((year%4!=0)&&(month==2)&&(day>28))
							return false;
						else if ((year%400!=0)&&(year%100==0)&&(month==2)&&(day>28))
							return false;
						break;
					}

				default:
					result = false;
					break;

			}// switch
		} else if ( (mask.equalsIgnoreCase(DD_Mon_YY))||
             		(mask.equalsIgnoreCase(DD_Mon_YYYY)) ) {
           
			int firstPos = getFirstDataPos();
			
			switch(pos-firstPos) {
				case 0: // 0-3 first digit day
					if (ch > '3' || ch < '0')
						result=false;
					break;
				// Days are bounded only by 31 in this layout, because the month is entered after
				// the day.
				case 1: // second digit day, no more than 31
					if ((text.charAt(firstPos)=='3') &&
						(ch > '1'))
						result=false;
					break;
				// Offsets 3 to 5 hold the month name, and each step accepts only a prefix of a
				// real month, so after "Ju" both 'n' and 'l' pass. Offsets 4 and 5 read the
				// earlier letters from text at firstPos+3 and firstPos+4, so those letters must
				// already be there.
				case 3: // validate the month ignoring case
					switch (ch) {
						case 'J' : // Jul or Jun or Jan
						case 'j' :
						case 'F' : // Feb
						case 'f' :
						case 'M' : // Mar or May
						case 'm' :
						case 'A' : // Apr, Aug
						case 'a' :
						case 'S' : // Sep
						case 's' :
						case 'O' : // Oct
						case 'o' :
						case 'N' : // Nov
						case 'n' :
						case 'D' : // Dec
						case 'd' :
							break;
							
						default :
							result = false;  // does not match the month first char
								
					}	
					break;
				case 4: 
					// Now check the second character of the month
					String monthFragment = text.charAt(firstPos+3) +""+ ch;
					
					if (!(monthFragment.equalsIgnoreCase("ja")  ||
						monthFragment.equalsIgnoreCase("fe") ||
						monthFragment.equalsIgnoreCase("ma") ||
						monthFragment.equalsIgnoreCase("ap") ||
						monthFragment.equalsIgnoreCase("ju") || 
						monthFragment.equalsIgnoreCase("au") ||
						monthFragment.equalsIgnoreCase("se") ||	
						monthFragment.equalsIgnoreCase("oc") ||	
						monthFragment.equalsIgnoreCase("no") ||	
						monthFragment.equalsIgnoreCase("de") )) { 

						result = false;  // does not match the month second char
					}	
					break;
				case 5: 
					// Now check the last character of the month
					String monthToCheck = text.charAt(firstPos+3)+""+text.charAt(firstPos+4)+""+ch;
					
					if (!(monthToCheck.equalsIgnoreCase("jan")  ||
						monthToCheck.equalsIgnoreCase("feb") ||
						monthToCheck.equalsIgnoreCase("mar") ||
						monthToCheck.equalsIgnoreCase("apr") ||
						monthToCheck.equalsIgnoreCase("jun") ||	
						monthToCheck.equalsIgnoreCase("aug")||	
						monthToCheck.equalsIgnoreCase("sep")||	
						monthToCheck.equalsIgnoreCase("oct")||	
						monthToCheck.equalsIgnoreCase("nov")||	
						monthToCheck.equalsIgnoreCase("dec")||	
						monthToCheck.equalsIgnoreCase("jul")||	
						monthToCheck.equalsIgnoreCase("may") )) { 

						result = false;  // does not match the month
					}	
					break;
				case 7: // year digits
                    result=true;
                    break;
                
				case 8:
                    result=true;
                    break;

				// Offsets 9 and 10 exist only in the four-digit mask; the two-digit year ends at
				// offset 8.
				case 9: // only for four digit years
                    if (mask.equalsIgnoreCase(DD_Mon_YYYY))
                        result=true;
                    else
                        result=false;
                   
					break;
					
				case 10:
                    if (mask.equalsIgnoreCase(DD_Mon_YYYY))
                        result=true;
                    else
                        result=false;
					break;

				default:
					result = false;
					break;

			}// switch
		
					
		} else if ( (mask.equalsIgnoreCase(DD_MM_YY))||
             		(mask.equalsIgnoreCase(DD_MM_YYYY)) ) {

			int firstPos = getFirstDataPos();

			switch(pos-firstPos) {
				case 0: // 0-3 first digit day
					if (ch > '3' || ch < '0')
						result=false;
					break;
				case 1: // second digit day, no more than 31
					if ((text.charAt(firstPos)=='3') &&
						(ch > '1'))
						result=false;
					break;
				case 3: // 0-1 first digit month
					if (ch > '1' || ch < '0')
						result=false;
					break;
				// Together with offset 3, this allows months 01 to 12: after '1' only 0-2 may
				// follow, and after '0' anything but 0.
				case 4: // second digit month, 01-12
					if ((text.charAt(firstPos+3)=='1') &&
						(ch > '2'))
						result=false;
					else if ((text.charAt(firstPos+3)=='0')&&
							 (ch=='0'))
						result = false;
					break;

                case 6: // year digits
                case 7:
                    result=true;
                    break;

                // Offsets 8 and 9 belong only to DD_MM_YYYY, so the two-digit mask refuses them.
                case 8: // only for four digit years
                case 9:
                    if (mask.equalsIgnoreCase(DD_MM_YYYY))
                        result=true;
                    else
                        result=false;
                    break;

				default:
					result = false;
					break;

			}// switch
		} else if ( (mask.equalsIgnoreCase(YY_MM_DD))||
             		(mask.equalsIgnoreCase(YYYY_MM_DD)) ) {
           
            String a,b;
            int start = 0;
            int cal = 0;
            int firstPos = getFirstDataPos();
            int year=0,month=0,day=0;
            
            // offset of the month from the first data position
            if (mask.equalsIgnoreCase(YY_MM_DD))                
                cal=3;
            else
                cal=5;
            
            // the year digits are not checked
            if ((pos-firstPos)<cal)
                return true;

            String date = text;
            
			// Offsets before cal cover the year digits and their separator and have already
			// returned true, so this switch works on offsets relative to the month's first digit.
			switch((pos-firstPos)-cal) {
				case 0: // 0-1 first digit month
					if (ch > '1' || ch < '0')
						result=false;
					break;
				case 1: // second digit month, 01-12
					if ((date.charAt(firstPos+cal)=='1') &&
						(ch > '2'))
						result=false;
					else if ((date.charAt(firstPos+cal)=='0')&&
							 (ch=='0'))
						result = false;						
					break;
				case 3: // 0-3 first digit day, no 3x in Feb
					if (ch > '3' || ch < '0')
						result=false;
					else if	((getIntValue(firstPos+cal,firstPos+cal+1,text)==2)&&
						       (ch=='3'))
						    result = false;
					break;
				// Unlike the MM/DD branch, this also rejects day 00 and applies the leap-year
				// rule, using the year read from the start of a. For example, "2023/02/2" plus '9'
				// is refused because 2023 % 4 != 0.
				case 4: { // second digit day
						// get the info from the date
						// stored in the field
						a = (new String(text)).substring(firstPos,pos);
								
						// add the new character which arrived
						a = a + ch;
						
						month = getIntValue(cal,cal+1,a);
						day = getIntValue(cal+3,cal+4,a);
						// validate day
						if ((day > 31)||
							(day==0) )
							return false;
							
						// check for Feb
						if ((month==2)&&(day>29)) 
							return false;
						
						// check if month less than 30 days
						if (((month==4)||(month==6)||(month==9)||(month==11))
							&&(day>30))
							return false;
							
						// check if year is divisible by 4
						// check if year is divisible by 100 and not 400
						year = getIntValue(start,cal,a);
						
						if ((year%4!=0)&&(month==2)&&(day>28)) // not leap, Feb and past 28
							return false;
						else if ((year%400!=0)&&(year%100==0) && (month==2)&&(day>28))
							return false;

						break;
					}

				default:
					result = false;
					break;

			}// switch
		} else
			result = false;
		
		return result;
	}
	

	/**
	 * Returns the value one step up for the field under the cursor, whose text arrives as value.
	 * Each branch treats field indexes 0-2 in the order they appear in its mask, so whether an
	 * index means month, day or year changes per branch. Non-numeric text or a non-String value
	 * ends in a catch and returns null.
	 */
	protected Object getNextValue(Object value) {

		String date = (String)value;
		String mask = getMask();

		if ( (mask.equalsIgnoreCase(MM_DD_YY))||
             (mask.equalsIgnoreCase(MM_DD_YYYY)) ) {
			try {
				int currentField = getCurrentField();
				int value2 = Integer.parseInt(date);
				switch(currentField) {
					case 0 : // month
						
						// value % 12 + 1 wraps around: 5 gives 6, and 12 gives 1. Days use % 31
						// the same way, so 31 goes to 1 regardless of the month's length.
						return new Integer(value2 % 12 +1);
						
					case 1 : // day
					
						return new Integer(value2 % 31 +1);
						
					case 2 : // year
						if (mask.equalsIgnoreCase(MM_DD_YY)) {
							// Only MM_DD_YY caps the year at 99; every other year field, including
							// the later two-digit masks, caps at 9999. Going past the cap returns
							// null rather than wrapping.
							if (value2+1 > 99||value2+1 < 0)
								return null;
							else
								return new Integer(value2+1);
						} else { // MM_DD_YYYY
							if (value2+1 > 9999||value2+1 < 0)
								return null;
							else
								return new Integer(value2+1);
						}
					default :
						return null;
				}
			} catch (Exception e) {
				return null;
			}
		} else if ( (mask.equalsIgnoreCase(DD_Mon_YY))||
             (mask.equalsIgnoreCase(DD_Mon_YYYY)) ) {
			// A non-numeric day or year here gives null through the catch.
			try {
			int currentField = getCurrentField();
			
			switch(currentField) {
				case 0 : // day
		
					int value2 = Integer.parseInt(date);
					return new Integer(value2 % 31 +1);
					
				case 1 : // month

					// getNextMonth returns null for an unknown name. A null value throws inside it
					// and is caught below.
					return getNextMonth(date);
					
				case 2 : // year

					value2 = Integer.parseInt(date);
					
					if (value2+1 > 9999||value2+1 < 0)
						return null;
					else
						return new Integer(value2+1);

				default :
					return null;
			}
			} catch (Exception e) {
				return null;
			}
		} else if ( (mask.equalsIgnoreCase(DD_MM_YY))||
             (mask.equalsIgnoreCase(DD_MM_YYYY)) ) {
			try {
				int value2 = Integer.parseInt(date);
				int currentField = getCurrentField();

				switch(currentField) {
					case 0 : // day
						return new Integer(value2 % 31 +1);
					case 1 : // month
						return new Integer(value2 % 12 +1);
					case 2 : // year
						if (value2+1 > 9999||value2+1 < 0)
							return null;
						else
							return new Integer(value2+1);

					default :
						return null;
				}

			} catch (Exception e) {
				return null;
			}
		} else if ( (mask.equalsIgnoreCase(YY_MM_DD))||
             (mask.equalsIgnoreCase(YYYY_MM_DD)) ) {
			try {
				int value2 = Integer.parseInt(date);
				int currentField = getCurrentField();
				
				switch(currentField) {
					case 0 : // year
						if (value2+1 > 9999||value2+1 < 0)
							return null;
						else
							return new Integer(value2+1);
					case 1 : // month
						return new Integer(value2 % 12 +1);
					case 2 : // day
						return new Integer(value2 % 31 +1);

					default :
						return null;
				}
				
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Mirrors getNextValue downward. Years stop at 0, and a step below 0 returns null.
	 */
	protected Object getPrevValue(Object value) {
		String date = (String)value;
		String mask = getMask();

		if ( (mask.equalsIgnoreCase(MM_DD_YY))||
             (mask.equalsIgnoreCase(MM_DD_YYYY)) ) {

			try {
				int currentField = getCurrentField();
				int value2 = Integer.parseInt(date);
				switch(currentField) {
					case 0 : // month
						
						// (value+11) % 12 steps back one month: 5 gives 16 % 12 = 4, while 1 gives
						// 0, which is mapped to 12. Days use (value+30) % 31 the same way, so 1
						// becomes 31.
						if ((value2+11) % 12 > 0)
							return new Integer((value2+11) % 12);
						else 
							return new Integer(12);
						
					case 1 : // day
					
						if ((value2+30) % 31 > 0)
							return new Integer((value2+30) % 31);
						else 
							return new Integer(31);
						
						
					case 2 : // year
						if (mask.equalsIgnoreCase(MM_DD_YY)) {
							if (value2-1 > 99||value2-1 < 0)
								return null;
							else
								return new Integer(value2-1);
						} else { // MM_DD_YYYY
							if (value2-1 > 9999||value2-1 < 0)
								return null;
							else
								return new Integer(value2-1);
						}
					default :
						return null;
				}     
			} catch (Exception e) {
				return null;
			}
		} else if ( (mask.equalsIgnoreCase(DD_Mon_YY))||
             (mask.equalsIgnoreCase(DD_Mon_YYYY)) ) {
			try {
			int currentField = getCurrentField();
			
			switch(currentField) {
				case 0 : // day
		
					int value2 = Integer.parseInt(date);
		
					if ((value2+30) % 31 > 0)
						return new Integer((value2+30) % 31);
					else 
						return new Integer(31);
					
				case 1 : // month
					// getPrevMonth returns null for a name that is not a month, and that null is
					// passed straight back.
					return getPrevMonth(date);
					
				case 2 : // year
		
					value2 = Integer.parseInt(date);
					
					if (value2-1 > 9999||value2-1 < 0)
						return null;
					else
						return new Integer(value2-1);
				default :
					return null;
			}
			} catch (Exception e) {
				return null;
			}
		} else if ( (mask.equalsIgnoreCase(DD_MM_YY))||
             (mask.equalsIgnoreCase(DD_MM_YYYY)) ) {
			try {
				int value2 = Integer.parseInt(date);
				int currentField = getCurrentField();

				switch(currentField) {
					case 0 : // day
						if ((value2+30) % 31 > 0)
							return new Integer((value2+30) % 31);
						else 
							return new Integer(31);
					case 1 : // month
						if ((value2+11) % 12 > 0)
							return new Integer((value2+11) % 12);
						else 
							return new Integer(12);
					case 2 : // year
						if (value2-1 > 9999||value2-1 < 0)
							return null;
						else
							return new Integer(value2-1);

					default :
						return null;
				}

			} catch (Exception e) {
				return null;
			}
		} else if ( (mask.equalsIgnoreCase(YY_MM_DD))||
             (mask.equalsIgnoreCase(YYYY_MM_DD)) ) {
			try {
				int value2 = Integer.parseInt(date);
				int currentField = getCurrentField();
				
				switch(currentField) {
					case 0 : // year
						if (value2-1 > 9999||value2-1 < 0)
							return null;
						else
							return new Integer(value2-1);
					case 1 : // month
						if ((value2+11) % 12 > 0)
							return new Integer((value2+11) % 12);
						else 
							return new Integer(12);
					case 2 : // day
						if ((value2+30) % 31 > 0)
							return new Integer((value2+30) % 31);
						else 
							return new Integer(31);

					default :
						return null;
				}
				
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	
	/**
	 * Cycles a case-insensitive month name forward, with Dec wrapping to Jan, and answers with the
	 * capitalised form. An unknown name gives null.
	 */
	protected String getNextMonth(String value) {
	
		if (value.equalsIgnoreCase("Jan") )
			return "Feb";
		
		else if (value.equalsIgnoreCase("Feb") )
			return "Mar";
		
		else if (value.equalsIgnoreCase("Mar") )
			return "Apr";
		
		else if (value.equalsIgnoreCase("Apr") )
			return "May";
		
		else if (value.equalsIgnoreCase("May") )
			return "Jun";
		
		else if (value.equalsIgnoreCase("Jun") )
			return "Jul";
		
		else if (value.equalsIgnoreCase("Jul") )
			return "Aug";
		
		else if (value.equalsIgnoreCase("Aug") )
			return "Sep";
		
		else if (value.equalsIgnoreCase("Sep") )
			return "Oct";
		
		else if (value.equalsIgnoreCase("Oct") )
			return "Nov";
		
		else if (value.equalsIgnoreCase("Nov") )
			return "Dec";
		
		else if (value.equalsIgnoreCase("Dec") )
			return "Jan";
		
		
			
		return null;
	}
	
	/**
	 * Backward counterpart of getNextMonth: Jan wraps to Dec, and unknown names give null.
	 */
	protected String  getPrevMonth(String value) {
	
		if (value.equalsIgnoreCase("Jan") )
			return "Dec";
		
		else if (value.equalsIgnoreCase("Feb") )
			return "Jan";
		
		else if (value.equalsIgnoreCase("Mar") )
			return "Feb";
		
		else if (value.equalsIgnoreCase("Apr") )
			return "Mar";
		
		else if (value.equalsIgnoreCase("May") )
			return "Apr";
		
		else if (value.equalsIgnoreCase("Jun") )
			return "May";
				
		else if (value.equalsIgnoreCase("Jul") )
			return "Jun";
		
		else if (value.equalsIgnoreCase("Aug") )
			return "Jul";
		
		else if (value.equalsIgnoreCase("Sep") )
			return "Aug";
		
		else if (value.equalsIgnoreCase("Oct") )
			return "Sep";
		
		else if (value.equalsIgnoreCase("Nov") )
			return "Oct";
		
		else if (value.equalsIgnoreCase("Dec") )
			return "Nov";
		
		return null;
	}
}
