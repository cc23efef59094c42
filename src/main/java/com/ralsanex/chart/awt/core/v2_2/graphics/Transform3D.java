package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.Serializable;

/** This class methematically transforms a Point3D through the application
 * of a 4x4 transform matrix.
 */
public class Transform3D implements Serializable{

	/** Constructs a matrix and defaults it to the identity transform.
	 * Note that the matrix is represented as:
	 * <pre>
	 *         m00 m01 m02 m03
	 * trans = m10 m11 m12 m13
	 *         m20 m21 m22 m23
	 *         0   0   m32 m33
	 * </pre>
	 */
	public Transform3D()
	{
		m00_=1.0; m01_=0.0; m02_=0.0; m03_=0.0;
		m10_=0.0; m11_=1.0; m12_=0.0; m13_=0.0;
		m20_=0.0; m21_=0.0; m22_=1.0; m23_=0.0;
        m32_=0.0; m33_=1.0;
	}

	/** Constructs a matrix by multiplying together two Transforms.
	 * Note this is a matrix multiplication, hence the operations are order
	 * dependend.
	 */
	public Transform3D(Transform3D t1,Transform3D t2)
	{

		// The bottom row is assumed to be (0 0 m32 m33), so the terms from t2's row 3 drop out of
		// the x and y columns.
		m00_ = t1.m00_*t2.m00_ + t1.m01_*t2.m10_ + t1.m02_*t2.m20_;
		m01_ = t1.m00_*t2.m01_ + t1.m01_*t2.m11_ + t1.m02_*t2.m21_;
		m02_ = t1.m00_*t2.m02_ + t1.m01_*t2.m12_ + t1.m02_*t2.m22_ + t1.m03_*t2.m32_;
		// t1.m03_ is added without a t2.m33_ factor, so this is exact only when t2.m33_ is 1 (it
		// is 0 for perspective).
		m03_ = t1.m00_*t2.m03_ + t1.m01_*t2.m13_ + t1.m02_*t2.m23_ + t1.m03_;

		m10_ = t1.m10_*t2.m00_ + t1.m11_*t2.m10_ + t1.m12_*t2.m20_;
		m11_ = t1.m10_*t2.m01_ + t1.m11_*t2.m11_ + t1.m12_*t2.m21_;
		m12_ = t1.m10_*t2.m02_ + t1.m11_*t2.m12_ + t1.m12_*t2.m22_ + t1.m13_*t2.m32_;
		m13_ = t1.m10_*t2.m03_ + t1.m11_*t2.m13_ + t1.m12_*t2.m23_ + t1.m13_;

		m20_ = t1.m20_*t2.m00_ + t1.m21_*t2.m10_ + t1.m22_*t2.m20_;
		m21_ = t1.m20_*t2.m01_ + t1.m21_*t2.m11_ + t1.m22_*t2.m21_;
		m22_ = t1.m20_*t2.m02_ + t1.m21_*t2.m12_ + t1.m22_*t2.m22_ + t1.m23_*t2.m32_;
		m23_ = t1.m20_*t2.m03_ + t1.m21_*t2.m13_ + t1.m22_*t2.m23_ + t1.m23_;

		// Only the z and w columns of the fourth row survive, given that t2's first two bottom
		// entries are zero.
		m32_ = t1.m32_*t2.m22_;
		m33_ = t1.m32_*t2.m23_ + t1.m33_*t2.m33_;

	}

	/** Returns a transformed point.*/
	public Point3D transform(Point3D left)
	{
		double ox=left.x_;
		double oy=left.y_;
		double oz=left.z_;

		// A perspective flag is set only by perspective() and is not carried into products. The
		// divide then ignores every other entry and uses w = m32*z alone.
		if (isPer_)
		{
			double neatoFactor = m32_*oz;
			// When z is 0 or m32 is 0, w is 0. The message is printed, but the divide still yields
			// infinities or NaN.
			if (neatoFactor == 0.0)
				System.err.println("Transform3D.transform(" + left + ") -> w == 0\n" + this + "\n");
			return(new Point3D(ox/neatoFactor,oy/neatoFactor,oz/neatoFactor));
		}
		return(new Point3D( m00_*ox + m01_*oy + m02_*oz + m03_,
				m10_*ox + m11_*oy + m12_*oz + m13_,
				m20_*ox + m21_*oy + m22_*oz + m23_));

	}

