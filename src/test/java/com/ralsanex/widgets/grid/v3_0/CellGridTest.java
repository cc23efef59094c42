/*
 * Drives a cell grid shown in a frame through direct calls and synthetic key, mouse and scrollbar
 * events. It checks active-cell moves, editing in text field, choice and text-area columns, row
 * and column selection, resizing, column moves, scrolling and hidden columns. Each test gets a
 * fresh fixture from show: a model that records integer updates, an added choice column and
 * text-area column (columns 5 and 6), and a proxy listener that appends every callback name to
 * told in order. Grid positions are Points of (column, row), counted from 1.
 */
package com.ralsanex.widgets.grid.v3_0;

import com.ralsanex.widgets.grid.v3_0.events.CellListener;
import com.ralsanex.widgets.grid.v3_0.events.ColumnListener;
import com.ralsanex.widgets.grid.v3_0.events.RowListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The cell grid shown in a frame (run under Xvfb); every step runs on the event thread. */
public class CellGridTest {

  /**
   * Lets a test body throw checked exceptions, which Runnable cannot.
   */
  private interface Step {
    void run() throws Exception;
  }

  private Frame frame;
  private CellGrid grid;
  private DefaultGridModel model;
  /**
   * Last value passed to the model's integer update; -1 means none has arrived yet.
   */
  private int storedChoice = -1;
  /**
   * Listener method names in call order; tests clear it before the steps they check.
   */
  private final List<String> told = new ArrayList<String>();

  /**
   * Runs a step synchronously on the event thread and rethrows what it threw on the test thread.
   * Assertion failures are Errors, so they fail the test instead of being printed by the event
   * thread. A step stops at its first throw, so at most one slot is filled.
   */
  private static void onEdt(final Step step) throws Exception {
    final Exception[] failure = new Exception[1];
    final Error[] error = new Error[1];
    EventQueue.invokeAndWait(() -> {
      try {
        step.run();
      } catch (Exception e) {
        failure[0] = e;
      } catch (Error e) {
        error[0] = e;
      }
    });
    if (error[0] != null) throw error[0];
    if (failure[0] != null) throw failure[0];
  }

