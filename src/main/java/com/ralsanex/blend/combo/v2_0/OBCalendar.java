/*
 * Ties a masked date edit field to a calendar drop-down inside a combo box and converts dates
 * between three forms. These are the editor's raw data with the separators stripped, a
 * dash-separated month-day-year string passed to and from the drop-down, and a Calendar. The
 * editor's mask decides the field order, whether the month is a three-letter name, and whether the
 * year has two or four digits. Two-digit years are widened using a low range of century and year:
 * values at or above the year part go into that century, and lower ones go into the next. Many of
 * the remaining getters and setters forward straight to the editor.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;

public class OBCalendar extends ComboBox {
	/**
	 * Edit component the base class builds from the class named in the constructor; getDate,
	 * prepareData and setDate all read its mask to choose a layout.
	 */
	protected DateFieldEditField dfcEditor;
	protected CalPanelDropDown cpcDropDown;	
	
	/**
	 * Low range for two-digit years, split into century and year. With the defaults 19 and 50,
	 * "50" to "99" map to 1950 to 1999 and "00" to "49" map to 2000 to 2049.
	 */
	int m_nRangeCentury, m_nRangeYear;
	
	public OBCalendar(){
		super();		
		try {
			// The combo box must build its edit and drop-down components from these classes before
			// the casts below can succeed.
			setEditClasses(Class.forName("com.ralsanex.blend.combo.v2_0.DateFieldEditField"),
				Class.forName("com.ralsanex.blend.combo.v2_0.CalPanelDropDown"));
		} catch (ClassNotFoundException e) {}
		m_nRangeCentury=19;
		m_nRangeYear=50;
		dfcEditor = (DateFieldEditField)getEditComponent();
		dfcEditor.setBorderStyle(0);
		cpcDropDown = (CalPanelDropDown)getDropComponent();
	}
	
	public String getData(){
		return (String)dfcEditor.getData();
	}
	
	/**
	 * Returns null when the editor's data does not fill the mask. The stored data has no
	 * separators, so it must be exactly two characters shorter than the mask, for example six
	 * digits for "##/##/##".
	 */
	public Calendar getDate(){
		Calendar c = Calendar.getInstance();
		String data = (String)dfcEditor.getData();
		if (data.length()+2!=dfcEditor.getMask().length())
			return null;
		boolean translate = false;
		String t = new String();
		int mon, day, yr;
		if (dfcEditor.getMask().equals("##/##/##")){ // mm/dd/yy
			mon = Integer.parseInt(data.substring(0,2))-1;
			day = Integer.parseInt(data.substring(2,4));
			yr  = Integer.parseInt(data.substring(4));
			// Example with the default range: data "071599" gives month 6 (zero-based July), day
			// 15 and year 99. Since 99 is at least 50, it becomes 1999; "031204" gives year 4,
			// which is below 50, so it becomes 2004.
			if (yr>=m_nRangeYear)
				yr=yr+m_nRangeCentury*100;
			else
				yr=yr+(m_nRangeCentury+1)*100;			
		} else if (dfcEditor.getMask().equals("##/##/####")){ // mm/dd/yyyy
			mon = Integer.parseInt(data.substring(0,2))-1;
			day = Integer.parseInt(data.substring(2,4));
			yr  = Integer.parseInt(data.substring(4));
		} else if (dfcEditor.getMask().equals("##-???-##")){ // dd-mmm-yy
			// The three-letter month sits between the day and the year. mon stays 0 until the name
			// is looked up after the branches, so an unrecognised name yields January.
			t   = data.substring(2,5);
			translate = true;			
			mon = 0;
			day = Integer.parseInt(data.substring(0,2));
			yr  = Integer.parseInt(data.substring(5));
			if (yr>=m_nRangeYear)
				yr=yr+m_nRangeCentury*100;
			else
				yr=yr+(m_nRangeCentury+1)*100;			
		} else if (dfcEditor.getMask().equals("##-???-####")){ // dd-mmm-yyyy
			t   = data.substring(2,5);
			translate = true;			
			mon = 0;
			day = Integer.parseInt(data.substring(0,2));
			yr  = Integer.parseInt(data.substring(5));
		} else if (dfcEditor.getMask().equals("##.##.##")){ // yy.mm.dd
			yr  = Integer.parseInt(data.substring(0,2));
			mon = Integer.parseInt(data.substring(2,4))-1;
			day = Integer.parseInt(data.substring(4));
			if (yr>=m_nRangeYear)
				yr=yr+m_nRangeCentury*100;
			else
				yr=yr+(m_nRangeCentury+1)*100;			
		} else if (dfcEditor.getMask().equals("####/##/##")){	// yyyy/mm/dd
			yr  = Integer.parseInt(data.substring(0,4));
			mon = Integer.parseInt(data.substring(4,6))-1;
			day = Integer.parseInt(data.substring(6));
		} else {
			// Any other mask yields 1 January 2000 without parsing the data.
			mon=0;
			day=1;
			yr=2000;			
		}
		if (translate){
			if (t.length()!=0){
				if (t.equals("Jan"))
					mon=0;
				if (t.equals("Feb"))
					mon=1;
				if (t.equals("Mar"))
					mon=2;
				if (t.equals("Apr"))
					mon=3;
				if (t.equals("May"))
					mon=4;
				if (t.equals("Jun"))
					mon=5;
				if (t.equals("Jul"))
					mon=6;
				if (t.equals("Aug"))
					mon=7;
				if (t.equals("Sep"))
					mon=8;
				if (t.equals("Oct"))
					mon=9;
				if (t.equals("Nov"))
					mon=10;
				if (t.equals("Dec"))
					mon=11;
			}
		}
		// Calendar.set with three arguments leaves the time fields from getInstance untouched, so
		// the result still carries the current time of day.
		c.set(yr, mon, day);
		return c;
	}

	public String getDisplayString()
	{
		return dfcEditor.getDisplayString();		
	}
	
	public int getFirstDataPos()
	{
		return dfcEditor.getFirstDataPos();
	}
	
	public int getHAlign()
	{
		return dfcEditor.getHAlign();
	}
	
	public int getLastDataPos()
	{
		return dfcEditor.getLastDataPos();
	}
	
	public int getLowRange(){	
		// Combines century and year, so 19 and 50 give 1950, and 20 and 5 give 2005.
		return m_nRangeCentury*100+m_nRangeYear;
	}
	
	public String getMask()
	{
		return dfcEditor.getMask();	
	}
	
	public boolean getModified()
	{
		return dfcEditor.getModified();
	}
	
	public int getSelectionEnd()
	{
		return dfcEditor.getSelectionEnd();
	}
	
	public int getSelectionStart()
	{
		return dfcEditor.getSelectionStart();
	}
	
	public boolean getShowSpinnerButtons(){
		return dfcEditor.isShowButton();
	}
	
	public void focusLost(FocusEvent f){
		super.focusLost(f);
	}

	/**
	 * Converts between the editor's separator-free data and the drop-down's dashed string. When
	 * bFromEditToDropDown is true, the result is a two-digit month, a two-digit day and a
	 * four-digit year joined by dashes; otherwise, the dashed string is re-laid into the editor's
	 * mask order.
	 */
	protected Object prepareData(Object obj, boolean bFromEditToDropDown){
		if (obj==null)
			return null;
		String data = (String)obj;
		if (bFromEditToDropDown){	
			// Empty editor data sends null to the drop-down.
			if (data.length()>0){				
				String mon = new String();
				String date = new String();
				String year = new String();
				try {
					if (dfcEditor.getMask().equals("##/##/##")){		//mm/dd/yy - format returned: m-d-yyyy
						mon  = data.substring(0,2);
						date = data.substring(2,4);
						year = data.substring(4,6);
						int yr = Integer.parseInt(year);
						if (yr>=m_nRangeYear)
							yr=yr+m_nRangeCentury*100;
						else
							yr=yr+(m_nRangeCentury+1)*100;
						year = String.valueOf(yr);
					} else if (dfcEditor.getMask().equals("##/##/####")){	//mm/dd/yyyy - format returned: m-d-yyyy
						mon  = data.substring(0,2);
						date = data.substring(2,4);
						year = data.substring(4,8);
					} else if (dfcEditor.getMask().equals("##-???-##")){	//dd-mmm-yy - format returned: m-d-yyyy
						// Example: data "05Mar07" with the default range gives day "05", year 7
						// widened to 2007 and month "03", returned as "03-05-2007".
						date = data.substring(0,2);
						year = data.substring(5,7);
						int yr = Integer.parseInt(year);
						if (yr>=m_nRangeYear)
							yr=yr+m_nRangeCentury*100;
						else
							yr=yr+(m_nRangeCentury+1)*100;
						year = String.valueOf(yr);
						String dtmon  = data.substring(2,5);
						if (dtmon.equals("Jan"))	
							mon = "01";									
						if (dtmon.equals("Feb"))	
							mon = "02";		
						if (dtmon.equals("Mar"))	
							mon = "03";		
						if (dtmon.equals("Apr"))	
							mon = "04";
						if (dtmon.equals("May"))		
							mon = "05";
						if (dtmon.equals("Jun"))
							mon = "06";
						if (dtmon.equals("Jul"))
							mon = "07";
						if (dtmon.equals("Aug"))	
							mon = "08";
						if (dtmon.equals("Sep"))	
							mon = "09";
						if (dtmon.equals("Oct"))	
							mon = "10";
						if (dtmon.equals("Nov"))	
							mon = "11";
						if (dtmon.equals("Dec"))	
							mon = "12";		
					} else if (dfcEditor.getMask().equals("##-???-####")){		//dd-mmm-yyyy - format returned: m-d-yyyy
						date = data.substring(0,2);
						year = data.substring(5,9);
						String dtmon  = data.substring(2,5);
						if (dtmon.equals("Jan"))	
							mon = "01";									
						if (dtmon.equals("Feb"))	
							mon = "02";		
						if (dtmon.equals("Mar"))	
							mon = "03";		
						if (dtmon.equals("Apr"))	
							mon = "04";
						if (dtmon.equals("May"))		
							mon = "05";
						if (dtmon.equals("Jun"))
							mon = "06";
						if (dtmon.equals("Jul"))
							mon = "07";
						if (dtmon.equals("Aug"))	
							mon = "08";
						if (dtmon.equals("Sep"))	
							mon = "09";
						if (dtmon.equals("Oct"))	
							mon = "10";
						if (dtmon.equals("Nov"))	
							mon = "11";
						if (dtmon.equals("Dec"))	
							mon = "12";		
					} else if (dfcEditor.getMask().equals("##.##.##")){	//yy.mm.dd - format returned: m-d-yyyy
						year = data.substring(0,2);
						int yr = Integer.parseInt(year);
						if (yr>=m_nRangeYear)
							yr=yr+m_nRangeCentury*100;
						else
							yr=yr+(m_nRangeCentury+1)*100;
						year = String.valueOf(yr);
						mon  = data.substring(2,4);
						date = data.substring(4,6);
					} else if (dfcEditor.getMask().equals("####/##/##")){	//yyyy/mm/dd - format returned: m-d-yyyy
						year = data.substring(0,4);
						mon  = data.substring(4,6);
						date = data.substring(6,8);
					}
				} catch (Exception e){
					// Any parse or substring failure, such as data shorter than the mask needs,
					// falls back to 01-01-2000.
					mon="01";
					date="01";
					year="2000";		
				}
				return new StringBuffer(String.valueOf(mon)).append("-").append(date).append("-").append(year).toString();
			} else
				return null;
		} else {	// "m-d-yyyy"
			// Splits the incoming string at its first two dashes, so both dashes must be present;
			// the month and day may each be one or two digits.
			String command = data;
			int idx = command.indexOf('-');
			String m = command.substring(0,idx++);
			int idx2= command.indexOf('-',idx);
			String d = command.substring(idx,idx2++);
			String y = command.substring(idx2);
			String[] date = { m, d, y };
			String s = new String();
			String t = new String();
			// The month name is used only by the "???" masks, and a month outside 1 to 12 leaves
			// it without a name.
			if (date[0].equals("1"))
				t = "Jan";						
			else if (date[0].equals("2"))
				t = "Feb";
			else if (date[0].equals("3"))
				t = "Mar";
			else if (date[0].equals("4"))
				t = "Apr";
			else if (date[0].equals("5"))
				t = "May";
			else if (date[0].equals("6"))
				t = "Jun";
			else if (date[0].equals("7"))
				t = "Jul";
			else if (date[0].equals("8"))
				t = "Aug";
			else if (date[0].equals("9"))
				t = "Sep";
			else if (date[0].equals("10"))
				t = "Oct";
			else if (date[0].equals("11"))
				t = "Nov";
			else if (date[0].equals("12"))
				t = "Dec";
			// Pad month and day to two digits
			if (date[0].length()==1)
				date[0]=new StringBuffer("0").append(date[0]).toString();
			if (date[1].length()==1)
				date[1]=new StringBuffer("0").append(date[1]).toString();
			// Masks with two-digit years keep the last two characters of the year, so "3-5-2007"
			// with "##-???-##" becomes "05Mar07".
			if (dfcEditor.getMask().equals("##/##/##"))	//mm/dd/yy
				s = new StringBuffer(String.valueOf(date[0])).append(date[1]).append(date[2].substring(2)).toString();
			else if (dfcEditor.getMask().equals("##/##/####"))	//mm/dd/yyyy
				s = new StringBuffer(String.valueOf(date[0])).append(date[1]).append(date[2]).toString();
			else if (dfcEditor.getMask().equals("##-???-##"))	//dd-mmm-yy
				s = new StringBuffer(String.valueOf(date[1])).append(t).append(date[2].substring(2)).toString();
			else if (dfcEditor.getMask().equals("##-???-####"))	//dd-mmm-yyyy
				s = new StringBuffer(String.valueOf(date[1])).append(t).append(date[2]).toString();
			else if (dfcEditor.getMask().equals("##.##.##"))	//yy.mm.dd
				s = new StringBuffer(String.valueOf(date[2].substring(2))).append(date[0]).append(date[1]).toString();
			else if (dfcEditor.getMask().equals("####/##/##"))	//yyyy/mm/dd
				s = new StringBuffer(String.valueOf(date[2])).append(date[0]).append(date[1]).toString();
			// With a mask outside the six known ones, no branch runs and s keeps its initial
			// value.
			return s;
		}
	}
	
	public void select(int from, int to){
		dfcEditor.select(from, to);
	}

	/**
	 * Applies the color to both the editor and the drop-down instead of passing it to the base
	 * class.
	 */
	public void setBackground(Color c){
		dfcEditor.setBackground(c);
		cpcDropDown.setBackground(c);
	}
	
	public void setData(String s){
		dfcEditor.setData(s);
	}
	
	public void setData(String s,boolean b){
		dfcEditor.setData(s,b);
	}

	/**
	 * Writes the date into the editor as separator-free data in the current mask's order; with an
	 * unrecognised mask, the editor is left unchanged. Example: 9 March 2007 with "##.##.##" gives
	 * month "03" and day "09", written as "070309".
	 */
	public void setDate(Calendar date){
		String mon = String.valueOf(date.get(Calendar.MONTH)+1);	// Add 1 since zero based.
		if (mon.length()==1)
			mon = new StringBuffer("0").append(mon).toString();
		String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
		if (day.length()==1)
			day=new StringBuffer("0").append(day).toString();
		String yr  = String.valueOf(date.get(Calendar.YEAR));
		String t = new String();
		String d = new String();
		if (mon.equals("01"))
			t = "Jan";
		else if (mon.equals("02"))
			t = "Feb";
		else if (mon.equals("03"))
			t = "Mar";
		else if (mon.equals("04"))
			t = "Apr";
		else if (mon.equals("05"))
			t = "May";
		else if (mon.equals("06"))
			t = "Jun";
		else if (mon.equals("07"))
			t = "Jul";
		else if (mon.equals("08"))
			t = "Aug";
		else if (mon.equals("09"))
			t = "Sep";
		else if (mon.equals("10"))
			t = "Oct";
		else if (mon.equals("11"))
			t = "Nov";
		else if (mon.equals("12"))
			t = "Dec";
		if (dfcEditor.getMask().equals("##/##/##"))
			d = new StringBuffer(String.valueOf(mon)).append(day).append(yr.substring(2)).toString();
		else if (dfcEditor.getMask().equals("##/##/####"))	// mm/dd/yyyy
			d = new StringBuffer(String.valueOf(mon)).append(day).append(yr).toString();
		else if (dfcEditor.getMask().equals("##-???-##"))	// dd-mmm-yy
			d = new StringBuffer(String.valueOf(day)).append(t).append(yr.substring(2)).toString();
		else if (dfcEditor.getMask().equals("##-???-####")) // dd-mmm-yyyy
			d = new StringBuffer(String.valueOf(day)).append(t).append(yr).toString();
		else if (dfcEditor.getMask().equals("##.##.##"))	// yy.mm.dd
			d = new StringBuffer(String.valueOf(yr.substring(2))).append(mon).append(day).toString();
		else if (dfcEditor.getMask().equals("####/##/##"))  // yyyy/mm/dd
			d = new StringBuffer(String.valueOf(yr)).append(mon).append(day).toString();
		else
			return;
		dfcEditor.setData(d);
	}

	/**
	 * Goes through setDate, so it likewise changes nothing unless the mask is one of the six known
	 * ones.
	 */
	public void setDateToNow(){
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(System.currentTimeMillis()));
		setDate(c);	
	}

	public void setHAlign(int align){
		dfcEditor.setHAlign(align);
	}
	
	/**
	 * Takes all digits but the last two as the century and the last two as the year, so 1950 gives
	 * 19 and 50, and 2005 gives 20 and 5. The year needs at least three digits for the century
	 * part to parse.
	 */
	public void setLowRange(int year){
		String s = String.valueOf(year);
		m_nRangeCentury = Integer.parseInt(s.substring(0,s.length()-2));
		m_nRangeYear  = Integer.parseInt(s.substring(s.length()-2));
	}

	public void setMask(String m)
	{
		dfcEditor.setMask(m);		
	}

	public void clearUserData(){
		dfcEditor.clearUserData();
	}

	public void setModified(boolean b)
	{
		dfcEditor.setModified(b);
	}
	
	public void setShowSpinnerButtons(boolean b){
		dfcEditor.setShowButton(b);
	}
}
