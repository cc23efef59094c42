package com.ralsanex.blend.slider.v2_0;

import java.awt.AWTEvent;

public class SliderEvent extends AWTEvent {

	private double m_dValue;
	/**
	 * Construct an EventObject for a particular target component.
	 * 
	 * @param source
	 *            the specific component that fired the event.
	 * @exception IllegalArgumentException
	 *                if source is null.
	 */
	public SliderEvent(Object source, double dValue) {
		// The AWT event id is always 0, so listeners must tell slider events apart by type, not by
		// id.
		super(source, 0);
		m_dValue = dValue;
	}
	
	public double getValue() {
		return m_dValue;
	}

}
