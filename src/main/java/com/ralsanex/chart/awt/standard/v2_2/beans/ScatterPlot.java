package com.ralsanex.chart.awt.standard.v2_2.beans;

import com.ralsanex.chart.awt.standard.v2_2.Chart;

public class ScatterPlot extends Chart {

  /**
   * The builder starts with one x column and one y column (indices 0 and 1) and axis_ true.
   */
  public ScatterPlot() {
    int xi[] = { xIndex_ };
    int yi[] = { yIndex_ };
    setChartBuilder(new com.ralsanex.chart.awt.standard.v2_2.ScatterPlot(axis_, xi, yi), 0);
  }

  // axis

  public boolean getAxis() {
    return ((com.ralsanex.chart.awt.standard.v2_2.ScatterPlot)getChartBuilder()).getAxis();
  }

  public void setAxis(boolean axis) {
    axis_ = axis;
    ((com.ralsanex.chart.awt.standard.v2_2.ScatterPlot)getChartBuilder()).setAxis(axis);
    setModified();
  }
  private boolean axis_ = true;

  // xIndex

  public int getXIndex() {
    return xIndex_;
  }

  public void setXIndex(int index) {
    // The index must be non-negative and no greater than the row count when axis_ is true, or
    // the column count when it is false. A value out of range is ignored without any signal.
    if ((index >= 0) && (!axis_ || (index <= getData().getRowCount())) && (axis_ || (index <= getData().getColumnCount()))) {
      xIndex_ = index;
      // Both indices are passed every time, so the other one keeps its current value.
      int xi[] = { xIndex_ };
      int yi[] = { yIndex_ };
      ((com.ralsanex.chart.awt.standard.v2_2.ScatterPlot)getChartBuilder()).setIndices(xi, yi);
      setModified();
    }
  }
  private int xIndex_;

  // yIndex

  public int getYIndex() {
    return yIndex_;
  }

  public void setYIndex(int index) {
    if ((index >= 0) && (!axis_ || (index <= getData().getRowCount())) && (axis_ || (index <= getData().getColumnCount()))) {
      yIndex_ = index;
      int xi[] = { xIndex_ };
      int yi[] = { yIndex_ };
      ((com.ralsanex.chart.awt.standard.v2_2.ScatterPlot)getChartBuilder()).setIndices(xi, yi);
      setModified();
    }
  }
  private int yIndex_ = 1;
}
