/*
 * Lets the user mix a colour on three meters, each with range 0 to 255, previews the mix in a
 * ColorPane and hands the result back to the ColorPanel that opened it. A ColorPanel seeds the
 * swatch by sending an action whose command is AddMe- followed by r;g;b. That event sets the
 * meters and the preview and stores the sender in cpDropDown. Ok passes the mixed colour to that
 * panel's okButton and Cancel calls its cancelButton, so the seed event must arrive before either
 * button is pressed.
 */
package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.button.v2_0.OBButton;
import com.ralsanex.blend.spin.v2_0.Meter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ColorSwatch extends Panel implements ActionListener
{
  //{{{ Members
  //----------------

  Meter red, green, blue;
  OBButton ok, cancel;
  ActionListener actionListener;
  /**
   * Set only by the AddMe event; the Ok and Cancel branches call back through it.
   */
  ColorPanel cpDropDown;
  /**
   * The last mixed colour, rebuilt from all three meters whenever one of them fires or a seed
   * arrives.
   */
  Color cCurrent = Color.white;
  Label lCurrent;
  ColorPane cpCurrent;

  //}}}

  //{{{ ColorSwatch
  //--------------------------------------------------------------------------------------
  public ColorSwatch()
  {
    // Children are placed by hand here and again in setSize and setBounds whenever the panel is
    // resized.
    setLayout(null);
    red = new Meter(0, 255, Color.red);
    red.setBounds(10, 10, 20, 90);
    red.addActionListener(this);
    add(red);
    green = new Meter(0, 255, Color.green);
    green.setBounds(40, 10, 20, 90);
    green.addActionListener(this);
    add(green);
    blue = new Meter(0, 255, Color.blue);
    blue.setBounds(70, 10, 20, 90);
    blue.addActionListener(this);
    add(blue);
    ok = new OBButton("Ok");
    ok.addActionListener(this);
    ok.setBounds(80, 110, 75, 25);
    add(ok);
    cancel = new OBButton("Cancel");
    cancel.addActionListener(this);
    cancel.setBounds(160, 110, 75, 25);
    add(cancel);
    lCurrent = new Label("Currently:");
    lCurrent.setBounds(10, 110, 50, 25);
    add(lCurrent);
    cpCurrent = new ColorPane(Color.blue);
    cpCurrent.setBounds(60, 110, 20, 25);
    add(cpCurrent);
  } //}}}

  //{{{ actionPerformed
  //--------------------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == red) {
      // Whichever meter fires, the colour is rebuilt from all three current values, so the preview
      // always shows the full mix.
      cCurrent = new Color(red.getValue(), green.getValue(), blue.getValue());
      cpCurrent.setColor(cCurrent);
    }
    else if (e.getSource() == green) {
      cCurrent = new Color(red.getValue(), green.getValue(), blue.getValue());
      cpCurrent.setColor(cCurrent);
    }
    else if (e.getSource() == blue) {
      cCurrent = new Color(red.getValue(), green.getValue(), blue.getValue());
      cpCurrent.setColor(cCurrent);
    }
    else if (e.getSource() == ok) {
      cpDropDown.okButton(cCurrent);
    }
    else if (e.getSource() == cancel) {
      cpDropDown.cancelButton();
    }
    else if (e.getSource() instanceof ColorPanel) {
      // The command is parsed by position. For AddMe-10;200;3 the text after the 6-character
      // prefix is 10;200;3, the separators sit at indexes 2 and 6, and r, g and b become 10, 200
      // and 3.
      if (e.getActionCommand().substring(0, 5).equals("AddMe")) {
        String s = e.getActionCommand().substring(6);
        int idx1 = s.indexOf(";");
        int idx2 = s.indexOf(";", idx1+1);
        int r = Integer.parseInt( s.substring(0, idx1));
        int g = Integer.parseInt( s.substring(idx1+1, idx2));
        int b = Integer.parseInt( s.substring(idx2+1));
        cCurrent = new Color(r, g, b);
        cpCurrent.setColor(cCurrent);
        red.setValue(r);
        green.setValue(g);
        blue.setValue(b);
        // Remembers the sender so Ok and Cancel can reach it; a later seed from another panel
        // replaces it.
        cpDropDown = (ColorPanel) e.getSource();
      }
    }
  } //}}}

  //{{{ setSize
  //--------------------------------------------------------------------------------------
  public void setSize(int width, int height)
  {
    // Holding the AWT tree lock keeps the children's bounds from changing while the hierarchy is
    // laid out elsewhere.
    synchronized (getTreeLock()) {
      super.setSize(width, height);
      // The three meters share the width left after four 10-pixel gaps, and the bottom 50 pixels
      // are kept for the button row. At 300 by 125, each meter is 86 wide and 75 high, at x=10,
      // 106 and 202, and the buttons sit at y=90.
      int delta = (width-40)/3;
      int ht = height-50;
      red.setBounds(10, 10, delta, ht);
      green.setBounds(20+delta, 10, delta, ht);
      blue.setBounds(30+2*delta, 10, delta, ht);
      lCurrent.setBounds(10, height-35, 75, 25);
      cpCurrent.setBounds(85, height-35, 50, 25);
      ok.setBounds(width-165, height-35, 75, 25);
      cancel.setBounds(width-85, height-35, 75, 25);
    }
  } //}}}

  //{{{ setBounds
  //--------------------------------------------------------------------------------------
  public void setBounds(int x, int y, int w, int h)
  {
    // This is the same layout as in setSize, applied when the bounds are set directly; the two
    // copies must be changed together.
    synchronized (getTreeLock()) {
      super.setBounds(x, y, w, h);
      int delta = (w-40)/3;
      int ht = h-50;
      red.setBounds(10, 10, delta, ht);
      green.setBounds(20+delta, 10, delta, ht);
      blue.setBounds(30+2*delta, 10, delta, ht);
      lCurrent.setBounds(10, h-35, 75, 25);
      cpCurrent.setBounds(85, h-35, 50, 25);
      ok.setBounds(w-165, h-35, 75, 25);
      cancel.setBounds(w-85, h-35, 75, 25);
    }
  } //}}}

  //{{{ getPreferredSize
  //--------------------------------------------------------------------------------------
  public Dimension getPreferredSize()
  {
    // Preferred and minimum size are both fixed at 300 by 125, which gives the button row and
    // meters the sizes worked out in setSize.
    return new Dimension(300, 125);
  } //}}}

  //{{{ getMinimumSize
  //--------------------------------------------------------------------------------------
  public Dimension getMinimumSize()
  {
    return new Dimension(300, 125);
  } //}}}
}
