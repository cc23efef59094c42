package com.ralsanex.blend.datetimefield.v2_0;

/**
 * This class displays a numeric value.
 * 
 */
class DTNumericGadget extends DTGadget
{
  protected int m_nMax = 0, m_nMin = 0;
  
  protected int m_nNewValue;
  protected int m_nCurDigit = 0;
  protected int m_nDigits;
  
  protected boolean m_bLeadZero = false;
  
  public void initialize(DateTimeField dtf, int nMin, int nMax, int nValue, boolean bLeadZero,int nID)
  {
    m_nMin = nMin;
    m_nMax = nMax;
    m_bLeadZero = bLeadZero;
    // The digit count comes from the maximum. For example, 59 gives 2 digits and 2099 gives 4; any
    // value of 1000 or more is treated as 4 digits.
    m_nDigits =(nMax < 10 ) ? 1:( (nMax < 100)? 2:( (nMax < 1000)?3:4 ) );
    m_nID = nID;
    m_dtfDateTimeField = dtf;
    
    setValue( nValue );
  }
  
  public void setDisplayString()
  {
  	// While digits are being typed, the partial entry is shown instead of the committed value.
  	int nValue = (m_nCurDigit>0)? m_nNewValue :m_nValue;
  	StringBuffer sb = new StringBuffer();
	  sb.insert(0,nValue );
	  
	  // The value is padded on the left to m_nDigits with zeros or spaces. For example, 5 with 2
	  // digits shows as "05" or " 5".
	  for(int i=sb.length();i<m_nDigits;i++)
	  	if(m_bLeadZero) sb.insert(0,"0" );
	  	else sb.insert(0," " );
    setText(new String(sb));	
    m_dtfDateTimeField.layoutGadgets();
  }
	
	public void lostFocus()
	{
		// A partly typed entry is submitted to the parent before focus leaves, so it is not
		// silently lost.
		if(this.m_nCurDigit >0)  checkvalid();
		m_nNewValue = 0;  
    m_nCurDigit = 0;		
		super.lostFocus();
	}
	public boolean checkvalid()
	{
  	// The typing state is reset first, so a rejected value shows the committed m_nValue again.
  	m_nCurDigit = 0; 
    // VALIDATE asks the parent to validate the value; MODIFY applies it. A rejected entry is
    // dropped.
    if( m_dtfDateTimeField.onNotify(DateTimeField.VALIDATE,m_nID,m_nNewValue ) )
  	{
  	 	m_dtfDateTimeField.onNotify(DateTimeField.MODIFY,m_nID,m_nNewValue);
  		m_nNewValue = 0; 
  		return true;
  	}
  	else 
  	{
  		setDisplayString();
  	}
  	return false;
	}
	public void onChar( int nChar )  	
	{
		if(nChar < '0' || nChar > '9') return;
    // The first digit starts a new entry and replaces the old one instead of appending to it.
    if( m_nCurDigit == 0 )
    {
      m_nNewValue = 0;
    }
    else 
    {
      // When the committed value is 0, a zero typed after a first zero is ignored; a zero after a
      // nonzero digit counts, so typing "1" then "0" gives 10.
      if (m_nValue == 0 && m_nNewValue == 0 && nChar == '0') return;
      m_nNewValue *= 10;
    }
    m_nNewValue += (nChar - '0');
    // The entry is submitted as soon as the digit count is reached. For example, with 2 digits,
    // typing "4" then "5" submits 45.
    if (++m_nCurDigit == m_nDigits ) 
    {	
    	checkvalid();
    }
    setDisplayString();
  }
}
