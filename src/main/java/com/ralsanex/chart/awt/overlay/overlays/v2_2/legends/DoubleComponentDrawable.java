package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;

import java.awt.Graphics;

/**
 * Lays out two legend components side by side within an optional maximum size, truncating or
 * removing them according to their truncation policy before drawing.
 */
class DoubleComponentDrawable implements Drawable, RelativePlacement {
    int x_;
    int y_;
    LegendComponent leftComponent_;
    LegendComponent rightComponent_;
    int maximumWidth_;
    int maximumHeight_;
    // This is the requested separation between the leftComponent
    // and rightComponent.
    int separation_;
    // This is the relative placement of the leftComponent and the
    // rightComponent within the allotted space.
    int placement_;
    // This is the actual width in device units of both
    // components plus the separation. It can be determined
    // only after truncation has finished.
    int width_;
    // This is the actual height in device units of both
    // components.  It can be determined
    // only after truncation has finished.
    int height_;
    /**
     * Set by checkWidth and checkHeight; drawOn draws nothing if either is false.
     */
    private boolean widthOk_ = true;
    private boolean heightOk_ = true;
    // Constructors.
    /**
     * Creates a new DoubleComponent drawable for the
     * legend entry.
     * @param x the x coordinate  (in device coordinates)
     * where the legend entry is anchored.
     * @param y the y coordinate  (in device coordinates)
     * where the legend entry is anchored.
     * @param leftComponent the left LegendComponent of this entry.
     * @param rightComponent the right LegendComponent of this entry.
     * @param width the maximum allowed width of the entire entry, or a
     * negative value for no limit.  If the components do not fit, they
     * are truncated as appropriate to their truncation policy.
     * @param height the maximum allowed height of the entire entry, or a
     * negative value for no limit.  If the components do not fit, they
     * are truncated as appropriate to their truncation policy.
     * @param separation the requested separation between the leftComponent
     * and rightComponent.
     * @param placement the relative placement of the two components within
     * the allocated space.
     */
    public DoubleComponentDrawable(int x, int y, LegendComponent leftComponent, 
				   LegendComponent rightComponent, int width,
				   int height, int separation, int placement) {
	x_ = x;
	y_ = y;
	leftComponent_ = leftComponent;
	rightComponent_ = rightComponent;
	maximumWidth_ = width;
	maximumHeight_ = height;
	separation_ = separation;
	placement_ = placement;
    }