  @Before
  public void show() throws Exception {
    // Overrides only the integer update, which the choice column uses to commit its selected
    // index; string updates such as the one below still go to the model.
    model = new DefaultGridModel(3, 6) {
      public boolean update(int row, int col, int value) {
        storedChoice = value;
        return true;
      }
    };
    // Puts b3 at row 2, column 3, which the first test reads back through the editor at Point(3,
    // 2).
    model.update(2, 3, "b3");
    onEdt(() -> {
      grid = new CellGrid(3, 4, model);
      ChoiceColumnAttribute choice = new ChoiceColumnAttribute();
      choice.addItem("red");
      choice.addItem("green");
      choice.addItem("blue");
      ((TableColumnCollection) grid.getColumnCollection()).add(choice);
      ((TableColumnCollection) grid.getColumnCollection()).add(new TextAreaColumnAttribute(2));
      // One proxy implements all three listener interfaces, records only the method name and
      // returns null for every call.
      Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class[] {CellListener.class, ColumnListener.class, RowListener.class},
          (proxy, method, args) -> {
            told.add(method.getName());
            return null;
          });
      grid.addCellListener((CellListener) recorder);
      grid.addColumnListener((ColumnListener) recorder);
      grid.addRowListener((RowListener) recorder);
      frame = new Frame();
      frame.add(grid);
      frame.setSize(900, 300);
      frame.setVisible(true);
    });
    // Each panel is painted once before any test runs, so tests start from a grid that has already
    // drawn itself at the frame's size.
    onEdt(() -> {
      grid.getCellPanel().paint(grid.getCellPanel().getGraphics());
      grid.getColumnHeadingPanel().paint(grid.getColumnHeadingPanel().getGraphics());
      grid.getRowSelectionPanel().paint(grid.getRowSelectionPanel().getGraphics());
    });
  }

  @After
  public void dispose() throws Exception {
    onEdt(() -> frame.dispose());
  }

  /**
   * Calls processKeyEvent on the concrete component directly, bypassing focus; anything that is
   * not a cell panel or a choice is cast to a text area.
   */
  private void key(Component c, int id, int code, char ch) {
    KeyEvent e = new KeyEvent(c, id, 0, 0, code, ch);
    if (c instanceof CellPanel) ((CellPanel) c).processKeyEvent(e);
    else if (c instanceof GridChoice) ((GridChoice) c).processKeyEvent(e);
    else ((GridTextArea) c).processKeyEvent(e);
  }

  private void type(char ch) {
    // Typed events carry VK_UNDEFINED as their key code, as AWT requires for KEY_TYPED.
    key(grid.getCellPanel(), KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch);
  }

  /**
   * Presses or releases at x, 5 pixels down the column headings, with a click count of 1.
   */
  private void heading(int id, int x) {
    grid.getColumnHeadingPanel().processMouseEvent(
        new MouseEvent(grid.getColumnHeadingPanel(), id, 0, 0, x, 5, 1, false));
  }

  @Test
  public void columnsRowsAndValuesComeFromTheModel() throws Exception {
    onEdt(() -> {
      assertEquals(6, grid.getColumnCollection().count());
      assertEquals(3, grid.getRows());
      grid.setActiveCell(new Point(3, 2));
      grid.editActiveCell();
      assertEquals("b3", grid.getEditBuffer());
    });
  }

  @Test
  public void activeCellMovesByCallKeyboardAndMouseAndListenersAreTold() throws Exception {
    onEdt(() -> {
      grid.setActiveCell(new Point(2, 3));
      assertEquals(new Point(2, 3), grid.getActiveCell());
      // Setting a new cell reports the cell change, then the column change, then the row change.
      assertEquals(Arrays.asList("activeCellChanged", "activeColumnChanged", "activeRowChanged"), told);
      told.clear();
      key(grid.getCellPanel(), KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
      key(grid.getCellPanel(), KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
      // From (2, 3), Right gives (3, 3) and Up gives (3, 2). Each key is reported as input first,
      // and each move reports only the axis that changed.
      assertEquals(new Point(3, 2), grid.getActiveCell());
      assertEquals(Arrays.asList("cellInputReceived", "activeCellChanged", "activeColumnChanged",
          "cellInputReceived", "activeCellChanged", "activeRowChanged"), told);
      told.clear();
      CellPanel cells = grid.getCellPanel();
      cells.processMouseEvent(new MouseEvent(cells, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 5, 1, false));
      // The second press at the same spot with click count 2 does not move the cell, so it adds
      // only cellDoubleClicked.
      cells.processMouseEvent(new MouseEvent(cells, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 5, 2, false));
      assertEquals(new Point(1, 1), grid.getActiveCell());
      assertEquals(Arrays.asList("activeCellChanged", "activeColumnChanged", "activeRowChanged",
          "cellClicked", "cellDoubleClicked"), told);
    });
  }

  @Test
  public void cellsAreEditedThroughTextFieldChoiceAndTextArea() throws Exception {
    onEdt(() -> {
      grid.setActiveCell(new Point(1, 1));
      told.clear();
      // A typed character starts editing column 1 in a text field seeded with that character.
      type('x');
      GridTextField field = (GridTextField) grid.getAWTEditComponent();
      assertEquals("x", field.getText());
      field.setText("xyz");
      // The action event commits the field's text to the model and leaves edit mode.
      field.processActionEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));
      assertEquals("xyz", model.fetchString(1, 1));
      assertFalse(grid.getEditMode());
      assertEquals(Arrays.asList("cellInputReceived", "cellEditStarted", "cellEditCompleted"), told);

      grid.setActiveCell(new Point(5, 1));
      // In the choice column the typed g selects green, index 1 of red, green and blue, and Enter
      // commits that index through the integer update.
      type('g');
      GridChoice choice = (GridChoice) grid.getAWTEditComponent();
      assertEquals("green", choice.getSelectedItem());
      key(choice, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
      assertEquals(1, storedChoice);

      grid.setActiveCell(new Point(6, 1));
      type('q');
      GridTextArea area = (GridTextArea) grid.getAWTEditComponent();
      // In the text-area column, Enter commits q plus the appended text instead of adding a line.
      area.append("ed");
      key(area, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
      assertEquals("qed", model.fetchString(1, 6));
      assertFalse(grid.getEditMode());
    });
  }

  @Test
  public void columnsAndRowsAreSelected() throws Exception {
    onEdt(() -> {
      // x = 130 falls in column 2's heading, so the press and release select it.
      heading(MouseEvent.MOUSE_PRESSED, 130);
      heading(MouseEvent.MOUSE_RELEASED, 130);
      assertTrue(model.columnSelected(2));
      assertTrue(told.contains("columnSelected"));
      assertTrue(told.contains("columnHeadingClicked"));
      told.clear();
      RowSelectionPanel rowPanel = grid.getRowSelectionPanel();
      // One row's height plus cellInsetWidthDouble and the line width, plus 5, puts y just inside
      // the second row.
      int y = grid.getRowCollection().row(1).getHeight() + grid.cellPanel.cellInsetWidthDouble
          + grid.cellPanel.horzLineWidth + 5;
      rowPanel.processMouseEvent(new MouseEvent(rowPanel, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, 1, false));
      rowPanel.processMouseEvent(new MouseEvent(rowPanel, MouseEvent.MOUSE_RELEASED, 0, 0, 5, y, 1, false));
      assertTrue(model.rowSelected(2));
      // Selecting a row clears the column selection and moves the active cell to that row's first
      // column.
      assertFalse(model.columnSelected(2));
      assertEquals(new Point(1, 2), grid.getActiveCell());
      assertTrue(told.containsAll(Arrays.asList("rowSelectionsCleared", "rowSelected", "rowHeadingClicked")));
    });
  }

  @Test
  public void rowsDraggedUpwardAreSelected() throws Exception {
    onEdt(() -> {
      RowSelectionPanel rowPanel = grid.getRowSelectionPanel();
      // h is one row's full pitch, so the drag visits y = 2h + 5, h + 5 and 5, one point in each
      // of rows 3, 2 and 1, and stops once y is no longer positive.
      int h = grid.getRowCollection().row(1).getHeight() + grid.cellPanel.cellInsetWidthDouble
          + grid.cellPanel.horzLineWidth;
      rowPanel.processMouseEvent(new MouseEvent(rowPanel, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 2 * h + 5, 1, false));
      for (int y = 2 * h + 5; y > 0; y -= h) {
        rowPanel.processMouseMotionEvent(new MouseEvent(rowPanel, MouseEvent.MOUSE_DRAGGED, 0, 0, 5, y, 0, false));
      }
      assertTrue(model.rowSelected(1) && model.rowSelected(2) && model.rowSelected(3));
    });
  }

  @Test
  public void aColumnIsResizedAndMoved() throws Exception {
    onEdt(() -> {
      // Column 1's width plus the vertical line is its right border, so the press grabs it for
      // resizing; dragging and releasing at 120 set the width to 120.
      int border = grid.columns.column(1).getWidth() + grid.cellPanel.vertLineWidth;
      heading(MouseEvent.MOUSE_PRESSED, border);
      grid.getColumnHeadingPanel().processMouseMotionEvent(new MouseEvent(grid.getColumnHeadingPanel(),
          MouseEvent.MOUSE_DRAGGED, 0, 0, 120, 5, 0, false));
      heading(MouseEvent.MOUSE_RELEASED, 120);
      assertEquals(120, grid.columns.column(1).getWidth());
      assertEquals(Arrays.asList("columnResized"), told);
      told.clear();

      // Press and release at 40 select column 1. Pressing it again and dragging through 150, 225
      // and 300 moves it past column 2, swapping their order.
      heading(MouseEvent.MOUSE_PRESSED, 40);
      heading(MouseEvent.MOUSE_RELEASED, 40);
      heading(MouseEvent.MOUSE_PRESSED, 40);
      for (int x = 150; x <= 300; x += 75) {
        grid.getColumnHeadingPanel().processMouseMotionEvent(new MouseEvent(grid.getColumnHeadingPanel(),
            MouseEvent.MOUSE_DRAGGED, 0, 0, x, 5, 0, false));
      }
      heading(MouseEvent.MOUSE_RELEASED, 300);
      assertEquals(2, grid.columns.getColumnOrder(1));
      assertEquals(1, grid.columns.getColumnOrder(2));
      assertTrue(told.containsAll(Arrays.asList("columnToMove", "columnMoved")));
    });
  }

  private void press(int code, int modifiers) {
    grid.getCellPanel().processKeyEvent(new KeyEvent(grid.getCellPanel(), KeyEvent.KEY_PRESSED, 0, modifiers,
        code, KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void movesStopAtTheEdgesAndWhileEditing() throws Exception {
    onEdt(() -> {
      // With no active cell yet the grid reports (0, 0), and Down does nothing.
      press(KeyEvent.VK_DOWN, 0);
      assertEquals(new Point(0, 0), grid.getActiveCell());
      grid.setActiveCell(new Point(1, 1));
      told.clear();
      // Re-setting the same cell or a column out of range (99) fires nothing, and Up and Left at
      // the top-left corner report only the input.
      grid.setActiveCell(new Point(1, 1));
      grid.setActiveCell(new Point(99, 1));
      press(KeyEvent.VK_UP, 0);
      press(KeyEvent.VK_LEFT, 0);
      assertEquals(new Point(1, 1), grid.getActiveCell());
      assertEquals(Arrays.asList("cellInputReceived", "cellInputReceived"), told);
      // Tab moves one column right and Shift+Tab one column back, and neither starts an edit.
      type('\t');
      assertEquals(new Point(2, 1), grid.getActiveCell());
      grid.getCellPanel().processKeyEvent(new KeyEvent(grid.getCellPanel(), KeyEvent.KEY_TYPED, 0,
          InputEvent.SHIFT_MASK, KeyEvent.VK_UNDEFINED, '\t'));
      assertEquals(new Point(1, 1), grid.getActiveCell());
      assertFalse(grid.getEditMode());
      type('x');
      // While editing, Down leaves the active cell and edit mode unchanged.
      press(KeyEvent.VK_DOWN, 0);
      assertEquals(new Point(1, 1), grid.getActiveCell());
      assertTrue(grid.getEditMode());
    });
  }

  @Test
  public void escapeAbortsAReadOnlyColumnRefusesAndMovingAwayCommits() throws Exception {
    onEdt(() -> {
      grid.setActiveCell(new Point(1, 1));
      type('x');
      GridTextField field = (GridTextField) grid.getAWTEditComponent();
      told.clear();
      // Escape ends the edit without writing the model or telling listeners.
      field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE,
          KeyEvent.CHAR_UNDEFINED));
      assertFalse(grid.getEditMode());
      assertEquals("", model.fetchString(1, 1));
      assertTrue(told.isEmpty());

      ((TextFieldColumnAttribute) grid.columns.column(2)).setEditable(false);
      // A column made read-only does not enter edit mode when typed into.
      grid.setActiveCell(new Point(2, 1));
      type('y');
      assertFalse(grid.getEditMode());

      grid.setActiveCell(new Point(1, 1));
      type('z');
      // Moving to another cell while editing commits the pending z to the old cell.
      grid.setActiveCell(new Point(1, 2));
      assertFalse(grid.getEditMode());
      assertEquals("z", model.fetchString(1, 1));
    });
  }

  @Test
  public void selectionsClearOnMoveAndOnlyWhenSomethingIsSelected() throws Exception {
    onEdt(() -> {
      grid.setActiveCell(new Point(1, 1));
      grid.clearCellSelection();
      heading(MouseEvent.MOUSE_PRESSED, 130);
      heading(MouseEvent.MOUSE_RELEASED, 130);
      heading(MouseEvent.MOUSE_PRESSED, 130);
      heading(MouseEvent.MOUSE_RELEASED, 130);
      // Two press-release pairs on column 2 without a drag make (2, 1) active and leave the column
      // order alone.
      assertEquals(new Point(2, 1), grid.getActiveCell());
      assertEquals(1, grid.columns.getColumnOrder(1));
      told.clear();
      // Moving the active cell clears the column selection, reported before the move; the row
      // stays 1, so no row change is told.
      press(KeyEvent.VK_RIGHT, 0);
      assertFalse(model.columnSelected(2));
      assertEquals(Arrays.asList("cellInputReceived", "columnSelectionsCleared", "activeCellChanged",
          "activeColumnChanged"), told);
      told.clear();
      heading(MouseEvent.MOUSE_PRESSED, 40);
      grid.getColumnHeadingPanel().processMouseEvent(new MouseEvent(grid.getColumnHeadingPanel(),
          MouseEvent.MOUSE_PRESSED, 0, InputEvent.SHIFT_MASK, 230, 5, 1, false));
      assertTrue(model.columnSelected(1) && model.columnSelected(2) && model.columnSelected(3));
      assertFalse(model.columnSelected(4));
    });
  }

  @Test
  public void theViewScrollsToTheActiveRowAndHiddenColumnsAreSkipped() throws Exception {
    onEdt(() -> {
      grid.setRows(40);
      // Painting again after growing to 40 rows lets getVisibleRows count how many rows fit.
      grid.getCellPanel().paint(grid.getCellPanel().getGraphics());
      int last = grid.getVisibleRows();
      grid.setActiveCell(new Point(1, last));
      told.clear();
      // Down from the last visible row scrolls the view, reported as topRowChanged, and Page Up
      // then returns it to row 1.
      press(KeyEvent.VK_DOWN, 0);
      assertEquals(last + 1, grid.getActiveCell().y);
      assertTrue(grid.getTopRow() > 1);
      assertTrue(told.contains("topRowChanged"));
      press(KeyEvent.VK_PAGE_UP, 0);
      assertEquals(1, grid.getTopRow());
      try {
        // Row 41 is beyond the 40 rows, so setTopRow throws.
        grid.setTopRow(41);
        fail();
      } catch (IndexOutOfBoundsException expected) {
      }

      told.clear();
      int width = grid.columns.totalColumnWidth();
      grid.columns.column(2).setVisible(false);
      // Hiding an already hidden column reports nothing more, and showing it again restores the
      // total width.
      grid.columns.column(2).setVisible(false);
      assertEquals(Arrays.asList("columnVisibilityChanged"), told);
      grid.columns.column(2).setVisible(true);
      assertEquals(width, grid.columns.totalColumnWidth());
      grid.columns.column(2).setVisible(false);
      grid.setActiveCell(new Point(1, 1));
      // Right from column 1 skips hidden column 2 and lands on column 3.
      press(KeyEvent.VK_RIGHT, 0);
      assertEquals(new Point(3, 1), grid.getActiveCell());
    });
  }

  @Test
  public void aHiddenColumnRemovedIsNotTakenFromTheWidthTwice() throws Exception {
    onEdt(() -> {
      TableColumnCollection columns = (TableColumnCollection) grid.getColumnCollection();
      // The expected width is the total less what one visible column adds: its width, the vertical
      // line width and cellInsetWidthDouble.
      int width = columns.totalColumnWidth() - columns.column(2).getWidth() - grid.cellPanel.vertLineWidth
          - grid.cellPanel.cellInsetWidthDouble;
      columns.column(2).setVisible(false);
      columns.removeIndex(2);
      // Hiding and then removing must take the column off the total only once.
      assertEquals(width, columns.totalColumnWidth());
    });
  }

  @Test
  public void aCellScrolledIntoViewIsMadeActive() throws Exception {
    onEdt(() -> {
      grid.setRows(40);
      // After scrolling to 15 and back to 1, the cell stored at (1, 12) must still report row 12.
      grid.setTopRow(15);
      grid.setTopRow(1);
      grid.setActiveCell(new Point(1, 12));
      assertEquals(12, ((GridCell) grid.cellHash.getElement(1, 12)).getRow());
    });
  }

  @Test
  public void theScrollbarDraggedPastTheEndAndBackShowsItsRow() throws Exception {
    onEdt(() -> {
      grid.setRows(40);
      for (int value : new int[] {100, 30}) {
        // TRACK events arrive as from dragging the vertical scrollbar: 100 is past the 40 rows,
        // and dragging back to 30 must still set the top row to 30.
        grid.adjustmentValueChanged(new AdjustmentEvent(grid.VScroller, 0, AdjustmentEvent.TRACK, value));
      }
      assertEquals(30, grid.getTopRow());
    });
  }

  @Test
  public void aDraggedRowBorderResizesEveryRow() throws Exception {
    onEdt(() -> {
      RowSelectionPanel rowPanel = grid.getRowSelectionPanel();
      int height = grid.getRowCollection().row(1).getHeight();
      // Pressing at row 1's height plus cellInsetWidthDouble grabs the row border. Dragging and
      // releasing at y = 40 set every row, row 3 included, to 40 pixels, with a single rowResized.
      int border = height + grid.cellPanel.cellInsetWidthDouble;
      rowPanel.processMouseEvent(new MouseEvent(rowPanel, MouseEvent.MOUSE_PRESSED, 0, 0, 5, border, 1, false));
      rowPanel.processMouseMotionEvent(new MouseEvent(rowPanel, MouseEvent.MOUSE_DRAGGED, 0, 0, 5, 40, 0, false));
      rowPanel.processMouseEvent(new MouseEvent(rowPanel, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 40, 1, false));
      assertEquals(40, grid.getRowCollection().row(3).getHeight());
      assertEquals(Arrays.asList("rowResized"), told);
    });
  }
}