	/** Returns the mathematical product of two Transforms.*/
	public static Transform3D product(Transform3D left, Transform3D right)
	{
		return(new Transform3D(left,right));
	}

	/** Returns a scale Transform with scaling factors of vx, vy, vz*/
	public static Transform3D scale(double vx,double vy,double vz)
	{
		Transform3D t = new Transform3D();
		t.m00_=vx;
		t.m11_=vy;
		t.m22_=vz;

		return(t);
	}

	/** Returns a translation Transform with an offset of vx, vy, vz.*/
	public static Transform3D translate(double vx,double vy,double vz)
	{
		Transform3D t = new Transform3D();
		t.m03_=vx;
		t.m13_=vy;
		t.m23_=vz;

		return(t);
	}

	/** Returns a rotational Transform about x axis of theta degrees.*/
	public static Transform3D rotateX(double theta)
	{
		// Degrees are converted to radians, so 90 becomes about 1.5708.
		theta = theta*3.141592653589793/180.0;
		Transform3D t = new Transform3D();
		t.m11_= Math.cos(theta);
		t.m22_= t.m11_;
		t.m21_= Math.sin(theta);
		t.m12_= -t.m21_;

		return(t);
	}

	/** Returns a rotational Transform about y axis of theta degrees.*/
	public static Transform3D rotateY(double theta)
	{
		theta = theta*3.141592653589793/180.0;
		Transform3D t = new Transform3D();
		t.m00_= Math.cos(theta);
		t.m22_= t.m00_;
		t.m20_= Math.sin(theta);
		t.m02_= -t.m20_;

		return(t);
	}

	/** Returns a rotational Transform about z axis of theta degrees.*/
	public static Transform3D rotateZ(double theta)
	{
		theta = theta*3.141592653589793/180.0;
		Transform3D t = new Transform3D();
		t.m00_= Math.cos(theta);
		t.m11_= t.m00_;
		t.m10_= Math.sin(theta);
		t.m01_= -t.m10_;

		return(t);
	}

	/** Returns a rotational Transform about z axis of -90 degrees.*/
	public static Transform3D rotateZNeg90Degrees()
	{
		Transform3D t = new Transform3D();
		t.m11_= 0.0;
		t.m00_= 0.0;
		// The result maps (x,y) to (y,-x). For example, (1,0) goes to (0,-1).
		t.m10_= -1.0;  
		t.m01_= 1.0;
		return(t);
	}

	/** Returns a shear transform.*/
	public static Transform3D shear(double factor)
	{
		// x and y are shifted by factor times z, which gives a parallel oblique projection.
		Transform3D t = new Transform3D();
		t.m02_=factor;
		t.m12_=factor;

		return(t);
	}

	/** Returns a shear transform.*/
	public static Transform3D shear(double xfactor, double yfactor)
	{
		Transform3D t = new Transform3D();
		t.m02_=xfactor;
		t.m12_=yfactor;

		return(t);
	}

	/** Returns a perspective Transform.*/
	public static Transform3D perspective(double distance)
	{
		Transform3D t = new Transform3D();
		// A distance of 0 makes m32 infinite. m33 is set to 0 so that w comes from z only.
		t.m32_ = 1.0/distance;
		t.m33_ = 0.0;
		t.isPer_=true;

		return(t);
	}



	/** To String*/
	public String toString()
	{
		return(new String("[ "+m00_+" "+m01_+" "+m02_+" "+m03_+" ]\n"+
					"[ "+m10_+" "+m11_+" "+m12_+" "+m13_+" ]\n"+
					"[ "+m20_+" "+m21_+" "+m22_+" "+m23_+" ]\n"+
					"[ 0 0 "+ m32_+" "+m33_+" ]"));
	}
	
	private double m00_,m01_,m02_,m03_;
	private double m10_,m11_,m12_,m13_;
	private double m20_,m21_,m22_,m23_;
	/**
	 * m30 and m31 are not stored, because they are always zero.
	 */
	private double m32_,m33_;

	private boolean isPer_=false;

}
