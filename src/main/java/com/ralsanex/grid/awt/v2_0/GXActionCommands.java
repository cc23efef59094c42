package com.ralsanex.grid.awt.v2_0;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * The <code>GXActionCommands</code> passes the actions of the cell controls
 * to the grid's hooks for the current cell.
 * <p>
 */
public class GXActionCommands implements ActionListener, Serializable
{
	GXCore1 m_gxGrid;

	/**
	 * Constructor.  Requires a <code>GXCore1</code> to act on.
	 */
	public GXActionCommands(GXCore1 gxGrid)
	{
		super();

		m_gxGrid = gxGrid;
	}

	/**
	 * Calls the hook that matches the control the action comes from.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		// The hooks get the current cell's row and column, not the position of the source control.
		GXCell cell = m_gxGrid.getCurrentCell();

		// The types are tested in this order, so a source of several types gets the first matching
		// hook; other sources are ignored.
		if (source instanceof GXListBox)
			m_gxGrid.onClickedListBox(cell.row, cell.col);
		else if (source instanceof GXSpinner)
			m_gxGrid.onClickedSpinner(cell.row, cell.col);
		else if (source instanceof GXDateField)
			m_gxGrid.onClickedDateField(cell.row, cell.col);
		else if (source instanceof GXTimeField)
			m_gxGrid.onClickedTimeField(cell.row, cell.col);
		else if (source instanceof GXMaskEdit)
			m_gxGrid.onMaskEditModified(cell.row, cell.col);
	}
}
