package com.ralsanex.chart.awt.core.v2_2.graphics;

//begin SortTreeInternal
/**
This class is part of a binary sort tree used to organize polygons
into a draw list.  It provides
for nodes internal to the tree (i.e. not leaves).
*/

public class SortTreeInternal implements SortTreeNode
{

    private SortTreeNode left_;
    private SortTreeNode right_;
    private Point3D [] test_;

    private String leftS_ = "";
    private String rightS_ = "";

    public SortTreeInternal(SortTreeNode L, SortTreeNode R, Point3D[] t)
    {
        left_=L;
        right_=R;
        // Only the first three points of t are kept, so t needs at least three entries.
        test_ = new Point3D[3];
        test_[0]=t[0];
        test_[1]=t[1];
        test_[2]=t[2];
    }

    private boolean test(Canvas3D c,Point3D[] p)
    {
        return c.backFacing(p);
    }

    /**
     * Children are added in an order that depends on which side of the test plane the viewer is
     * on, so nodes added later come after earlier ones in the draw list, as the painter's
     * algorithm needs.
     */
    public void addTo(Canvas3D c)
    {
        if (test(c,test_))
        {
            left_.addTo(c);
            right_.addTo(c);
        }
        else
        {
            right_.addTo(c);
            left_.addTo(c);
        }
    }

    // names attached to the subtrees
 public void setLeftString(String s) { leftS_ = s; }
public void setRightString(String s) { rightS_ = s; }

 public String getLeftString() { return leftS_; }
public String getRightString() { return rightS_; }

}
//end SortTreeInternal
