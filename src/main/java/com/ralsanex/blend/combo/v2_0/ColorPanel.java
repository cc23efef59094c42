/*
 * Shows a grid of colour swatches plus an optional Other button, stores the colour the user picks
 * and reports each pick to item listeners. Every setter that changes the palette, the column count
 * or the Other flag rebuilds all children through reDrawPanel, which also refills vecColors so
 * unselectAll can reach every swatch. The Other button opens a frame holding a ColorSwatch created
 * by class name and seeds it with the current colour through an AddMe action. That swatch later
 * calls okButton or cancelButton to close the frame.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Implements ItemSelectable by reporting a single selected colour, and ActionListener so that both
 * swatch clicks and the Other button arrive in actionPerformed.
 */
public class ColorPanel extends Panel implements ActionListener, ItemSelectable
{
  //{{{ Members
  //----------------

  ItemListener itemListener;
  /**
   * Holds the ColorCanvas children in palette order; it is emptied and refilled on every rebuild,
   * so it only ever holds canvases from the current layout.
   */
  Vector vecColors;
  Button other;
  Color selectedColor = Color.white;
  /**
   * Frame for the Other dialog; null means none exists, and okButton and cancelButton dispose it
   * and set it back to null.
   */
  Frame fOtherColor;
  Component cOtherColor;

  Color choices[] = {Color.black,
    Color.blue,
    Color.cyan,
    Color.darkGray,
    Color.gray,
    Color.green,
    Color.lightGray,
    Color.magenta,
    Color.orange,
    Color.pink,
    Color.red,
    Color.white,
    Color.yellow};
  /**
   * Swatches per row; reDrawPanel uses it as a modulus, so it must be at least 1.
   */
  int m_nColumns = 3;
  boolean m_bOther = true;

  //}}}

  //{{{ ColorPanel
  //--------------------------------------------------------------------------------------
  public ColorPanel()
  {
    // With no layout manager, reDrawPanel places every child itself with setBounds.
    setLayout(null);
    setBackground(Color.lightGray);
    vecColors = new Vector();
    other = new Button("Other");
    // The panel listens to its own button, and actionPerformed tells the button apart from
    // swatches by the event source.
    other.addActionListener(this);
    reDrawPanel();
  } //}}}

  //{{{ setSelectedColor
  //--------------------------------------------------------------------------------------
  public void setSelectedColor(Color c)
  {
    selectedColor = c;
  } //}}}

  //{{{ getSelectedColor
  //--------------------------------------------------------------------------------------
  public Color getSelectedColor()
  {
    return selectedColor;
  } //}}}

  //{{{ setColorChoices
  //--------------------------------------------------------------------------------------
  public void setColorChoices(Color arg[])
  {
    choices = arg;
    // Rebuilds at once, so the grid always matches the stored array.
    reDrawPanel();
  } //}}}

  //{{{ getColorChoices
  //--------------------------------------------------------------------------------------
  public Color[] getColorChoices()
  {
    return choices;
  } //}}}

  //{{{ setNumColumns
  //--------------------------------------------------------------------------------------
  public void setNumColumns(int cols)
  {
    m_nColumns = cols;
    reDrawPanel();
  } //}}}

  //{{{ getNumColumns
  //--------------------------------------------------------------------------------------
  public int getNumColumns()
  {
    return m_nColumns;
  } //}}}

  //{{{ setOtherButton
  //--------------------------------------------------------------------------------------
  public void setOtherButton(boolean b)
  {
    if (b == m_bOther)
      return;

    m_bOther = b;
    reDrawPanel();
  } //}}}

  //{{{ getOtherButton
  //--------------------------------------------------------------------------------------
  public boolean getOtherButton()
  {
    return m_bOther;
  } //}}}

  //{{{ unselectAll
  //--------------------------------------------------------------------------------------
  protected void unselectAll()
  {
    // Clears the border on every swatch from the last rebuild; selectedColor itself is not
    // changed.
    for (int i=0; i<vecColors.size(); i++)
      ((ColorCanvas)vecColors.elementAt(i)).setBlackBorder(false);
  } //}}}

