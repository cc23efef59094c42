/*
 * Fits a least-squares straight line to paired x and y samples and evaluates it in either
 * direction; when every x is equal the fit is marked vertical and keeps the mean x instead of a
 * slope.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

public class LineFit
{
  double slope_;
  double intercept_;
  boolean vertical_ = false;
  
  public LineFit(double[] x, double[] y)
  {
    int length = x.length;
    double sum_x = 0;
    double sum_y = 0;
    double sum_x_squared = 0;
    double sum_xy = 0;
	for (int i = 0; i < length; i++)
	{ 
      sum_x += x[i];
      sum_y += y[i]; 
      sum_x_squared += (x[i] * x[i]);
      sum_xy += (x[i] * y[i]);
    }

    // Zero when every x is equal; for example x = {0,1,2} and y = {1,3,5} give a denominator of 6,
    // a slope of 2 and an intercept of 1.
    double denominator = ((length) * sum_x_squared) - (sum_x * sum_x);   

    if (denominator == 0.0)
	{
	  vertical_ = true;
      intercept_ = sum_x / (double)length;
    }
	else
	{ 
      slope_ = ((length * sum_xy) - (sum_x * sum_y)) / denominator;
      if( java.lang.Double.isInfinite(slope_))
	  {
	    vertical_ = true;
        intercept_ = sum_x / (double)length;
      }
	  else
	    intercept_ = -((sum_x * sum_xy) - (sum_y * sum_x_squared)) / denominator;
    }
  }
  
  public double x(double y)
  {
    if( !vertical_)
      return (y-intercept_)/slope_;
	else return intercept_;
  }

  public double y(double x)
  {
    if( !vertical_)
      return  (slope_ * x) + intercept_;
	else return Double.NaN;
  }
}
