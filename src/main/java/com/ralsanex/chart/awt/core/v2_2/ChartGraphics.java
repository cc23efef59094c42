package com.ralsanex.chart.awt.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.ClickableDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeNode;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class holds the graphical elements of a chart, such as lines, points,
 * polygons and other markers, in their 2D and 3D forms.
 */
public class ChartGraphics implements Serializable
{
	/**
	 * Set only through setSortTree; it may be null, and add3DTo then skips it.
	 */
	SortTreeNode stn_;
	ChartPart[] parts_;
	Vector twoDDrawables_ = new Vector();
	Vector threeDDrawables_ = new Vector();
	Point3D[] bounds2D_;
	Point3D[] bounds3D_;
	Drawable rescaler_;

	/**
	 * This method adds the 3D portion of the graphic to the specified Canvas3D
	 * object.
	 * @param canvas the canvas to add the graphics to.
	 */
	public void add3DTo(Canvas3D canvas)
	{
		for(int i = 0; i < threeDDrawables_.size(); i++)
		{
			Drawable temp = (Drawable) threeDDrawables_.elementAt(i);
			if (temp instanceof ClickableDrawable)
				canvas.addClickable((ClickableDrawable) temp);
			else
				canvas.addDrawable(temp);
		}
		// The sort tree is added after the flat 3D drawables, so its contents come later in the
		// canvas order.
		if (stn_ != null)
			stn_.addTo(canvas);
	}

	/**
	 * This method adds the 2D portion of the graphic to the specified Canvas3D
	 * object.
	 * @param canvas the canvas to add the graphics to.
	 */
	public void add2DTo(Canvas3D canvas)
	{
		// The rescaler is added first, ahead of every other 2D drawable.
		if(rescaler_ != null)
			canvas.addDrawable(rescaler_);

		for(int i = 0; i < twoDDrawables_.size(); i++)
		{
			Drawable temp = (Drawable) twoDDrawables_.elementAt(i);
			// Clickable drawables go through addClickable so the canvas can dispatch clicks to
			// them; everything else is only drawn.
			if (temp instanceof ClickableDrawable)
				canvas.addClickable((ClickableDrawable) temp);
			else
				canvas.addDrawable(temp);
		}
		// Parts are added in reverse order, so parts_[0] is added last.
		if (parts_ != null)
			for(int i = parts_.length - 1; i >= 0; i--)
				parts_[i].add2DTo(canvas);
	}

	/**
	 * This method establishes the drawable rescaler.
	 * @param rescaler the rescaler drawable.
	 */
	public void setRescaler(Drawable rescaler)
	{
		rescaler_ = rescaler;
	}

	/**
	 * This method sets the sort tree holding the 3D graphics.
	 * @param stn the sort tree.
	 */
	public void setSortTree(SortTreeNode stn)
	{
		stn_ = stn;
	}

	/**
	 * This method sets the chart parts.
	 * @param parts the chart parts.
	 */
	public void setParts(ChartPart[] parts)
	{
		parts_ = parts;
	}

	/**
	 * This method adds a drawable object to the 2D graphics.
	 * @param drawable the drawable object to add.
	 */
	public void add2DDrawable(Drawable drawable)
	{
		twoDDrawables_.addElement(drawable);
	}

	/**
	 * This method adds a drawable object to the 3D graphics.
	 * @param drawable the drawable object to add.
	 */
	public void add3DDrawable(Drawable drawable)
	{
		threeDDrawables_.addElement(drawable);
	}

	/**
	 * This method clears the sort tree, the parts and all drawable objects
	 * from this graphics.
	 */
	void clear()
	{
		// Fresh vectors are assigned instead of clearing the old ones, so a caller still holding
		// an old vector keeps its contents. The rescaler and bounds are not reset here.
		stn_ = null;
		parts_ = null;
		twoDDrawables_ = new Vector();
		threeDDrawables_ = new Vector();
	}

	/**
	 * This method gets the bounding box for the 2D graphics.
	 * @return the bounding box for the graphics.
	 */
	public Point3D[] get2DBoundingBox()
	{
		return bounds2D_;
	}

	/**
	 * This method gets the bounding box for the 3D graphics.
	 * @return the bounding box for the graphics.
	 */
	public Point3D[] get3DBoundingBox()
	{
		return bounds3D_;
	}

	/**
	 * This method sets the bounding box for the 2D object.
	 * @param bounds the 2D bounding box.
	 */
	public void setBounds2D(Point3D[] bounds)
	{
		bounds2D_ = bounds;
	}

	/**
	 * This method sets the bounding box for the 3D object.
	 * @param bounds the 3D bounding box.
	 */
	public void setBounds3D(Point3D[] bounds)
	{
		bounds3D_ = bounds;
	}
}
