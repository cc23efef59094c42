/*
 * Collects the 2D pieces of one chart part (polygon arrays, clickable drawables and groups of
 * lines) and a sort tree for its 3D pieces, then replays them onto a Canvas3D. Contents are
 * appended through the protected add methods. add2DTo flattens each polygon and line with zeroZ
 * and draws all lines as one black markings drawable. ChartGraphics.add2DTo calls add2DTo on its
 * parts from the last to the first.
 */
package com.ralsanex.chart.awt.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.ClickableDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Markings3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Markings3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeNode;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class encapsulates a piece of data required to draw some portion of a
 * chart.
 */
public class ChartPart implements Serializable
{
	private SortTreeNode stn_;
	private Vector twoDPolygons_ = new Vector();
	private Vector twoDClickables_ = new Vector();
	private Vector twoDLines_ = new Vector();

	protected void setSortTree(SortTreeNode stn)
	{
		stn_ = stn;
	}

	public SortTreeNode getSortTree()
	{
		return stn_;
	}

	public Vector get2DPolygons()
	{
		return twoDPolygons_;
	}

	public Vector get2DClickables()
	{
		return twoDClickables_;
	}

	/**
	 * Requires a sort tree to have been set by setSortTree beforehand.
	 */
	protected void add3DTo(Canvas3D canvas)
	{
		stn_.addTo(canvas);
	}

	public void add2DTo(Canvas3D canvas)
	{
		for(int i = 0; i < twoDPolygons_.size(); i++)
		{
			// Each element is a whole array passed to add2DPolygons, so the inner loop adds each
			// of its polygons to the canvas separately.
			Polygon3D polygons[] = (Polygon3D[])twoDPolygons_.elementAt(i);
			for(int j = 0; j < polygons.length; j++)
				canvas.addPolygon(polygons[j].zeroZ());
		}
		for(int i = 0; i < twoDClickables_.size(); i++)
			canvas.addClickable((ClickableDrawable)twoDClickables_.elementAt(i));

		// The lines of every group are merged into one vector, so a single markings drawable draws
		// all of them.
		Vector lines = new Vector();
		for(int i = 0; i < twoDLines_.size(); i++)
		{
			Vector lineGroup = (Vector) twoDLines_.elementAt(i);
			for(int j = 0; j < lineGroup.size(); j++)
			{
				Line3D line = (Line3D) lineGroup.elementAt(j);
				lines.addElement(line.zeroZ());
			}
		}

		// Markings3D receives the origin and the unit points on the y and x axes, all with a z of
		// zero, together with the merged lines.
		Point3D[] p3 = new Point3D[3];
		p3[0] = new Point3D(0.0, 0.0, 0.0);
		p3[1] = new Point3D(0.0, 1.0, 0.0);
		p3[2] = new Point3D(1.0, 0.0, 0.0);
		Markings3D markings = new Markings3D(p3, lines);
		Markings3DDrawable mDrawable = new Markings3DDrawable(markings,
			Color.black);
		canvas.addDrawable(mDrawable);
	}

	protected void add2DPolygons(Polygon3D[] polygons)
	{
		twoDPolygons_.addElement(polygons);
	}

	protected void add2DClickable(ClickableDrawable clickable)
	{
		twoDClickables_.addElement(clickable);
	}

	protected void add2DLines(Vector lines)
	{
		twoDLines_.addElement(lines);
	}
}