    // Methods. 
    /**
     * Draws both components of this entry after calling
     * {@link #checkWidth checkWidth} and
     * {@link #checkHeight checkHeight} to determine spacing
     * and truncation.
     * @param canvas the canvas on which this drawable draws.
     */
    public void drawOn(Canvas3D canvas, Graphics g) {
	// Both checks must run before placement, since calcXPlacement and calcYPlacement read width_
	// and height_ set by them.
	checkWidth(g);
	checkHeight(g);
	int offset = 0;
	if (widthOk_ && heightOk_) {
	    int x = x_ + calcXPlacement();
	    int y = y_ + calcYPlacement();
	    // Draw left component
	    if (leftComponent_ != null) {
		leftComponent_.makeComponent(x, y).drawOn(canvas, g);
		// The right component is placed after the left one's actual width plus the separation;
		// with no left component it starts at x.
		offset = leftComponent_.getActualWidth(g) + separation_;
	    }
	    // Draw right component
	    if (rightComponent_ != null) {
		rightComponent_.makeComponent(x + offset, y).drawOn(canvas, g);
	    }
	}
	else {
	    if (!widthOk_) {
		System.err.println("DoubleComponentDrawable.drawOn: width is insufficient for Drawable");
	    }
	    if (!heightOk_) {
		System.err.println("DoubleComponentDrawable.drawOn: height is insufficient for Drawable");
	    }
	}
    }
    /**
     * Checks the width and adjusts the left and right components accordingly
     * @param g graphics handle required to determine the actual width
     * requested.
     */
    public void checkWidth(java.awt.Graphics g) {
	// Get width of left component
	int leftWidth = 0;
	// The separation counts only when there is a left component.
	int separation = 0;
	if (leftComponent_ != null) {
	    leftWidth = leftComponent_.getComponentWidth();
	    // A negative requested width means the component's own actual width is used instead.
	    if (leftWidth < 0) {
		leftWidth = leftComponent_.getActualWidth(g);
	    }
	    separation = separation_;
	}
	// Get width of right component
	int rightWidth = 0;
	if (rightComponent_ != null) {
	    rightWidth = rightComponent_.getComponentWidth();
	    if (rightWidth < 0) {
		rightWidth = rightComponent_.getActualWidth(g);
	    }
	}
	// If the requested maximum width is negative,
	// then just use the requested widths.
	if (maximumWidth_ < 0) {
	    // Components are each instructed to draw
	    // at truncation width plus one to prevent cruft.
	    leftComponent_.setTruncationWidth(leftWidth + 1);
	    // With no width limit both components must be non-null here, because they are called
	    // without a null check.
	    rightComponent_.setTruncationWidth(rightWidth + 1);
	    width_ = leftWidth + separation + rightWidth;
	    widthOk_ = true;
	}
	// If the requested maximum width is zero,
	// indicate an error because the components
	// won't show up.
	else if (maximumWidth_ == 0) {
	    System.err.println("DoubleComponentLegendEntry.checkWidth: maximum width is zero");
	    leftComponent_.setTruncationWidth(0);
	    rightComponent_.setTruncationWidth(0);
	    width_ = 0;
	    widthOk_ = false;
	}
	// If the components fit inside the
	// maximum allowed width, use the requested widths.
	else if (leftWidth + separation + rightWidth <= maximumWidth_) {
	    leftComponent_.setTruncationWidth(leftWidth + 1);
	    rightComponent_.setTruncationWidth(rightWidth + 1);
	    width_ = leftWidth + separation + rightWidth;
	    widthOk_ = true;
	}
	// Otherwise the requested widths exceed the
	// maximum allowed width.
	else {
	    // Determine if truncation is
	    // necessary. Check whether
	    // the components can fit
	    // inside the space using
	    // actual dimensions rather than
	    // user specified dimensions.
	    leftWidth = leftComponent_.getActualWidth(g);
	    rightWidth = rightComponent_.getActualWidth(g);
	    // If the actual components
	    // are bigger than the requested maximum
	    // width, then truncation has to occur.
	    if (leftWidth + separation + rightWidth > maximumWidth_) {
		boolean leftTruncatable = leftComponent_.getIsWidthTruncatable();
		boolean rightTruncatable = rightComponent_.getIsWidthTruncatable();
		// If the left component can fit,
		// then see if the right component can be truncated.
		if (maximumWidth_ >= leftWidth && maximumWidth_ >= leftWidth + separation) {
		    // If the right component can be truncated,
		    // then it gets the space left after the
		    // left component and the separation.
		    if (rightTruncatable) {
			leftComponent_.setTruncationWidth(leftWidth + 1);
			// The right component gets exactly the leftover space, without the extra pixel given
			// in the fitting case.
			rightComponent_.setTruncationWidth(maximumWidth_ - leftWidth - separation);
			width_ = maximumWidth_;
			widthOk_ = true;
		    }
		    // If the left component is truncatable
		    // and the right component fits on its own,
		    // remove the left component and keep the right one.
		    else if (leftTruncatable && maximumWidth_ > rightWidth) {
			leftComponent_.setTruncationWidth(0);
			rightComponent_.setTruncationWidth(rightWidth);
			width_ = rightWidth;
			widthOk_ = true;
		    }
		    // Otherwise both components are removed.
		    else {
			leftComponent_.setTruncationWidth(0);
			rightComponent_.setTruncationWidth(0);
			width_ = 0;
			widthOk_ = false;
		    }
		}
		// If the left component doesn't fit inside the
		// maximum allowed width and both components are
		// truncatable, truncate the left component and
		// remove the right one.
		else if (leftTruncatable && rightTruncatable) {
		    leftComponent_.setTruncationWidth(maximumWidth_);
		    rightComponent_.setTruncationWidth(0);
		    // Records the left component's full actual width, not the truncated maximum width.
		    width_ = leftWidth; // do not include separation now
		    widthOk_ = true;
		}
		// Remove both components.
		else {
		    leftComponent_.setTruncationWidth(0);
		    rightComponent_.setTruncationWidth(0);
		    width_ = 0;
		    widthOk_ = false;
		}
	    }
	}
    }
    /**
     * Checks the height and adjusts the left and right components accordingly
     * @param g graphics handle required to determine the actual height
     * requested.
     */
    public void checkHeight(java.awt.Graphics g) {
	// Get height of left component
	int leftHeight = 0;
	if (leftComponent_ != null) {
	    leftHeight = leftComponent_.getComponentHeight();
	    if (leftHeight < 0) {
		leftHeight = leftComponent_.getActualHeight(g);
	    }
	}
	// Get height of right component
	int rightHeight = 0;
	if (rightComponent_ != null) {
	    rightHeight = rightComponent_.getComponentHeight();
	    if (rightHeight < 0) {
		rightHeight = rightComponent_.getActualHeight(g);
	    }
	}
	// If the requested maximum height is negative,
	// then just use the requested heights.
	if (maximumHeight_ < 0) {
	    // Components are each instructed to draw
	    // at truncation height plus one to prevent cruft
	    // when there is truncation.
	    leftComponent_.setTruncationHeight(leftHeight + 1);
	    // With no height limit the entry is as tall as its taller component.
	    rightComponent_.setTruncationHeight(rightHeight + 1);
	    height_ = Math.max(leftHeight, rightHeight);
	    heightOk_ = true;
	}
	// If the requested maximum height is zero,
	// indicate an error because the components
	// won't show up.
	else if (maximumHeight_ == 0) {
	    System.err.println("DoubleComponentLegendEntry.checkHeight: maximum height is zero");
	    leftComponent_.setTruncationHeight(0);
	    rightComponent_.setTruncationHeight(0);
	    height_ = 0;
	    heightOk_ = false;
	}
	// If both components fit inside the
	// maximum allowed height, make the actual height
	// equal to the higher of the two components.
	else if (leftHeight <= maximumHeight_ && rightHeight <= maximumHeight_) {
	    leftComponent_.setTruncationHeight(leftHeight + 1);
	    rightComponent_.setTruncationHeight(rightHeight + 1);
	    // The entry is as tall as its taller component.
	    height_ = Math.max(leftHeight, rightHeight);
	    heightOk_ = true;
	}
	// Otherwise at least one requested height exceeds
	// the maximum allowed height.
	else {
	    // Determine if truncation is
	    // necessary. Check whether
	    // the components can fit
	    // inside the space using
	    // actual dimensions rather than
	    // user specified dimensions.
	    leftHeight = leftComponent_.getActualHeight(g);
	    rightHeight = rightComponent_.getActualHeight(g);
	    // If the actual components
	    // are bigger than the requested maximum
	    // height, then truncation has to occur.
	    if (leftHeight > maximumHeight_) {
		// Check to see if truncation
		// is allowed, otherwise remove.
		if (leftComponent_.getIsHeightTruncatable()) {
		    leftComponent_.setTruncationHeight(maximumHeight_);
		    height_ = maximumHeight_;
		    heightOk_ = true;
		}
		else {
		    leftComponent_.setTruncationHeight(0);
		    height_ = 0;
		    heightOk_ = false;
		}
	    }
	    if (rightHeight > maximumHeight_) {
		// Check to see if truncation
		// is allowed, otherwise remove.
		if (rightComponent_.getIsHeightTruncatable()) {
		    rightComponent_.setTruncationHeight(maximumHeight_);
		    height_ = maximumHeight_;
		    // Keeps the result of the left-component check, so a removed left component still
		    // marks the height as failed.
		    heightOk_ = heightOk_;
		}
		else {
		    rightComponent_.setTruncationHeight(0);
		    // Removing the right component sets height_ to 0 even if the left component was
		    // truncated above.
		    height_ = 0;
		    heightOk_ = false;
		}
	    }
	}
     }
    /**
     * Computes the horizontal offset of the components
     * according to the placement.
     */
    private int calcXPlacement() {
	int x = 0;
	// With no width limit there is no space to align within, so the offset stays 0.
	if (maximumWidth_ >= 0) {
	    int legendEntryWidth = maximumWidth_;
	    int actualWidth = width_;
	    if (actualWidth < 0) {
		actualWidth = legendEntryWidth;
	    }
	    switch (placement_) {
		// Centered.
		case BELOW:
		case ABOVE:
		    // Centers the content in the entry: a maximum width of 100 and content of 61 gives an
		    // offset of 20 (19.5 rounded up).
		    x = (int)(((double)(legendEntryWidth - actualWidth) / 2.0) + 0.5);
		    break;
		// Right-aligned.
		case LEFT_OF:
		case ABOVE_AND_LEFT_OF:
		case BELOW_AND_LEFT_OF:
		    x = legendEntryWidth - actualWidth;
		    break;
		// Left-aligned.
		case RIGHT_OF:
		case ABOVE_AND_RIGHT_OF:
		case BELOW_AND_RIGHT_OF:
		    x = 0;
		    break;
		default:
		    System.err.println("LegendEntryBase: Bad placement specification");
		    break;
	      }
	  }
	  return x;
    }
    /**
     * Computes the vertical offset of the components
     * according to the placement.
     */
    private int calcYPlacement() {
	int actualHeight = height_;
	// The default offset is half the content height, so y points at the content's vertical center,
	// where the symbols center themselves.
	int y = (int)(((double)actualHeight / 2.0) + 0.5);
	// If the maximum height is not negative, then
	// the components are placed relative to it.
	if (maximumHeight_ >= 0) {
	    int legendEntryHeight = maximumHeight_;
	    if (actualHeight < 0) {
		actualHeight = legendEntryHeight;
	    }
	    switch (placement_) {
		// Align with the top of the entry.
		case BELOW:
		case BELOW_AND_RIGHT_OF:
		case BELOW_AND_LEFT_OF:
		    y = (int)(((double)actualHeight / 2.0 ) + 0.5);
		    break;
		// Center in the entry.
		case LEFT_OF:
		case RIGHT_OF:
		    // Places the content center at the middle of the entry: a height of 20 gives 10.
		    y = (int)(((double)legendEntryHeight / 2.0) + 0.5);
		    break;
		// Align with the bottom of the entry.
		case ABOVE:
		case ABOVE_AND_RIGHT_OF:
		case ABOVE_AND_LEFT_OF:
		    // Places the content center half its height above the bottom of the entry: heights of
		    // 20 and 8 give 16.
		    y = legendEntryHeight - (int)(((double)actualHeight / 2.0) + 0.5);
		    break;
		default:
		    System.err.println("LegendEntryBase: Bad placement specification");
		    break;
	    }
	}
	return y;
    }
}
