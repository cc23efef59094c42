package com.ralsanex.blend.datetimefield.v2_0;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

/**
 * This class displays a list of string values in the DateTimeField.
 * 
 */

class DTListGadget extends DTGadget
{
	public DTListGadget() { }
	
  /**
   * The list must be set and must cover every index m_nValue can take before display or sizing;
   * otherwise a NullPointerException or an index exception follows.
   */
  protected String[] m_list = null;
	
  protected String m_strPat = null;
  /**
   * Typed characters collect here across keystrokes so a multi-letter prefix can be matched;
   * losing focus or a failed match starts it over.
   */
  protected StringBuffer m_sb;

  public void initialize(DateTimeField dtf, String[] pStrings, int nValue, int nID)
  {
    m_dtfDateTimeField = dtf;
  	m_list = pStrings; 
    // setValue renders the text right away, so the list and the parent must already be assigned;
    // m_nID is set only after that render.
    setValue( nValue );
    m_nID = nID;
  }


  /**
   * Sets the strings used as choices.
   * @param strings The strings that will be used as choices.
   */
  public void setList( String[] strings )
  {
    m_list = strings;
  }
	
	public Dimension getPreferredSize()
	{
	  FontMetrics fm = getFontMetrics( getFont() );
	  Insets insets = getInsets();
		// The width is sized for the longest choice so the gadget does not resize as the value
		// changes; with an empty list it falls back to zero text width.
		String longest = new String();
		
		for(int i=0; i<m_list.length; i++)
		{
			// The comparison counts characters, not pixel width, so with a proportional font a
			// shorter but wider entry can be clipped.
			if(m_list[i].length() > longest.length()) longest = m_list[i];			
		}	
	  return new Dimension( insets.left+fm.stringWidth(longest) + insets.right, fm.getHeight() );
	} 
  
  public void lostFocus()
  {
    super.lostFocus();
    m_sb = null;
  }

  public void setDisplayString()
  {  	
  	StringBuffer sb = new StringBuffer();  	
  	
		sb.append(m_list[m_nValue]);  	
    setText(new String(sb));	
		// The text width changes with the choice, so the parent panel is sized and laid out again.
		m_dtfDateTimeField.layoutGadgets();
  	  
  }
  
  public void onChar( int nChar )
  {
  	int nIndex;
  	if(m_sb == null) m_sb = new StringBuffer();
  	m_sb.append( (char)nChar );
  	String sPat = new String(m_sb);
  	int nLength = sPat.length();
		nIndex = findMatch(sPat,m_nValue);	
		// When nothing matches, the typed prefix is dropped, so the next key starts a new search.
		if(nIndex==-1) m_sb = null;
  }
	public int findMatch(String sMatch, int nCurPos)
	{
		// search the list, wrapping around, for an accepted entry starting with the typed text
  	int nPatLen = sMatch.length();  		
  	// An out-of-range start index wraps to the first entry.
  	if(nCurPos >= m_list.length) nCurPos = 0;
  	// The loop visits every entry once, starting at the current one, so retyping the prefix of the
  	// current entry keeps it selected.
  	for(int i=nCurPos;;)
  	{
  		// Matching is a case-insensitive prefix test.
  		if( m_list[i].toUpperCase().startsWith(sMatch.toUpperCase()) )
  		{
  	  	// VALIDATE lets the parent accept or reject the candidate index; only when it is accepted
  	  	// is MODIFY sent and the view scrolled.
  	  	if( m_dtfDateTimeField.onNotify(DateTimeField.VALIDATE,m_nID,i ) )
  	  	{
  	  	 	m_dtfDateTimeField.onNotify(DateTimeField.MODIFY,m_nID,i);
  	  	 	m_dtfDateTimeField.putCurrentGadgetInView();
  	  		return i;
  	  	}
  		}
  		i++;
  		if(i >= m_list.length) i = 0;
  		if(i==nCurPos) break;
  	}	
  	return -1;
	}
	

}
