package com.ralsanex.blend.tab.v2_0;

import java.awt.Panel;
import java.awt.Scrollbar;
import java.io.Serializable;

//--------------------------------------------------------------------------------------------
// TabInfo object, I hold property for each tab added to the tab helper.
//
class TabInfo implements Serializable {
	/**
	 * Holds one tab's panel, label, image id, hot key and its saved scrollbar states.
	 */
	Panel panel;
	String label;
	int length;
	int imgID;
	int m_nModifiers = 0;
	int m_nKey = 0;
    
	int m_nHMax;
	int m_nHMin;
	int m_nHValue;
	int m_nHVisible;
    
	int m_nVMax;
	int m_nVMin;
	int m_nVValue;
	int m_nVVisible;
	/**
	 * A single flag covers both orientations, so setting only one scrollbar state marks the other
	 * as set as well, and that one then reads as zeros.
	 */
	boolean m_bInitialized = false;

    /**
	*    Constructs tab info with a hot key and no modifiers.
	* @param p the panel associated with the tab
    * @param s the tab label
    * @param l the tab label length in pixels
    * @param nID the associated tab image id
    * @param key the associated hot key for the tab
	*/
    public TabInfo(Panel p, String s, int l,
 	 			   int nID, int key) {
        // A key without modifiers is stored with modifiers set to 0.
        this(p, s, l, nID, key, 0);
    }
    
	/**
	 *  Public constructor
	 * @param p the panel associated with the tab
	 * @param s the tab label
	 * @param l the tab label length in pixel
	 * @param nID the associated tab image id
	 */
	public TabInfo(Panel p, String s, int l, int nID) {
		// Zero key and zero modifiers mean the tab has no hot key.
		this(p, s, l, nID, 0, 0);
	}

    /**
	*    Constructs tab info with a hot key combination.
	* @param p the panel associated with the tab
    * @param s the tab label
    * @param l the tab label length in pixels
    * @param nID the associated tab image id
    * @param key the associated hot key for the tab
    * @param modifiers modifiers for the hot key
	*/
    public TabInfo(Panel p, String s, int l,
 	 			   int nID, int key, int modifiers) {
    
        label = s;
        length = l;
        panel = p;
        imgID = nID;
        m_nModifiers = modifiers;
        m_nKey = key;
    }

	/**
	 * The arguments are in Scrollbar.setValues order (value, visible, min, max) so that they can
	 * be restored unchanged.
	 */
	public void setHScrollbarInfo(int nValue, int nVisible, int nMin, int nMax) {
		m_bInitialized = true;
		m_nHMax = nMax;
		m_nHMin = nMin;
		m_nHValue = nValue;
		m_nHVisible = nVisible;
	}

	/**
	 * Restores the state only into a horizontal scrollbar; returns false, leaving scr untouched,
	 * when nothing was saved or scr is vertical.
	 */
	public boolean getHScrollbarInfo(Scrollbar scr) {
		if (m_bInitialized && scr.getOrientation() == Scrollbar.HORIZONTAL) {
			scr.setValues(m_nHValue, m_nHVisible, m_nHMin, m_nHMax);
			return true;
		} else {
			return false;
		}
	}

	public void setVScrollbarInfo(int nValue, int nVisible, int nMin, int nMax) {
		m_bInitialized = true;
		m_nVMax = nMax;
		m_nVMin = nMin;
		m_nVValue = nValue;
		m_nVVisible = nVisible;
	}
    
	/**
	 * Same as the horizontal case, but applies only to a vertical scrollbar.
	 */
	public boolean getVScrollbarInfo(Scrollbar scr) {
		if (m_bInitialized && scr.getOrientation() == Scrollbar.VERTICAL) {
			scr.setValues(m_nVValue, m_nVVisible, m_nVMin, m_nVMax);
			return true;
		} else {
			return false;
		}
	}
}// TabInfo
