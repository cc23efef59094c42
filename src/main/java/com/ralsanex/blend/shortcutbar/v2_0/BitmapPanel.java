package com.ralsanex.blend.shortcutbar.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;
import com.ralsanex.blend.button.v2_0.BBase;
import com.ralsanex.blend.button.v2_0.BitmapButton;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Vertical column of bitmap buttons that scrolls by whole slots with the up and down arrows. A
 * button click is reported as an ItemEvent.
 */
public class BitmapPanel extends Panel implements IShortcutBar, ActionListener, ItemSelectable {
	// events
	ItemListener itemListener;

	// arrows and buttons
	Arrow up;
	Arrow down;
	Vector m_vButtons = new Vector();

	// layout information
	int m_nButtonWidth = 65;
	int m_nButtonHeight = 55;
	int m_nVertPadding = 10;
	int m_nVertOffset = 0; // may need to show info at top

	// buttons
	int m_nTopButtonIndex = 0;

	// for ItemSelectable
	int m_nIndex = -1;

	public BitmapPanel() {
		// With no layout manager, doLayout places every child by hand.
		super(null); // no layout manager

		up = new Arrow(Arrow.UP);
		up.addActionListener(this);
		down = new Arrow(Arrow.DOWN);
		down.addActionListener(this);

		add(up);
		add(down);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == up) {
			//  adjust button offset
			m_nVertOffset -= m_nVertPadding + m_nButtonHeight;
			doLayout();
			return;
		}

		if (e.getSource() == down) {
			//  adjust button offset
			m_nVertOffset += m_nVertPadding + m_nButtonHeight;
			doLayout();
			return;
		}

		// Let's check if it's a button
		m_nIndex = m_vButtons.indexOf(e.getSource());

		// Let's fire off itemStateChanged
		ItemEvent ie = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, e.getSource(), ItemEvent.SELECTED);
		if (itemListener != null) {
			itemListener.itemStateChanged(ie);
		}
	}

	public void addItem(Object item, int nLayer) {
		// First, do we really have a button?
		if (!(item instanceof Component)) return;

		// Only BitmapButton components are accepted; any other Component fails this cast.
		BBase newButton = (BitmapButton) item;

		// nLayer must lie between 0 and the current count, or insertElementAt throws.
		m_vButtons.insertElementAt(item, nLayer);

		newButton.addActionListener(this);

		add(newButton);

		validate();
	}

	// Events
	public void addItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	public void removeItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

	public void delItem(int nLayer) {
	}

	public String[] getItems() {
		// we look at the buttons and get their captions
		String szItems[] = new String[m_vButtons.size()];

		for (int i = 0; i < m_vButtons.size(); i++) {
			BitmapButton b = (BitmapButton) m_vButtons.elementAt(i);
			szItems[i] = b.getCaption();
		}

		return szItems;
	}

	public int getSelectedIndex() {
		return m_nIndex;
	}

	// ItemSelectable
	public Object[] getSelectedObjects() {
		// This always returns null; getSelectedIndex gives the selection.
		return null;
	}

	public void doLayout() {
		Dimension ptSize = getSize();

		// if we haven't been initialized yet, just get out
		if (ptSize.width == 0 || ptSize.height == 0) return;

		synchronized (getTreeLock()) {
			//  frame arrows
			up.setBounds(ptSize.width - 17, 5, 12, 12);
			down.setBounds(ptSize.width - 17, ptSize.height - 17, 12, 12);

			//  center the buttons
			int x = (getSize().width / 2) - (m_nButtonWidth / 2);
			// After one down click the offset is 65, so the first button starts at -55, above the
			// top edge.
			int y = m_nVertPadding - m_nVertOffset;

			for (int i = 0; i < m_vButtons.size(); i++) {
				BitmapButton b = (BitmapButton) m_vButtons.elementAt(i);

				b.setBounds(x, y, m_nButtonWidth, m_nButtonHeight);

				// next y
				y += m_nVertPadding + m_nButtonHeight;
			}

			//  see if we need to display the arrows
			validateArrows();
		}
	}

	// accessors
	public void setButtonWidth(int nWidth) {
		// The setters do not lay out again; new values take effect on the next doLayout.
		m_nButtonWidth = nWidth;
	}

	public void setButtonHeight(int nHeight) {
		m_nButtonHeight = nHeight;
	}

	public void setVerticalPadding(int nPadding) {
		m_nVertPadding = nPadding;
	}

	// lay out again for the new bounds
	public void setBounds(int x, int y, int nWidth, int nHeight) {
		super.setBounds(x, y, nWidth, nHeight);

		// Forces doLayout to run with the new size.
		validate();
	}

	private void validateArrows() {
		// need to check a couple of things,
		if (m_nVertOffset > 0) {
			up.setVisible(true);
		} else {
			up.setVisible(false);
		}

		if (m_vButtons.isEmpty()) {
			down.setVisible(false);
			return;
		}

		// need to see if the last button runs off the pane
		Rectangle rectLastButton = ((BBase) m_vButtons.elementAt(m_vButtons.size() - 1)).getBounds();
		if ((rectLastButton.y + rectLastButton.height) > (getSize().height)) {
			down.setVisible(true);
		} else {
			down.setVisible(false);
		}
	}
}
