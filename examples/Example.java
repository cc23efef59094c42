import com.ralsanex.chart.awt.standard.v2_2.MultiColumnBarChart;
import com.ralsanex.grid.awt.v2_0.GXCell;
import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXRange;
import com.ralsanex.grid.awt.v2_0.GXStyle;
import com.ralsanex.grid.awt.v2_0.eng.GXDataSheet;
import com.ralsanex.studio.chart.v2_0.GXChartControl;
import com.ralsanex.studio.chart.v2_0.GXChartDataSource;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The library at work: a grid of sales by quarter, whose last row sums each quarter by formula,
 * and a bar chart of its numbers drawn in a cell of the grid. The window closes by itself after
 * a few seconds (or the number of seconds given).
 *
 *     mvn -B compile && xvfb-run -a java -cp target/classes examples/Example.java
 */
public class Example {
	/**
	 * The grid gets five rows, one more than the four rows of values, so that row 4 exists to hold
	 * the chart.
	 */
	public static void main(String[] args) throws Exception {
		GXGridCore grid = new GXGridCore();
		grid.getParam().setData(new GXDataSheet(grid));
		grid.setRowCount(5);
		grid.setColCount(4);
		String[][] cells = {
			{ "", "Q1", "Q2", "Q3" },
			{ "North", "10", "20", "30" },
			{ "South", "5", "15", "25" },
			{ "Total", "=a1+a2", "=b1+b2", "=c1+c2" } };
		for (int row = 0; row < cells.length; row++)
			for (int col = 0; col < cells[row].length; col++)
				grid.setCellValue(row, col, cells[row][col]);

		// rows 1 and 2 charted in row 4, whose cells are joined into one
		GXChartControl chart = new GXChartControl(grid);
		// The chart builder is registered under index 0.
		chart.setChartBuilder(new MultiColumnBarChart(), 0);
		GXChartDataSource data = new GXChartDataSource(grid).addRowToChart(1).addRowToChart(2);
		data.setName("Sales");
		data.setRangeHigh(40);
		chart.setData(data);
		grid.registerControl(chart, 100);
		// Cells 1 to 3 of row 4 are joined into one, anchored at (4,1), which is where the chart
		// control goes next.
		grid.storeCoveredCellsRowCol(new GXRange(4, 1, 4, 3), new GXCell(4, 1));
		grid.setStyleRange(new GXRange(4, 1, 4, 1), new GXStyle().setControl(chart));
		// The row is made 220 pixels high to leave the chart room.
		grid.storeRowHeight(4, 220);

		Frame frame = new Frame("Back end example");
		frame.add(grid);
		frame.setSize(420, 360);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
		System.out.println("Total Q1 = " + grid.getValueRowCol(3, 1) + ", Q3 = " + grid.getValueRowCol(3, 3));

		// The first argument gives the seconds to wait, 5 without one; a non-numeric argument
		// throws NumberFormatException.
		Thread.sleep(1000L * (args.length > 0 ? Integer.parseInt(args[0]) : 5));
		frame.dispose();
		System.exit(0);
	}
}