  //{{{ reDrawPanel
  //--------------------------------------------------------------------------------------
  private void reDrawPanel()
  {
    ColorCanvas cc;
    int i, row;

    // Starting from an empty panel stops a rebuild from duplicating children; the Other button is
    // added again below only when enabled.
    removeAll();
    Dimension d = getSize();
    vecColors.removeAllElements();

    for (i=row=0; i<choices.length; i++) {
      cc = new ColorCanvas(choices[i]);
      cc.addActionListener(this);
      // Each swatch is 15 by 15 on a 20-pixel pitch. With 3 columns, index 4 falls in column 1 of
      // row 1, so its bounds start at x=30, y=30.
      cc.setBounds(10+(i%m_nColumns)*20, 10+(row)*20, 15, 15);
      add(cc);
      vecColors.addElement(cc);

      // The row advances after the last column is filled. For 13 choices in 3 columns, row becomes
      // 1, 2, 3 and 4 after indexes 2, 5, 8 and 11, and index 12 starts row 4.
      if ( (i%m_nColumns) == m_nColumns-1) row++;
    }

    if (m_bOther) {
      // The button sits one row below the last swatch row and spans the panel width less 10 pixels
      // each side. With the default 13 colours in 3 columns, row is 4, so y is 110.
      other.setBounds(10, 10+(row+1)*20, d.width-20, 26);
      add(other);
    }

    // invalidate followed by validate makes AWT lay out the changed child list.
    invalidate();
    validate();
  } //}}}

  //{{{ addNotify
  //--------------------------------------------------------------------------------------
  public void addNotify()
  {
    super.addNotify();
    // reDrawPanel reads getSize() for the Other button's width, so running it again once the peer
    // exists recomputes that width from the panel's size at this point.
    reDrawPanel();
  } //}}}

  //{{{ actionPerformed
  //--------------------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e)
  {
    // Events whose command is ColorSelected are treated as swatch picks, and their source is cast
    // to ColorCanvas. Any other event is only acted on when its source is the Other button.
    if (e.getActionCommand().equals("ColorSelected")) {
      Color c = ((ColorCanvas)e.getSource()).getColor();
      selectedColor = c;
      // Listeners receive an ItemEvent whose item is the chosen Color.
      if (itemListener != null)
        itemListener.itemStateChanged(new ItemEvent(this, 1, c, 0));
    }
    else if (e.getSource() == other) {
      // make the ColorSwatch only once
      if (fOtherColor == null) {
        fOtherColor = new Frame("Other Color");
        fOtherColor.setLayout(new BorderLayout());

        try {
          // The swatch is created by class name and must be both a Component and an
          // ActionListener, because it is added to the frame and sent the seed event. Any
          // exception in this block is swallowed, and the frame is then never shown.
          cOtherColor = (Component)Class.forName("com.ralsanex.blend.combo.v2_0.ColorSwatch").newInstance();
          // The seed command carries the current colour as decimal r;g;b after the AddMe- prefix.
          // For example, white gives AddMe-255;255;255, which ColorSwatch parses back into its
          // meters.
          String s = new String("AddMe-");
          s += selectedColor.getRed()+";";
          s += selectedColor.getGreen()+";";
          s += selectedColor.getBlue();
          ((ActionListener)cOtherColor).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, s));
          fOtherColor.add("Center", cOtherColor);
          fOtherColor.pack();
          fOtherColor.show();
        } catch (Exception ex) {}
      }
      else
        fOtherColor.setVisible(true);
    }
  } //}}}

  //{{{ okButton
  //--------------------------------------------------------------------------------------
  protected void okButton(Color c)
  {
    // Called back by the swatch's Ok button; it records the colour and notifies listeners the same
    // way a swatch click does.
    selectedColor = c;
    if (itemListener != null)
      itemListener.itemStateChanged(new ItemEvent(this, 1, c, 0));
    // Disposing and clearing the frame means the next Other click builds a fresh swatch, seeded
    // with the colour just chosen.
    fOtherColor.dispose();
    fOtherColor = null;
  } //}}}

  //{{{ cancelButton
  //--------------------------------------------------------------------------------------
  protected void cancelButton()
  {
    fOtherColor.dispose();
    fOtherColor = null;
  } //}}}

  //{{{ addItemListener
  //--------------------------------------------------------------------------------------
  public void addItemListener(ItemListener l)
  {
    // AWTEventMulticaster chains any number of listeners behind the single itemListener field.
    itemListener = AWTEventMulticaster.add(itemListener, l);
  } //}}}

  //{{{ removeItemListener
  //--------------------------------------------------------------------------------------
  public void removeItemListener(ItemListener l)
  {
    itemListener = AWTEventMulticaster.remove(itemListener, l);
  } //}}}

  //{{{ getSelectedObjects
  //--------------------------------------------------------------------------------------
  public Object[] getSelectedObjects()
  {
    return new Object[] { selectedColor };
  } //}}}

  //{{{ getPreferredSize
  //--------------------------------------------------------------------------------------
  public Dimension getPreferredSize()
  {
    // The width fits the swatch columns plus 10-pixel margins, so 3 columns give 80. The height is
    // fixed at 150 whatever the palette size.
    return new Dimension(20+m_nColumns*20, 150);
  } //}}}

  //{{{ getMinimumSize
  //--------------------------------------------------------------------------------------
  public Dimension getMinimumSize()
  {
    return new Dimension(20+m_nColumns*20, 150);
  } //}}}
}
