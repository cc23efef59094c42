/*
 * Implements an AWT tab control whose pages live in the `pages` vector as one TabInfo record each,
 * holding the page panel, label, measured tab width, image ID and hotkey. Only one panel is shown
 * at a time, held in `panel`; the others stay hidden children of this component, or of the inner
 * `frame` panel in BOTTOM style. A selection can come from a mouse release (setSelected, then
 * onMouseUp), the arrow buttons or keys (onLeftButton, onRightButton, onFirstButton,
 * onLastButton), hotkeys (onHotKey) or setCurrentPageAt. Most of these end in changePage, which
 * hides the old panel through deleteCurrentPage, shows the new one through setCurrentPage, and
 * fires action and item events. setBounds places the buttons and the current panel for the active
 * style, and draw sends painting to one per-style painter, which uses `start`, `lastVisiblePage`
 * and the measured widths to decide which tabs fit.
 */
package com.ralsanex.blend.tab.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;
import com.ralsanex.blend.obbase.v2_0.OBBase;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.Vector;

/**
* 一个类似Windows风格的Tab控件。<br><br>
* 
* <p>设计原理：使用一个父容器面版，然后将所有要显示到Tab中的面板安置到父容器面板中，同时
* 用一个数组来保存各个面板的标签、图标、热键等信息。在绘制时，根据面板信息来绘制Tab.<br>
* 切换时，将当前面板隐藏，然后显示选中的面板。根据不同的显示样式布局面板，使它自适应于
* Tabs控件。</p>
* 
* <p>使用方法:</p>
* <ul>
* 	<li>创建一个Tabs</li>
* 	<li>定义一个Panel panel</li>
* 	<li>添加面板到Tab，addPage(label, panel)</li>
* 	<li>available events: itemEvent, actionEvent, propertyChangeEvent </li> 
* </ul>
* 
* <br>
* <pre>
* 	---support key(hotkey)
* 	addPage("&Hello", panel, KeyEvent.VK_1, KeyEvent.CTRL_MASK );
* 	addPage("&World", panel, KeyEvent.VK_2);
* 	rem: & indicate hotkey location(index)
* </pre>
* <br>
* <pre>
* 	---图标：
* 	setImage(1, img);
* 	addPage("&Hello", 1, panel);
* </pre>
*/

public class Tabs extends OBBase implements ItemSelectable {
	
	/**
	 * Multicaster chain built by addActionListener; it stays null until a listener is added, and
	 * processActionEvent skips null.
	 */
	ActionListener actionListener;
	/**
	 * Command string carried by every ActionEvent this component fires on a selection change.
	 */
	String actionCommand = "SELECTION_CHANGE";
	
    /**
     * One TabInfo per page, in tab order; a position in this vector is the tab index used by
     * `selected`, `prev`, `start` and `position`.
     */
    protected Vector pages = new Vector();
	
	/**
	 * Maps Integer image IDs, registered through setImage, to images; a TabInfo's imgID is looked
	 * up here, so the ID -1 used by the image-less addPage overloads shows no image unless
	 * something was stored under -1.
	 */
	Hashtable m_imgList;
	/**
	 * Cache of rotated label images for the LEFT and RIGHT styles, keyed by label text followed by
	 * the bold flag; it is transient and is recreated on demand by setLabelImage.
	 */
	transient Hashtable labelImgs;
	
	/**
	 * Scroll buttons: first and last jump to the ends, left and right step by one page; one shared
	 * ButtonCommand receives their action commands.
	 */
	Arrow left, right, first, last;
	Font deffont = new Font("Courier", Font.BOLD, 12);
	/**
	 * Scratch metrics that several methods reassign for the font they are measuring with, so its
	 * value reflects whichever measurement ran last.
	 */
	transient FontMetrics fontMetrics;
	
	//padding size
	// 要填充的大小，也就是得把东西放到距离边框多远的地方
	public int m_nXOffset = 10; //左右
   /**
    * Vertical padding; setBounds in TOP style also uses it as the right margin for the scroll
    * buttons.
    */
   public int m_nYOffset = 10; //上下
	public int m_nTabHeight = 20; 			 // height of a tab
	/**
	 * Distance from the padding edge to the first tab, along the tab strip.
	 */
	public int m_nFirstTabPos = 25; 		 // location of the first tab(左边)
	/**
	 * Width reserved for the scroll buttons; each of the four buttons gets a quarter of it, for
	 * example 20 pixels at 80, or half of it when only left and right are shown.
	 */
	public int m_nBeamSize = 80;			// beam of arrows
	// 左右移动按钮占用的区域
	
	public int m_nTiltedWidth = 10;			// for tilted tab only(底部Tab对应的斜面的宽度)
	/**
	 * Added on both sides of the label text when tab widths are measured.
	 */
	public int m_nLabelIndent = 5;			// offset between text and button
	
	/**
	 * Cached page count, refreshed by the draw methods, by setBounds in MTOP style and by
	 * getLastIndex; setSelected, getTabBounds and the MTOP key handling read whatever value was
	 * refreshed last.
	 */
	int numOfPages;
	/**
	 * Mouse x at the last press or accepted drag step, used to turn drag motion into a change of
	 * tabLen.
	 */
	int nXMouse;
	int selected;  // select tab
	/**
	 * Index that receives the next DESELECTED event; it is updated to `selected` after each change
	 * that fires events.
	 */
	int prev = 0;  // previous selected tab
	/**
	 * Index of the first tab drawn in the strip; tabs before it are scrolled out of view.
	 */
	int start; 	   // index of the first visible tab
	/**
	 * Height of the label font, used to centre labels vertically.
	 */
	int textHigh = 20;
	// 底部样式中Tab区域的宽度（可拖动调整）
	int tabLen = 3 * m_nBeamSize;
	/**
	 * Set by the draw methods to the last tab that was fully drawn, or to start - 1 when none
	 * fits; onRightButton and onLastButton also set it directly.
	 */
	int lastVisiblePage; // index of the last visible page
	
	/**
	 * `level` is the highest MTOP row index, which is the row next to the page, because rows are
	 * numbered from the top; position[i] is the row of tab i; xpoints and ypoints are the reusable
	 * four-corner buffers for drawTiltTab.
	 */
	int level = 1, position[], xpoints[], ypoints[];
	
	// style
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	public static final int RIGHT = 3;
	public static final int LEFT = 4;
	public static final int NOTEBOOK = 5;
	public static final int MTOP = 6;
	/**
	 * Active style; setBounds, draw, getTabBounds and the event handlers all branch on it.
	 */
	protected int m_nStyle = Tabs.TOP;
	
	/**
	 * Polygon of the most recently drawn tilted tab.
	 */
	Polygon p;
	
	/**
	 * The page panel currently shown, or null; setCurrentPage installs a panel only while this is
	 * null, so deleteCurrentPage must clear it first.
	 */
	Component panel;		// current top panel
	/**
	 * Container with a null layout that holds the pages in BOTTOM style; layoutComp sizes it to
	 * leave room for both scrollbars.
	 */
	Panel frame;
	
	/**
	 * True while the BOTTOM splitter is pressed or being dragged; while it is set, a mouse release
	 * does not change the selection.
	 */
	boolean m_bSizing = false; 			// Is process sizing?
	boolean m_bHalfTabDrawed = false; 	// is half tab drawed?
	/**
	 * When false, changePage only refreshes and neither swaps panels nor fires events.
	 */
	boolean m_bKeepActivePageVisible = true;	// 是否总是保证选中的Tab的内容显示出来
	/**
	 * True while the pointer is inside the splitter band and the resize cursor is shown, so the
	 * cursor is replaced only when the pointer crosses the band edge.
	 */
	boolean m_bCaptured = false;
	/**
	 * Makes the next draw re-measure all tabs; setFont sets it, and calcTabWidth sets it again
	 * when an image width is not yet known.
	 */
	boolean m_bCalcSize = true; 		// Should recalculate size?
	/**
	 * Set by calcTabWidth when labels do not fit, so that drawLabel draws images only.
	 */
	boolean m_bDrawImgOnly = false;
	/**
	 * Multicaster chain of item listeners; processItemEvent skips it while it is null.
	 */
	ItemListener m_ilItemListener;
	/**
	 * Carries the bound-property events fired by the setters.
	 */
	PropertyChangeSupport m_pcsSupport = new PropertyChangeSupport(this);
	
	/**
	* 创建一个Tabs对象，默认初始化为Tab在窗口的上部分。
	*
	*/

	public Tabs() {
		// Same as choosing the TOP style.
		this(Tabs.TOP);
	}
	
	/**
	* 创建一个Tabs对象，根据onTop参数初始化为样式在上部还是下部。
	* @param onTop Tab的样式，主要决定其在上部还是在下部。
	*
	*/

	public Tabs(boolean onTop) {
		// Builds the control in TOP style first, then setStyle re-applies the chosen style, which
		// lays it out again and fires "style".
		this(Tabs.TOP);
		if (onTop)
			setStyle(TOP);
		else setStyle(BOTTOM);
	}

	/**
	* 创建一个Tabs的对象，默认各个参数。
	* @param nStyle Tab的样式，可以使用NOTEBOOK, TOP, MTOP, LEFT, RIGHT, BOTTOM六种选择。
	*
	*/

	public Tabs(int nStyle) {
		// The style is stored before any layout call, because setBounds and setBackground branch
		// on it.
		m_nStyle = nStyle;
		setLayout(new BorderLayout());
		
		// Runs before `frame` exists, which is why setBackground checks frame for null.
		setBackground(Color.white);
		frame = new Panel();
		// Null layout, so pages put into frame keep the bounds they are given.
		frame.setLayout(null);		
		add(frame);
		
		// One command object serves all four buttons and tells them apart by their action command
		// strings.
		ButtonCommand command = new ButtonCommand(this);
		left = new Arrow(Arrow.LEFT);
		right = new Arrow(Arrow.RIGHT);
		left.setActionCommand("left"); //$NON-NLS-1$
		left.addActionListener(command);
		right.setActionCommand("right"); //$NON-NLS-1$
		right.addActionListener(command);
		// The buttons are direct children, and setBounds sets their positions and visibility.
		add(left); add(right);
		
		first = new Arrow(Arrow.FIRST);
		last = new Arrow(Arrow.LAST);
		first.setActionCommand("first"); //$NON-NLS-1$
		first.addActionListener(command);
		last.setActionCommand("last"); //$NON-NLS-1$
		last.addActionListener(command);
		add(first); add(last);
		
		xpoints = new int[4];
		ypoints = new int[4];
		
		// Measures the default font before applying it; setFont then marks the widths for
		// recalculation.
		fontMetrics = getFontMetrics(deffont);
		textHigh = fontMetrics.getHeight();
		setFont(deffont);

		m_imgList = new Hashtable(10);
		labelImgs = new Hashtable(10);
		
		// Both scrollbars start hidden; setBounds shows them only in BOTTOM style.
		hideHScrollbar();
		hideVScrollbar();
		
		// Registers a key listener that is given this Tabs instance.
		addKeyListener(new HotKeyCmd(this));
	}
	
	/**
	* 设置Tab的显示内容。
	* @param arg 字符串数组，表示Tab的标签名称。
	* <P>
	* 该函数首先将已有的标签去掉，然后根据提供的字符串数组产生一个内容空面板，并为其提供对应的标签，显示该标签对应的内容即是选择了该标签。
	* <br><br>
	*/
	
	public void setTabs(String[] arg) {
		// Detaches every existing page panel from its parent before the list is cleared, so old
		// pages do not stay behind as hidden children.
		for (int i = 0; i < pages.size(); i ++) {
			Panel old = ((TabInfo)pages.elementAt(i)).panel;
			if (old != null && old.getParent() != null)
				old.getParent().remove(old);
		}
		// Hides and clears the current panel so that the first addPage below installs its new
		// panel; -1 skips saving scrollbar state.
		deleteCurrentPage(-1);
		pages.removeAllElements();
		
		for (int i = 0; i < arg.length; i ++) {
			// Each addPage calls setCurrentPage, but only the first installs its panel, because
			// `panel` is non-null afterwards; the rest are added hidden.
			addPage(arg[i], new Panel());
		}
		
		// Clamps the old selection into the new range, for example 5 with three labels becomes 2;
		// an empty array gives -1, which the next test raises to 0.
		if (selected >= pages.size()) 
			selected = pages.size() - 1;
		if (selected< 0) 
			selected = 0;
		// Page 0 was installed by the first addPage, so a nonzero selection hides it and shows the
		// selected page; deleteCurrentPage returns true only when a panel was shown.
		if (selected > 0 && deleteCurrentPage(-1))
			setCurrentPage(((TabInfo)pages.elementAt(selected)).panel);
		
		repaint();
	}
	
	/**
	* 返回Tab的标签名称。
	* @return 目前总是返回null。
	* <P>
	* 该函数目前尚未实现。
	* <br><br>
	*/

	public String[] getTabs() {
		return null;
	}
    /**
     * The overloads pass image ID -1 when no image is given and key and modifiers 0 when no hotkey
     * is given.
     */
    public void addPage(String label, Panel p) {
        addPage(label, -1, p);
    }
    public void addPage(String label, Panel p, int key, int modifiers) {
        addPage(label, -1, p, key, modifiers);
    }
    public void addPage(String label, Panel p, int key) {
        addPage(label, -1, p, key, 0);
    }
    public void addPage(String label, int nImgID, Panel p) {
        addPage(label, nImgID, p, 0, 0);
    }
    public void addPage(String label, int nImgID, Panel p, int key) {
        addPage(label, nImgID, p, key, 0);
    }
    public void addPage(String label, int nImgID, Panel p, int key, int modifiers) {
        
        // getGraphics is null until the component is displayable; the width then stays 0 until
        // measureTabs, called from addNotify, or calcTabWidth in draw measures it.
        Graphics g = getGraphics();
        
        Image img = getImage(nImgID);
        
        int leng = 0;
        if (g != null) {
            Font f = g.getFont();
            fontMetrics = getFontMetrics(f);
            // Width is text plus indent on both sides, minus the '&' that is not drawn, plus image
            // width plus 3; for example text 40, '&' 8, indent 5 and a 16-pixel image give 40 + 10
            // - 8 + 19 = 61.
            leng = fontMetrics.stringWidth(label) + 2 * m_nLabelIndent;
            // A '&' counts as a hotkey marker only when a character follows it, which is the same
            // rule drawLabelWithHotKey applies.
            int nHotKeyIndex = label.indexOf("&");
            if (nHotKeyIndex >= 0 && nHotKeyIndex < label.length() - 1)
            {
                final int nApsW = fontMetrics.charWidth('&');
                leng -= nApsW;
            }
        
            if (img != null)
                leng += img.getWidth(this)+3;
        }
        
        // Appended at the end; key 0 never triggers, because onHotKey ignores key code 0.
        pages.addElement(new TabInfo(p, label, leng, nImgID, key, modifiers));
        // Shows p only when no page is shown yet; otherwise p is only added hidden to the right
        // container.
        setCurrentPage(p);
    }
    
    /**
     * Once the peer exists getGraphics works, so measureTabs fills in the widths that addPage
     * could not compute earlier.
     */
    public void addNotify() {
        super.addNotify();
        measureTabs();
    }
    
    boolean m_bMeasured = false;
    
    /**
     * Recomputes every tab width with the same formula as addPage, then re-applies the current
     * bounds so that setBounds rebuilds button positions and the MTOP rows from the new widths.
     */
    protected void measureTabs() {
        Graphics g = getGraphics();
        // Without graphics nothing is measured and m_bMeasured stays false, so drawMTopTab tries
        // again on its next paint.
        if (g == null)
            return;
        
        int nSize = pages.size();
        for (int index = 0; index < nSize; index++)
        {
            String sLabel = ((TabInfo)pages.elementAt(index)).label;
            Image img = getImage(((TabInfo)pages.elementAt(index)).imgID);
            Font f = g.getFont();
            fontMetrics = getFontMetrics(f);
            int leng = fontMetrics.stringWidth(sLabel) + 2 * m_nLabelIndent;

            int nHotKeyIndex = sLabel.indexOf("&");  //$NON-NLS-1$
            if (nHotKeyIndex >= 0 && nHotKeyIndex < sLabel.length() - 1)
            {
                final int nApsW = fontMetrics.charWidth('&');
                leng -= nApsW;
            }
            
            if (img != null)
                leng += img.getWidth(this)+3;

            ((TabInfo)pages.elementAt(index)).length = leng;
        }
        Rectangle r = getBounds();
        // Same rectangle, re-applied only for the layout side effects of this class's setBounds.
        setBounds(r.x, r.y, r.width, r.height);
        
        m_bMeasured = true;
    }
    
    /**
     * Out-of-range indices are ignored.
     */
    public void removePageAt(int index) {
        if (index < 0 || index >= pages.size())
            return;
        Panel p = ((TabInfo)pages.elementAt(index)).panel;
        pages.removeElementAt(index);
        // The panel is removed from frame in BOTTOM style and from this component otherwise, which
        // is where setCurrentPage puts it for the current style.
        if (m_nStyle == Tabs.BOTTOM)
            frame.remove(p);
        else remove(p);
        
        // Removing the selected page falls back to page 0 and scrolls the strip to the beginning.
        // Removing another page moves `selected` and `prev` down when it lay before them, then
        // clamps `selected` and `start` into the new range. `selected` becomes -1 when the last
        // page is removed.
        synchronized(this) {
            if (index == selected) {
                panel.setVisible(false);
                panel = null;
                selected = 0;
                if (pages.size() > 0)
                    setCurrentPage(((TabInfo)pages.elementAt(0)).panel);
                prev = 0;
                // `selected` is already 0 here, so onFirstButton calls changePage only when the
                // strip was scrolled (start > 0); it then updates the button states.
                onFirstButton();
            }
        }
        
        // For example, with selected 3, removing page 1 gives selected 2, which keeps the same
        // page selected.
        if (index < selected)
            selected--;
        if (index < prev)
            prev--;
        if (selected >= pages.size())
            selected = pages.size() - 1;
        if (start > selected)
            start = Math.max(selected, 0);
        repaint();
    }

	/**
	* 设置Tab的样式。
	* @param nStyle Tab的样式，可以使用NOTEBOOK, TOP, MTOP, LEFT, RIGHT, BOTTOM六种选择。
	* <P>
	* 该函数用于设置Tab的显示样式。
	* <br><br>
	*/

	public void setStyle(int nStyle) {
        // The old value is boxed for the event; re-applying the unchanged bounds makes setBounds
        // lay out buttons, panel and scrollbars for the new style.
        Integer old = new Integer(m_nStyle);
		m_nStyle = nStyle;
		Rectangle r = this.getBounds();
		setBounds(r.x, r.y, r.width, r.height);
        m_pcsSupport.firePropertyChange("style", old, new Integer(m_nStyle)); //$NON-NLS-1$
	}
	
	/**
	* 取得Tab的样式。
	* @see #setStyle(int)
	* <P>
	* 该函数用于取得Tab的显示样式。
	* <br><br>
	*/

	public int getStyle() {
		return m_nStyle;
	}

	/**
	* 设置Tabs面板左右方向上的边距。
	* @param nOffset int 表示左右方向上占用的空间宽度。
	* 
	*/

	public void setXOffset(int nOffset) {
        // Same pattern as setStyle: store the value, re-run setBounds on the unchanged rectangle,
        // then fire the property change.
        Integer old = new Integer(m_nXOffset);
		m_nXOffset = nOffset;
		Rectangle r = this.getBounds();
		setBounds(r.x, r.y, r.width, r.height);
        m_pcsSupport.firePropertyChange("xOffset", old, new Integer(m_nXOffset)); //$NON-NLS-1$
	}
	
	/**
	* 取得Tabs面板左右方向上的边距。
	* @see #setXOffset(int)
	* @return int 左右方向上占用的空间宽度。
	* <P>
	* 该函数用于取得Tabs面板在左右方向上空间。
	* <br><br>
	*/

	public int getXOffset() {
		return m_nXOffset;
	}

	/**
	* 设置Tabs面板上下方向上的边距。
	* @param nOffset int 表示上下方向上占用的空间宽度。
	* 
	*/
	public void setYOffset(int nOffset) {
        // Stores the padding, re-lays out and fires "yOffset"; in TOP style the value also moves
        // the buttons horizontally.
        Integer old = new Integer(m_nYOffset);
		m_nYOffset = nOffset;
		Rectangle r = this.getBounds();
		setBounds(r.x, r.y, r.width, r.height);
        m_pcsSupport.firePropertyChange("yOffset", old, new Integer(m_nYOffset)); //$NON-NLS-1$
	}
	
	/**
	* 取得Tabs面板上下方向上的边距。
	* @see #setYOffset(int)
	* @return int 上下方向上占用的空间宽度。
	* <P>
	* 该函数用于取得Tabs面板在上下方向上空间。
	* <br><br>
	*/

	public int getYOffset() {
		return m_nYOffset;
	}
	
	/**
	* 设置Tabs面板左右方向上面板头的位置。
	* @param nOffset int 表示面板头的起始位置点。
	* 
	*/

	public void setFirstTabPos(int nOffset) {
        // Stores the offset, re-lays out and fires "firstTabPos"; the draw methods and
        // getTabBounds read the new value on the next paint.
        Integer old = new Integer(m_nFirstTabPos);
		m_nFirstTabPos = nOffset;
		Rectangle r = this.getBounds();
		setBounds(r.x, r.y, r.width, r.height);
        m_pcsSupport.firePropertyChange("firstTabPos", old, new Integer(m_nFirstTabPos)); //$NON-NLS-1$
	}
	
	/**
	* 取得第一个面板头的起始位置。
	* @see #setFirstTabPos(int)
	* @return int 面板头的起始位置点。
	* <br><br>
	*/

	public int getFirstTabPos() {
		return m_nFirstTabPos;
	}
	
	/**
	* 设置Tabs中面板标签的高度。
	* @param nHeight 长度。
	*
	*/
	
	public void setTabHeight(int nHeight) {
        // Stores the height, re-lays out and fires "tabHeight"; setBounds shrinks the page area by
        // the new height.
        Integer old = new Integer(m_nTabHeight);
		m_nTabHeight = nHeight;
		Rectangle r = this.getBounds();
		setBounds(r.x, r.y, r.width, r.height);
        m_pcsSupport.firePropertyChange("tabHeight", old, new Integer(m_nTabHeight)); //$NON-NLS-1$
	}
	
	/**
	* 取得Tabs中面板标签的高度。
	* @return int 高度。
	*
	*/

	public int getTabHeight() {
		return m_nTabHeight;
	}
	
	/**
	* 设置Tab标签内容离边框的距离大小。
	* @param nLabelIndent 缩进大小。
	*
	*/
	public void setLabelIndent(int nLabelIndent) {
        // No re-layout and no re-measuring here; the new indent affects tab widths the next time
        // they are measured, and affects text placement on the next paint.
        Integer old = new Integer(m_nLabelIndent);
		m_nLabelIndent = nLabelIndent;
        m_pcsSupport.firePropertyChange("labelIndent", old, new Integer(m_nLabelIndent)); //$NON-NLS-1$
	}
	
	/**
	* 取得Tab标签内容离边框的距离大小。
	* @return int 缩进大小。
	*
	*/

	public int getLabelIndent() {
		return m_nLabelIndent;
	}
	
	/**
	* 取得被选中的标签所在的索引。
	* @return int 选中的Tab对应的面板索引。
	*
	*/

	public int getSelectedTabIndex() {
		return selected;
	}
	
	/**
	* 选取某个指定索引的面板标签。
	* @param index int 索引。
	*
	*/
	
	public void setCurrentPageAt(int index) {
		// Out-of-range and already-selected indices do nothing, so reselecting fires no events.
		if (index < 0 || index >= pages.size() || index == selected)
			return;
		
		Dimension d = getSize();
		selected = index;
		
		// The tests use the range drawn last; if the new page is outside it, the strip scrolls so
		// that the page becomes the first visible tab.
		boolean bLeft = (selected < start);
		boolean bRight = (selected > lastVisiblePage);
		if (bLeft || bRight)
			start = selected;
		
		// getLastIndex is the largest start whose tail of tabs still fits, so start is capped
		// there to avoid leaving empty strip space at the end.
		if (selected > getLastIndex(d.width))
			start = this.getLastIndex(d.width);
		
		// Swaps panels and fires the change events when m_bKeepActivePageVisible is set.
		changePage();
		
		// Only the button pair on the side the strip scrolled toward is re-evaluated.
		if (bLeft)
			disableButton(left);
		else if (bRight)
			disableButton(right);
		return;
	}
	
	/**
	* 取得当前选中的面板索引。
	* @return int 选中的面板索引。
	*
	*/

	public int getCurrentPageAt() {
		return selected;
	}
	
	/**
	* 取得某个指定索引的面板。
	* @param index int 索引。
	* @return panel 索引对应的面板。如果索引所示位置合理，则返回对应的面板，否则返回null。
	*
	*/

	public Panel getPanelAt(int index) {
		if (index < 0 || index >= pages.size())
			return null;
		return ((TabInfo)pages.elementAt(index)).panel;
	}
	
	/**
	* 设置指定索引位置某个面板标签的内容。
	* @param index int 指定的索引位置。
	* @param panel 要设置的面板。
	*
	*/

	public void setPanelAt(int index, Panel panel) {
		if (index < 0 || index >= pages.size())
			return;
		Panel old = ((TabInfo)pages.elementAt(index)).panel;
		((TabInfo)pages.elementAt(index)).panel = panel;
		// The panel is swapped only when the replaced page was the one on screen; a page that is
		// not shown gets its new panel added to a container only when setCurrentPage next runs for
		// it.
		if (index == selected && old == this.panel) {
			deleteCurrentPage(-1);
			setCurrentPage(panel);
		}
		repaint();
	}

	/**
	* 取得指定索引上的标签。
	* @param index 指定的索引位置。
	* @return String 指定索引位置上对应的标签。如果指定索引位置是合理的，则返回对应的标签，否则返回null。
	*
	*/
	
	public String getLabelAt(int index) {
		if (index < 0 || index >= pages.size())
			return null;
		return ((TabInfo)pages.elementAt(index)).label;
	}
	
	/**
	* 设置指定索引上的标签。
	* @param index 指定的索引位置。
	* @param newLabel 要设置的自定义标签。
	*
	*/

	public void setLabelAt(int index, String newLabel) {
		if (index < 0 || index >= pages.size())
			return;
		((TabInfo)pages.elementAt(index)).label = newLabel;
		
		// The width is recomputed only when graphics are available; otherwise it is 0 until the
		// next measurement.
		Graphics g = getGraphics();
		Image img = getImage(((TabInfo)pages.elementAt(index)).imgID);
		int leng = 0;
		if (g != null) {
			Font f = g.getFont();
			fontMetrics = getFontMetrics(f);
			leng = fontMetrics.stringWidth(newLabel) + 2 * m_nLabelIndent;
		
			if (img != null)
				leng += img.getWidth(this)+3;
		}
		
		((TabInfo)pages.elementAt(index)).length = leng;
		
		repaint();
	}
	
	/**
	* 取得指定索引上标签的图片索引。
	* @param index 选定的索引位置。
	* @return int 图片索引ID，索引不合理时返回-1。
	*
	*/

	public int getImgIDAt(int index) {
		if (index < 0 || index >= pages.size())
			return -1;
		return ((TabInfo)pages.elementAt(index)).imgID;
	}
	
	/**
	* 设置指定索引上标签对应的图片索引ID。
	* @param index int 指定的索引位置。
	* @param nID   int 要设置的图片索引ID。
	*
	*/

	public void setImgIDAt(int index, int nID) {
		if (index < 0 || index >= pages.size())
			return;
		((TabInfo)pages.elementAt(index)).imgID = nID;
		repaint();
	}
	
	/**
	 * get the keycode at specified index
	 * @param index	the index of hot-key
	 * @return the hot-key keycode, return -1 if failed
	 */
	public int getHotKeyAt(int index) {
		if (index < 0 || index >= pages.size())
			return -1;
        
		// 0 means no hotkey, because onHotKey ignores key code 0.
		return ((TabInfo)pages.elementAt(index)).m_nKey;
	}
	
	/**
	 * set the keycode at specified index
	 * @param index the index of keycode
	 * @param key	the hot-key keycode to be set
	 */
	public void setHotKeyAt(int index, int key) {
		if (index < 0 || index >= pages.size())
			return;
        
		((TabInfo)pages.elementAt(index)).m_nKey = key;
	}
	
	/**
	 * A stored value of 0 matches any modifier state in onHotKey.
	 */
	public int getHotKeyModifiersAt(int index) {
		if (index < 0 || index >= pages.size())
			return -1;
        
		return ((TabInfo)pages.elementAt(index)).m_nModifiers;
	}
	
	public void setHotKeyModifiersAt(int index, int modifiers) {
		if (index < 0 || index >= pages.size())
			return;
        
		((TabInfo)pages.elementAt(index)).m_nModifiers = modifiers;
	}
	
    // images
    
	/**
	* 设置ID号对应的图片。
	* @param nID 图标索引id。
	* @param img 图片，为null时不做处理。
	*
	*/
    
    public void setImage(int nID, Image img) {
    	// A null image is ignored, so an existing mapping for nID stays in place.
    	if (img != null)
    	    m_imgList.put(new Integer(nID), img);
    }
    
	/**
	* 取得nID号对应的图片。
	* @param nID 图标索引id。
	* @return Image 对应的图片，如果没有查到，返回null。
	*
	*/
    
    public Image getImage(int nID) {
    	// Looks up by Integer equality, so any boxed int with the same value finds the image.
    	return (Image)m_imgList.get(new Integer(nID));
    }
    
    /**
     * The key joins label and flag, for example "Hello" and true give "Hellotrue", so the bold and
     * plain renderings are cached separately.
     */
    private void setLabelImage(String label, Image img, boolean bSelected) {
        if (labelImgs == null)
            labelImgs = new Hashtable(10);
        
        if (img != null)
        	labelImgs.put(label + bSelected, img);
    }
	
    private Image getLabelImage(String label, boolean bSelected) {
    	if (labelImgs != null)
    		return (Image)labelImgs.get(label + bSelected);
        return null;
    }
    
    /**
     * With false, keyboard, button and hotkey changes only refresh the strip; a mouse release
     * still swaps panels through onMouseUp and fires events itself.
     */
    public void setKeepActivePageVisible(boolean flag) {
    	m_bKeepActivePageVisible = flag;
    }

	public synchronized void draw(Graphics g) {
		// The flag is cleared before measuring because calcTabWidth may set it again when an image
		// width is still unknown, so the next paint measures again.
		if (m_bCalcSize) {
			m_bCalcSize = false;
			calcTabWidth();
		}
		
		// Any other style value draws nothing.
		switch(m_nStyle) {
		case Tabs.TOP:
			drawTopTab(g);
			break;
		case Tabs.BOTTOM:
			drawBottomTab(g);
			break;
		case Tabs.RIGHT:
			drawRightTab(g);
			break;
		case Tabs.LEFT:
			drawLeftTab(g);
			break;
		case Tabs.NOTEBOOK:
			drawNoteBookTab(g);
			break;
		case Tabs.MTOP:
			drawMTopTab(g);
			break;
		}
	}

	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}
	
	/**
	 * 处理actionEvent，通知已注册的ActionListener。
	 */
	
	protected void processActionEvent(ActionEvent e) {
		if (actionListener != null)
			actionListener.actionPerformed(e);
	}
	
	/**
	 * 处理instance中的mouseEvent。
	 */
	
	protected void processMouseEvent(MouseEvent e) {
		Dimension d = this.getSize();
		Point p = e.getPoint(); 
		
		switch (e.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			// Pressing takes focus so that arrow keys and Tab or Enter reach processKeyEvent.
			this.requestFocus();	
			Rectangle r = super.getBounds();
			nXMouse = p.x;
			// Splitter hit area: 5 pixels wide from x = tabLen and 21 tall, starting 23 pixels
			// above the bottom edge; a press there starts sizing.
			Rectangle rs = new Rectangle(tabLen, r.height - 23, 5, 21);
			m_bSizing = rs.contains(p.x, p.y);
			break;
		case MouseEvent.MOUSE_RELEASED:
			// avoid affect hori., vert. scrollbar
            Rectangle vBounds = getVScrollbar().getBounds();
            if (vBounds.contains(p.x, p.y))
                return;
            Rectangle hBounds = getHScrollbar().getBounds();
            if (hBounds.contains(p.x, p.y))
                return;
		    
			int nPosTmp = -1;
			// setSelected writes `selected` directly on a hit, while `prev` still holds the old
			// index for the events below.
			if (!m_bSizing && (nPosTmp = setSelected(p.x, p.y)) != -1) {
				if (prev != selected) {
				    // onMouseUp scrolls and swaps panels; the events are fired here rather than
				    // through changePage, so they fire even when m_bKeepActivePageVisible is
				    // false.
				    onMouseUp();
					// fire change event
				    processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
				    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
													new Integer(prev), ItemEvent.DESELECTED));
				    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
													new Integer(selected), ItemEvent.SELECTED));
				    prev = selected;
														
				    update();
				}
			}
			
			// Only a release inside the splitter band restores the cursor and clears sizing; a
			// release elsewhere leaves m_bSizing set until the next press recomputes it.
			if (m_bCaptured && tabLen < p.x && p.x < tabLen + 5) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				m_bCaptured = false;
				m_bSizing = false;
			}
			break;
        case MouseEvent.MOUSE_EXITED:
            // Leaving the component restores the cursor unless a drag is under way.
            if (m_bCaptured && !m_bSizing) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                m_bCaptured = false;
            }
            break;
		}
		super.processMouseEvent(e);
	}
	
	protected void onMouseUp() {
	    if (m_nStyle == Tabs.TOP || m_nStyle == Tabs.BOTTOM) {
			// Scrolls until the selected tab is before the last fully visible one or becomes the
			// first; for example, clicking half-visible tab 4 with tabs 0 to 3 visible moves start
			// to 1, then to 2 if tab 4 still ends the visible run.
			while((m_bShowButtons || m_nStyle == Tabs.BOTTOM) && selected >= getLastVisibleTab() && selected > start)
				start ++;
			
			// Once the strip can have moved away from the beginning, the buttons that go back are
			// enabled again.
			if(!first.isEnabled()) {
				first.setEnabled(true);
				first.repaint();
			}
			
			if(!left.isEnabled()) {
				left.setEnabled(true);
				left.repaint();
			}
		}
		
		// Hides the old page and, in BOTTOM style, saves its scrollbar state under `prev` before
		// the new page is shown and its own state restored.
		deleteCurrentPage(prev);
		setCurrentPage(((TabInfo)pages.elementAt(selected)).panel);
	}
	
	/**
	 * Also decides whether TOP style scrolls on selection and how much width the TOP strip may
	 * use.
	 */
	boolean m_bShowButtons = true;
	
   /**
     * 是否只显示左右翻页的按钮
     * 默认为false
     */
    boolean m_bShowLeftRightButtonsOnly = false;
    
    
	/**
	 * Only TOP style honours this; for other styles setBounds decides button visibility.
	 */
	public void hideButtons() {
	    if (m_nStyle != Tabs.TOP)
	        return;
	    
		m_bShowButtons = false;
		
		first.setVisible(false);
		left.setVisible(false);
		right.setVisible(false);
		last.setVisible(false);
	}
	
	public void showButtons() {
	    if (m_nStyle != Tabs.TOP)
	        return;
	    
		m_bShowButtons = true;
		
		first.setVisible(true);
		left.setVisible(true);
		right.setVisible(true);
		last.setVisible(true);
	}
	
	public void setShowButtons(boolean showButtons) {
        Boolean old = new Boolean(m_bShowButtons);
        
	    if (showButtons)
	        showButtons();
	    else hideButtons();
	    
        m_pcsSupport.firePropertyChange("showButtons", old, new Boolean(showButtons)); //$NON-NLS-1$
	    
	}
	
	public boolean isShowButtons() {
		return m_bShowButtons;
	}
	
    /**
     * 设置Tabs是否只显示左右翻页按钮。
     */
    public void setShowLeftRightButtonsOnly(boolean bShowLeftRightButtonsOnly)
    {
            // Changes the reserved width to 40 or 80; the buttons move and the strip widens or
            // narrows only at the next setBounds and paint.
            Boolean old = new Boolean( m_bShowLeftRightButtonsOnly );
            
        m_bShowLeftRightButtonsOnly = bShowLeftRightButtonsOnly;

        if (m_bShowLeftRightButtonsOnly){
            m_nBeamSize = 40;
        }else{
            m_nBeamSize = 80;
        }
        m_pcsSupport.firePropertyChange("showLeftRightButtonsOnly", old, new Boolean(m_bShowLeftRightButtonsOnly)); //$NON-NLS-1$
        
    }
    
    /**
     * 获取Tabs是否只显示左右翻页按钮的状态。
     */
    public boolean getShowLeftRightButtonsOnly()
    {
        return m_bShowLeftRightButtonsOnly;
    }

    
	protected void disableButton(Arrow target) {
	    // Does nothing while the buttons are hidden.
	    if (!m_bShowButtons)
	        return;
	        
		// Going back disables first and left only at page 0, and always enables right and last;
		// the right-hand branch mirrors this for the last page.
		if (target == left || target == first) {
			if (selected == 0) {
				first.setEnabled(false);
				left.setEnabled(false);
				first.repaint();
				left.repaint();
			}
			
			if (!right.isEnabled()) {
				right.setEnabled(true);
				right.repaint();
			}
			if (!last.isEnabled()) {
				last.setEnabled(true);
				last.repaint();
			}
		}
		if (target == right || target == last) {
			if (selected == (pages.size() - 1)) {
				right.setEnabled(false);
				last.setEnabled(false);
				right.repaint();
				last.repaint();
			}
			
			if (!first.isEnabled()) {
				first.setEnabled(true);
				first.repaint();
			}
			if (!left.isEnabled()) {
				left.setEnabled(true);
				left.repaint();
			}
		}
	}
		
	protected void processMouseMotionEvent(MouseEvent e) {
		Dimension d = this.getSize();
		Point p = e.getPoint(); 
		
		switch (e.getID()) {
		case MouseEvent.MOUSE_MOVED:
			Rectangle r = super.getBounds();
			Rectangle rs = new Rectangle(tabLen, r.height - 23, 5, 21);
			// The cursor is swapped only when the pointer crosses the splitter band edge, which
			// m_bCaptured tracks.
			if (rs.contains(p.x, p.y) && !m_bCaptured) {
				setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
				m_bCaptured = true;
			}
			if (!rs.contains(p.x, p.y) && m_bCaptured) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				m_bCaptured = false;
			}
			break;
		case MouseEvent.MOUSE_DRAGGED:
			if (m_bCaptured) {
				m_bSizing = true;
				r = this.getBounds();
				// The new tabLen must stay within 40 < tabLen <= width - 30; for example, at width
				// 400 and tabLen 240, a +200 drag would give 440 and is rejected, and nXMouse is
				// not updated, so the next step is measured from the same anchor.
				if (tabLen + p.x - nXMouse > 40 && tabLen + p.x - nXMouse <= r.width - 30) {
					tabLen = tabLen + p.x - nXMouse;
					nXMouse = p.x;
					// Moves the horizontal scrollbar to follow the splitter, then repaints only
					// the tab row to the right of the buttons.
					layoutComp();
					int nHeight = getHScrollbarHeight();
					r = new Rectangle(m_nBeamSize, r.height - nHeight - 2, r.width - m_nBeamSize,
										nHeight + 2);
					update(this.getGraphics(), r.x, r.y, r.width, r.height);
				}
			}
			break;		
		}
		
		super.processMouseMotionEvent(e);
	}
	
	/**
	 * Usage: find the first traversable comp from container
	 *
	 */
	protected Component getFirstTravComp(Container p) {
		// Depth-first search: a visible, enabled child container is searched before its siblings,
		// and a container returns itself only when none of its descendants can take focus.
		int nCount = p.getComponentCount();
		if (nCount > 0) {
			for (int i = 0; i < nCount; i ++) {
				Component c = p.getComponent(i);
				
				if (c instanceof Container && c.isVisible()
						&& c.isEnabled()) {
					Component find = getFirstTravComp((Container)c);
					if (find != null)
						return find;
				}
				if (c.isVisible() && c.isEnabled()
					&& c.isFocusTraversable())
					return c;
			}	
		}
		
		if (p.isVisible() && p.isEnabled() && p.isFocusTraversable())
			return p;

		return null;
	}
	
	/**
	 * 处理instance中的keyEvent。
	 */
	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED) {
			// Tab or Enter moves focus into the first focusable component of the current page and
			// consumes the key; if none is found, handling falls through to the arrow keys.
			if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER) {
				Component c = getFirstTravComp((Container)panel);

				if (c != null) {
					c.requestFocus();
					e.consume();
					return;
				}
			}
			
			// In the horizontal strips, Right and Up move forward and Left and Down move back; the
			// vertical strips below use Up for back and Down for forward.
			if (m_nStyle == Tabs.TOP || m_nStyle == Tabs.BOTTOM || m_nStyle == Tabs.NOTEBOOK) {
				if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP) {
					onRightButton();
				} else if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_DOWN) {
					onLeftButton();
				}
			} else if (m_nStyle == Tabs.MTOP) {
				if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP) {
					// MTOP changes the selection directly with no scrolling; switchLevel first
					// brings the selected tab's row next to the page.
					if (selected < numOfPages - 1) {
						selected ++;
						if (m_nStyle == Tabs.MTOP)
							switchLevel();
							
						changePage();
					}
				} else if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_DOWN) {
					if (selected > 0) {
						selected --;
						if (m_nStyle == Tabs.MTOP)
							switchLevel();
							
						changePage();
					}	
				}
			} else if (m_nStyle == Tabs.LEFT || m_nStyle == Tabs.RIGHT) {
				if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_UP) {
					onLeftButton();
				} else if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_DOWN) {
					onRightButton();
				}
			}
		}
		super.processKeyEvent(e);
	}
	
	protected void switchLevel() {
		// Swaps two whole rows; for example position {2,1,1,0} with level 2 and selected 3 becomes
		// {0,1,1,2}.
		if (position[selected] != level) {
			int selLevel = position[selected];
			for (int j = 0; j < numOfPages; j++) {
				if (position[j] == selLevel)
					position[j] = level;
				else if (position[j] == level)
					position[j] = selLevel;
			}
		}	
	}
	
	/**
	 * 响应HotKey相应的命令
	 * @param e hotkey变量
	 */
	protected void onHotKey(KeyEvent e) {
		// The modifiers must equal the stored ones exactly, unless the page stores 0, which
		// accepts any modifiers.
		int nModifier = e.getModifiers();
		int nKey = e.getKeyCode();
		if (nKey == 0)
			return;
        
		int numOfPages = pages.size();
		for (int i = 0; i < numOfPages; i++) {
			TabInfo info = (TabInfo)pages.elementAt(i);
			
			// The first page in order with a matching key and modifiers wins.
			if (info.m_nKey == nKey) {
				if (info.m_nModifiers == nModifier || info.m_nModifiers == 0) {
					selected = i;
					if (m_nStyle == Tabs.TOP || m_nStyle == Tabs.BOTTOM) {
						// Scrolls so the page is visible: an index before start becomes start, and
						// one beyond the last visible tab becomes start, capped at getLastIndex.
						if (i < start) {
							start = i;
						} else if (i > getLastVisibleTab()) {
							Dimension d = getSize();
							int lastIndex = getLastIndex(d.width);
							if (i < lastIndex)
								start = i;
							else start = lastIndex;
						}
					}
					
					changePage();
					// Button states are set directly for the three cases: first page, last page,
					// and anything in between.
					if (m_bShowButtons) {
						if (selected == 0) {
							if (first.isEnabled()) {
								first.setEnabled(false);
								first.repaint();
							}
							
							if (left.isEnabled()) {
								left.setEnabled(false);
								left.repaint();
							}
							if (!right.isEnabled()) {
								right.setEnabled(true);
								right.repaint();
							}
							
							if (!last.isEnabled()) {
								last.setEnabled(true);
								last.repaint();
							}
						} else if (selected == (pages.size() - 1)) {
							if (!first.isEnabled()) {
								first.setEnabled(true);
								first.repaint();
							}
							
							if (!left.isEnabled()) {
								left.setEnabled(true);
								left.repaint();
							}
							
							if (right.isEnabled()) {
								right.setEnabled(false);
								right.repaint();
							}
							
							if (last.isEnabled()) {
								last.setEnabled(false);
								last.repaint();
							}
						} else {
							if (!first.isEnabled()) {
								first.setEnabled(true);
								first.repaint();
							}
							
							if (!left.isEnabled()) {
								left.setEnabled(true);
								left.repaint();
							}
							
							if (!right.isEnabled()) {
								right.setEnabled(true);
								right.repaint();
							}
							
							if (!last.isEnabled()) {
								last.setEnabled(true);
								last.repaint();
							}
						}
					}
					
					return;
				}
			}
		}
	}
	
	boolean m_bHasFocus = false;
	
	protected void processFocusEvent(FocusEvent e) {
	    switch (e.getID()) {
        case FocusEvent.FOCUS_GAINED:
            // m_bHasFocus tells drawButton and drawBottomTab whether to draw the dotted focus
            // mark, so each change repaints.
            m_bHasFocus = true;
            repaint();
            break;
        case FocusEvent.FOCUS_LOST:
            m_bHasFocus = false;
            repaint();
            break;
        }
        super.processFocusEvent(e);
	}
	
	/**
	 * Always true, so the tab strip itself can receive focus from the keyboard.
	 */
	public boolean isFocusTraversable() {
	    return true;
	}
	
	protected void onLeftButton() {
		if (selected > 0) {
			synchronized(this) {
				// Scrolls back one tab only when the selected tab is the first visible one; for
				// example, start 3 and selected 3 become 2 and 2.
				if ((m_nStyle == Tabs.TOP || m_nStyle == Tabs.BOTTOM) &&
						selected <= start)
					start --;
				selected --;
				if (selected == 0)
				    start = 0;
			}
			changePage();
		}
		// Runs even when already at page 0, so the button states stay in line with the selection.
		disableButton(left);		
	}
	
	protected void onRightButton() {
		int numOfPages = pages.size();
		if (selected < numOfPages - 1) {
			synchronized(this) {
				selected ++;
				if (m_nStyle == Tabs.TOP || m_nStyle == Tabs.BOTTOM) {
                    // Same scrolling loop as onMouseUp: start advances until the selected tab is
                    // no longer at or past the last visible one.
                    while(selected >= getLastVisibleTab() && selected > start)
                        start ++;
				}
			}
			// Stands in until the next draw recomputes the visible range.
			lastVisiblePage = selected;
			changePage();
		}
		disableButton(right);
	}
	
	/**
	 * Returns the last tab that fits after start, start - 1 if none fits, or numOfPages if all
	 * fit; for example, TOP at width 400, beam 80, x offset 10 and first position 25 gives 275,
	 * and widths of 100 from start 0 return 1.
	 */
	int getLastVisibleTab() {
		int lastTab = start;
		
		Dimension d = getSize();
		int numOfPages = pages.size();
		//get spare space for TAB
		int s = m_nStyle == Tabs.BOTTOM ? m_nTiltedWidth : 0;
		int length = 0;
		// TOP uses the width left after the buttons and padding; other styles use the BOTTOM tab
		// row, from the buttons to the splitter.
		int temp = (m_nStyle == Tabs.TOP) ? (d.width - m_nBeamSize - 2 * m_nXOffset - m_nFirstTabPos) : 
										    (tabLen - m_nBeamSize - 5);
	
		for (; lastTab < numOfPages; lastTab ++) {
			int wt = ((TabInfo)pages.elementAt(lastTab)).length;
			if (length + wt > temp)
				return lastTab - 1;
			
			length = length + wt + s;
		}
		
		return lastTab;
	}

	protected void onFirstButton() {
		if (start > 0 || selected > 0) {
			start = 0;
			selected = 0;
			
			changePage();
		}
		
		disableButton(first);
	}
	
	protected void onLastButton() {
		Dimension d = getSize();

		// Uses the cached numOfPages; the strip scrolls to the tail that fits and the last page is
		// selected.
		if (start < getLastIndex(d.width) || selected < numOfPages - 1) {
			start = getLastIndex(d.width);

			lastVisiblePage = selected = numOfPages - 1;
			
			changePage();
		}
		
		disableButton(last);
	}

	synchronized void changePage() {

		// With no pages nothing happens, not even a refresh.
		if (pages.size() < 1)
			return;
		
		update();

		if (m_bKeepActivePageVisible) {
			synchronized(this) {
				// Hides the current panel, saving its BOTTOM scrollbar state under prev, then
				// shows the newly selected page.
				deleteCurrentPage(prev);
				setCurrentPage(((TabInfo)pages.elementAt(selected)).panel);
			}
			
			// fire change events
			processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
			// The item carries Integer page indices: first the old index is DESELECTED, then the
			// new one SELECTED.
			processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
												new Integer(prev), ItemEvent.DESELECTED));
			processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
												new Integer(selected), ItemEvent.SELECTED));
												
			prev = selected;
		}
	}

	public void setBounds(int x, int y, int w, int h) {
		// Holds the AWT tree lock while children are moved, so layout does not interleave with
		// other tree changes.
		synchronized(getTreeLock()) {
			super.setBounds(x, y, w, h);
		
			switch (m_nStyle) {
		    case Tabs.TOP:
		        if (m_bShowLeftRightButtonsOnly) {
		            // With width 400, beam 40 and y offset 10, left sits at x 350 and right at x
		            // 370, each 20 wide.
		            left.setBounds(w - m_nBeamSize - m_nYOffset, m_nYOffset + 1,
		                   m_nBeamSize / 2, m_nTabHeight - 3);
		            right.setBounds(w - m_nBeamSize / 2 - m_nYOffset, m_nYOffset + 1,
		                    m_nBeamSize / 2, m_nTabHeight - 3);
		        } else {
		            // With width 400, beam 80 and y offset 10, the order is first 310, left 330,
		            // right 350, last 370, each 20 wide.
		            first.setBounds(w - m_nBeamSize - m_nYOffset, m_nYOffset + 1,
		                    m_nBeamSize / 4, m_nTabHeight - 3);	
		            last.setBounds(w - m_nBeamSize / 4 - m_nYOffset, m_nYOffset + 1,
		                    m_nBeamSize / 4, m_nTabHeight - 3);	
		            left.setBounds(w - 3 * m_nBeamSize / 4 - m_nYOffset, m_nYOffset + 1,
		                    m_nBeamSize / 4, m_nTabHeight - 3);
		            right.setBounds(w - m_nBeamSize / 2 - m_nYOffset, m_nYOffset + 1,
		                    m_nBeamSize / 4, m_nTabHeight - 3);
		        }
		        
		        if (panel != null)
		            panel.setBounds(m_nXOffset + 2, m_nYOffset + m_nTabHeight + 1,
		                    w - 2 * m_nXOffset - 3, h - 2 * m_nYOffset - m_nTabHeight - 4);
			    break;
			case Tabs.BOTTOM: 
				int nHeight = getHScrollbarHeight();
				int nOffset = 2;
				// The buttons fill the bottom row at x 2, 22, 42 and 62 in the order first, left,
				// right, last; pages in this style are sized by layoutComp, not here.
				int nTabHeight = h - nHeight - 2;
				first.setBounds(nOffset, nTabHeight, m_nBeamSize / 4, nHeight);
				last.setBounds(nOffset + 3 * m_nBeamSize / 4, nTabHeight, m_nBeamSize / 4, nHeight);
				left.setBounds(nOffset + m_nBeamSize / 4, nTabHeight, m_nBeamSize / 4, nHeight);
				right.setBounds(nOffset + m_nBeamSize / 2, nTabHeight, m_nBeamSize / 4, nHeight);
				break;
			case Tabs.RIGHT:			
				// Re-measures because whether labels fit, and so image-only mode, depends on the
				// new size.
				calcTabWidth();
				if (panel != null) {
					panel.setBounds(m_nXOffset + 2, m_nYOffset + 3,
						w - 2 * m_nXOffset - m_nTabHeight  - 4, h - 2 * m_nYOffset - 5);
				}
				break;
			case Tabs.LEFT:
				calcTabWidth();
				if (panel != null) {
					panel.setBounds(m_nXOffset + m_nTabHeight + 2, m_nYOffset + 3,
						w - 2 * m_nXOffset - m_nTabHeight - 3, h - 2 * m_nYOffset - 5);
				}
				break;
			case Tabs.NOTEBOOK:			
				calcTabWidth();
				if (panel != null)
					panel.setBounds(m_nXOffset + 2, m_nYOffset + 2,
									w - 2 * m_nXOffset - 3, h - 2 * m_nYOffset - m_nTabHeight - 3);
				break;
			case Tabs.MTOP:			
				level = 0;
				int xp = m_nFirstTabPos;
				numOfPages = pages.size(); 
				position = new int[numOfPages];
				// 从最后一个Tab开始排列，放不下时换到新的一行
				for (int i = numOfPages - 1; i >= 0; i--) {
					int wt = ((TabInfo)pages.elementAt(i)).length;
					
					if (xp + wt > w - m_nFirstTabPos) {
						xp = m_nFirstTabPos;
						level ++;
					}
					
					position[i] = level;
					xp = xp + wt + 1;
				}
				
				if (panel != null)
					panel.setBounds(m_nXOffset + 2, m_nYOffset + (level + 1) * m_nTabHeight + 1,
							w - 2 * m_nXOffset - 3, h - 2 * m_nYOffset - (level + 1) * m_nTabHeight - 4);
				break;
			}
			
			// Scrollbars exist only in BOTTOM style; the buttons are visible in BOTTOM, and in TOP
			// while m_bShowButtons is set.
			if (m_nStyle == Tabs.BOTTOM) {
				setAlwaysShowScrollbars(true);
				getHScrollbar().setVisible(true);
				getVScrollbar().setVisible(true);
			} else {
				setAlwaysShowScrollbars(false);
				getHScrollbar().setVisible(false);
				getVScrollbar().setVisible(false);
			}
			if (m_nStyle == Tabs.BOTTOM || (m_nStyle == Tabs.TOP && m_bShowButtons)) {
				first.setVisible(true);
				last.setVisible(true);
				left.setVisible(true);
				right.setVisible(true);
			} else {
				first.setVisible(false);
				last.setVisible(false);
				left.setVisible(false);
				right.setVisible(false);
			}
		}
		repaint();
	}
	
	protected void updateScrollbar() {
		if (m_nStyle == Tabs.BOTTOM)
			super.updateScrollbar();
	}
	
	public int getMaxTopRow() {
		if (panel != null && this != null) {
		    // The scroll range is the amount the page is taller than this component, plus 50,
		    // floored at 0; for example, page 600 and component 400 give 250.
		    int nValue = (panel.getSize().height - getSize().height) + 50;
            return nValue > 0 ? nValue : 0;
		}
			
		else
			return 0;

	}

	public int getMaxLeftCol() {
		if (panel != null && this != null) {
		    int nValue = (panel.getSize().width - getSize().width) + 50;
		    return nValue > 0 ? nValue : 0;
		}	
		else
			return 0;
	}
	
	protected boolean setCurrentPage(Panel p) {
		Dimension d = getSize();

		if (p == null)
			return false;

		// Every page first becomes a hidden child of the container its style uses, even when it is
		// not going to be shown.
		if (m_nStyle != Tabs.BOTTOM) {
			if (p.getParent() != this) {
				add(p);
				p.setVisible(false);
			}
		} else {
            if (p.getParent() != frame) {
				frame.add(p);
				p.setVisible(false);
			}
        }
		
		// 已有当前面板时不替换
		if (panel != null) 
			return false;
		
		try {
			panel = p;
			
			// BOTTOM has no case, so a page in frame keeps its own size and the scrollbars move it
			// through the scroll callbacks.
			switch(m_nStyle) {
			case Tabs.TOP:
				panel.setBounds(m_nXOffset + 2, m_nYOffset + m_nTabHeight + 1,
								d.width - 2 * m_nXOffset - 3, d.height - 2 * m_nYOffset - m_nTabHeight - 4);
				break;
			case Tabs.RIGHT:
				panel.setBounds(m_nXOffset + 2, m_nYOffset + 3,
						d.width - 2 * m_nXOffset - m_nTabHeight  - 4, d.height - 2 * m_nYOffset - 5);
				break;
			case Tabs.LEFT:
				panel.setBounds(m_nXOffset + m_nTabHeight + 2, m_nYOffset + 3,
						d.width - 2 * m_nXOffset - m_nTabHeight - 3, d.height - 2 * m_nYOffset - 5);
				break;
			case Tabs.NOTEBOOK:
				if (panel != null)
					panel.setBounds(m_nXOffset + 2, m_nYOffset + 2,
									d.width - 2 * m_nXOffset - 3, d.height - 2 * m_nYOffset - m_nTabHeight - 3);
				break;
			case Tabs.MTOP:
				panel.setBounds(m_nXOffset + 2, m_nYOffset + (level + 1) * m_nTabHeight + 1,
							d.width - 2 * m_nXOffset - 3, d.height - 2 * m_nYOffset - (level + 1) * m_nTabHeight - 4);
				break;
			}
						
			p.validate();
			p.setVisible(true);

			// Assumes `selected` already points at p's index, because the scrollbar state is
			// restored for that index.
			int nIndex = getSelectedTabIndex();

			boolean bSaved = (m_nStyle == Tabs.BOTTOM) && getScrollbarInfoAt(nIndex);
			// A page with no saved scrollbar state gets fresh scrollbar values computed for it.
			if (!bSaved && (m_nStyle == Tabs.BOTTOM)) {
				updateScrollbar();
			}
			
		} catch(Exception e) {System.out.println(e.toString());}
		
		return true;
	}

	protected boolean deleteCurrentPage(int nIndex) {
		// Returns false when nothing is shown.
		if (panel == null)
			return false;
			
			panel.setVisible(false);
			panel = null;
			// In BOTTOM style, both scrollbars' value, visible amount, minimum and maximum are
			// stored on the page at nIndex, so setCurrentPage can restore them when it returns.
			if (nIndex >= 0 && nIndex < pages.size() &&
				(m_nStyle == Tabs.BOTTOM)) {
				Scrollbar VS = getVScrollbar();
				Scrollbar HS = getHScrollbar();
				setHScrollbarInfoAt(HS.getValue(), HS.getVisibleAmount(),
											HS.getMinimum(), HS.getMaximum(), nIndex);
				setVScrollbarInfoAt(VS.getValue(), VS.getVisibleAmount(),
											VS.getMinimum(), VS.getMaximum(), nIndex);
			}

		return true;
	}

    protected int setSelected(int x, int y) {		
		int n = pages.size(); if (n == 0) return -1;		
		
		// Hit-tests from start over the cached page count; it writes `selected` on a hit but
		// leaves `prev` unchanged.
		for (int i = start; i < numOfPages; i++) {
			Rectangle r = getTabBounds(i, m_nStyle);
			if (r.contains(x, y)) {selected = i;			
				if (m_nStyle == Tabs.MTOP && position[i] != level) {
					int selLevel = position[i];
					for (int j = start; j < numOfPages; j++) {
						if (position[j] == selLevel)
							position[j] = level;
						else if (position[j] == level)
							position[j] = selLevel;		
					}
					
				}
				
				return selected;			
			}		
		}	
		
		return -1;
	}
    
    protected Rectangle getTabBounds(int index, int nStyle) {
		Rectangle r = new Rectangle();		
	
		// Outside the range this returns an empty rectangle, which contains no point.
		if (index < start || index > numOfPages)
			return r;

		switch (nStyle) {		
		case Tabs.TOP:
			r.y = m_nYOffset;  r.x = m_nFirstTabPos;
			// Tabs from start add their width plus a 1-pixel gap; for example, first position 25
			// and widths 60 put index 2 at x 147.
			for (int i = start; i < index; i++)				r.x += ((TabInfo)pages.elementAt(i)).length + 1;
			int w = m_bShowButtons ? (getSize().width - m_nBeamSize - 2 * m_nXOffset - r.x) : (getSize().width - 2 * m_nXOffset - r.x);			
			// Clipped to the space before the buttons, so a half-drawn tab is clickable only where
			// it is visible.
			r.width = Math.min(((TabInfo)pages.elementAt(index)).length, w);
			r.height = m_nTabHeight;			
			break;
		case Tabs.BOTTOM:
			r.y = getSize().height - getHScrollbarHeight(); 
			// Starts after the buttons, with each step adding a tilt width; the width includes one
			// tilt so the slanted edges are clickable.
			r.x = m_nBeamSize + m_nTiltedWidth / 2;
			for (int i = start; i < index; i++)
				r.x += ((TabInfo)pages.elementAt(i)).length + m_nTiltedWidth;
				
			r.width = ((TabInfo)pages.elementAt(index)).length + m_nTiltedWidth;
			r.height = m_nTabHeight;
			break;		
		case Tabs.RIGHT:
			Dimension d = getSize();
			r.y = m_nYOffset + m_nFirstTabPos;
			r.x = d.width - m_nTabHeight - m_nXOffset;
			for (int i = start; i < index; i++)				
				r.y += ((TabInfo)pages.elementAt(i)).length + 1;			
				
			r.width = m_nTabHeight;			
			r.height = ((TabInfo)pages.elementAt(index)).length;			
			break;		 		
		case Tabs.LEFT:			
			r.y = m_nYOffset + m_nFirstTabPos;			
			r.x = m_nXOffset;			
			for (int i = start; i < index; i++)				
				r.y += ((TabInfo)pages.elementAt(i)).length + 1;					
			r.width = m_nTabHeight;					
			r.height = ((TabInfo)pages.elementAt(index)).length;					 					
			break; 		
		case Tabs.NOTEBOOK: 			
			r.y = getSize().height - m_nTabHeight - m_nYOffset; 			
			r.x = m_nFirstTabPos; 			
			for (int i = start; i < index; i++) 				
				r.x += ((TabInfo)pages.elementAt(i)).length + 1; 			
			r.width = ((TabInfo)pages.elementAt(index)).length; 
			r.height = m_nTabHeight;	
			break; 		
		case Tabs.MTOP:			
			d = getSize();			
			int nLevel = position[index];			
			r.y = nLevel * m_nTabHeight + m_nYOffset;  
			r.x = m_nFirstTabPos;			
			for (int i = start; i < index; i++) 
				if (position[index] == position[i])					
					r.x += ((TabInfo)pages.elementAt(i)).length + 1; 				
			r.width = ((TabInfo)pages.elementAt(index)).length;			
			
			// 每行最后一个Tab延伸到行尾
			if (index == numOfPages - 1 || position[index + 1] != position[index])				
				r.width = d.width - r.x - m_nFirstTabPos;						 				
			r.height = m_nTabHeight;			 			
			break;  			
		}			
		
		return r;	
	}

	protected void drawTopTab(Graphics g) {	
		Dimension d = getSize();	
		int selectXp = 0;
		int xp = m_nFirstTabPos;
		
		numOfPages = pages.size(); if (numOfPages == 0) return;
		g.setColor(getBackground());
		// Clears the strip and 2 pixels above it, so the enlarged selected tab from an earlier
		// paint does not remain.
		g.fillRect(m_nXOffset, m_nYOffset-2, d.width - 2 * m_nXOffset, m_nTabHeight + 5);		

		// Reset so the visible range reflects this paint; every tab, the selected one included, is
		// first drawn unselected.
		lastVisiblePage = 0;	
		for (int i = start; i < numOfPages; i++) {
			int wt = ((TabInfo)pages.elementAt(i)).length;

			// With buttons shown, tabs must end before the button area; without them they may use
			// the full padded width.
			if (m_bShowButtons ? xp + wt > d.width - m_nBeamSize - m_nXOffset
					: xp + wt > d.width - 2 * m_nXOffset) {
				// 第一个Tab都放不下时，没有可见的Tab
				if (i == start)
					lastVisiblePage = i - 1;
				break;
			}

			drawTab(g, (TabInfo)pages.elementAt(i), xp, m_nYOffset, wt, m_nTabHeight - 3, Tabs.TOP, false);			
			
			if (i == selected)				
				selectXp = xp;		
			
			lastVisiblePage = i;
				
			xp = xp + wt + 1;
		}	
		
		// when the next tab doesn't fit, draw part of it
		if (m_bShowButtons && start <= getLastIndex(d.width) && pages.size() > lastVisiblePage + 1) {
			m_bHalfTabDrawed = true;
			TabInfo info = (TabInfo)pages.elementAt(lastVisiblePage + 1);
			drawHalfTab(g, info, xp, m_nYOffset, d.width - m_nBeamSize - 2 * m_nXOffset - xp, m_nTabHeight - 1, Tabs.TOP);
		} else m_bHalfTabDrawed = false;
		
		// draw the page frame under the tabs
		drawButton(g, null, m_nXOffset - 1, m_nYOffset + m_nTabHeight - 2, d.width - 2 * m_nXOffset + 2,
							d.height - 2 * m_nYOffset - m_nTabHeight + 1, -1, false);
		
		// The selected tab is drawn last, 2 pixels larger on each side, so it overlaps the page
		// frame and its neighbours.
		int wt = ((TabInfo)pages.elementAt(selected)).length;
		if (selected >= start && selected <= lastVisiblePage) {
			drawTab(g, (TabInfo)pages.elementAt(selected), selectXp - 2, m_nYOffset - 2,
					wt + 2, m_nTabHeight - 1, Tabs.TOP, true);
		}
	} 
    
	protected void drawMTopTab(Graphics g) {
	    // Re-measures when widths were never measured or the row array does not match the page
	    // count; measureTabs re-applies the bounds, which rebuilds position.
	    if (!m_bMeasured || position == null || position.length != pages.size()) 
	        measureTabs();
	    
		Dimension d = getSize();	
		int selectXp = 0;	
		int xp = m_nFirstTabPos; 
		int y = m_nYOffset;	
		// get total pages' number
		numOfPages = pages.size(); if (numOfPages == 0) return; 	
		// set bk color				
		g.setColor(getBackground());
		// make background under labels	
		g.fillRect(m_nXOffset, m_nYOffset - 2, d.width - 2 * m_nXOffset, m_nTabHeight + 5);  
		
		// Draws row by row; the last tab in a row stretches to the row end, and the selected tab
		// is skipped here and drawn last.
		for (int nLevel = 0; nLevel <= level; nLevel++) {			
			for (int i = 0; i < numOfPages; i++) {	
			
				int wt = ((TabInfo)pages.elementAt(i)).length; 				
				y = m_nYOffset + nLevel * m_nTabHeight;	
				
				if (position[i] == nLevel) {
					if (i == numOfPages - 1 || position[i + 1] != nLevel)							
						wt = d.width - xp - m_nFirstTabPos; 						
						
					if (i != selected)							
						drawTab(g, (TabInfo)pages.elementAt(i), xp, 
									y, wt, m_nTabHeight - 2, Tabs.TOP, false);						 					
					if (i == selected)							
						selectXp = xp;  
					
					xp = xp + wt + 1;			
				} 			
			}
			
			// after one level, reset x
			xp = m_nFirstTabPos;		
		}

			// The frame starts under the last row drawn, which is row `level`.
			drawButton(g, null, m_nXOffset - 1, 
							y + m_nTabHeight - 2, d.width - 2 * m_nXOffset + 2, 
							d.height - m_nYOffset - y - m_nTabHeight + 2, -1, false);
							
			int wt = ((TabInfo)pages.elementAt(selected)).length;
			if (selected == numOfPages - 1 || position[selected + 1] != position[selected]) 		
				wt = d.width - selectXp - m_nFirstTabPos;
								
			if (selected >= start) {
				// The selected tab is drawn in its own row, enlarged the same way as in
				// drawTopTab.
				y = m_nYOffset + position[selected] * m_nTabHeight;
				
				drawTab(g, (TabInfo)pages.elementAt(selected), selectXp -2, y - 2,
						wt + 2, m_nTabHeight - 1, Tabs.TOP, true); 			
			}	
	}
	
	protected void drawTab(Graphics g, TabInfo info, int x, int y,
							int w, int h, int nStyle, boolean bSelected) {
		// Widens or shifts the box toward the open side; other styles draw nothing.
		switch(nStyle) {
		case Tabs.TOP:
			drawButton(g, info, x, y, w, h + 2, Tabs.TOP, bSelected);
			break;
		case Tabs.BOTTOM:
			drawButton(g, info, x, y - 2, w, h + 2, Tabs.BOTTOM, bSelected);		
			break;
		case Tabs.RIGHT:
			drawButton(g, info, x - 2, y, w + 2, h, Tabs.RIGHT, bSelected);
			break;		
		case Tabs.LEFT:				
			drawButton(g, info, x - 2, y, w + 2, h, Tabs.LEFT, bSelected);			
			break;		
		} 
	}

	protected void drawHalfTab(Graphics g, TabInfo info, int x, int y,
							int w, int h, int nStyle) {
		Font f = getFont();		
		fontMetrics = getFontMetrics(f); 	
		/** GET TEXT HEIGHT **/		
		textHigh = fontMetrics.getHeight();				
		
		// The half-visible tab has a flat fill, light top and left edges, and a dark arc at its
		// right edge instead of a border.
		g.setColor(SystemColor.control);		

		g.fillRect(x, y, w, h + 2);	
		
    	g.setColor(SystemColor.controlLtHighlight);				
		// top line	
		g.drawLine(x, y, x + w, y);
		
		g.drawLine(x, y, x, y + h);			
		// right shadow, arc		
		g.setColor(SystemColor.controlDkShadow);			
		g.drawArc(x + w - 4, y, 5, h - 1, -45, 150);
		Image img = getImage(info.imgID);
		
		int nImgWidth = 0, nImgHeight = 0;		
		// if have picture, then print picture		
		if (img != null) {
			nImgWidth = img.getWidth(this); 			
			nImgHeight = img.getHeight(this);
			// The image is drawn only when it fits between the indents.
			if(nImgWidth < (w - 2 * m_nLabelIndent))
				g.drawImage(img, x + m_nLabelIndent, y + h / 2 - nImgHeight / 2, this); 
		}
		
		// count the chars that fit into the visible part
		String label = info.label; 
		int i = 0;			
		// Stops at the first prefix length that is too wide, or at the full label length.
		for (i = 0; i < label.length() && 				
				fontMetrics.stringWidth(label.substring(0, i)) 						
					<= (w - 2 * m_nLabelIndent - nImgWidth - 3); i++);
		
		// Steps back one character so the text fits, unless the '&' lies inside the prefix,
		// because the '&' is not drawn and frees the room of one character.
		if (label.indexOf("&") < 0 || label.indexOf("&") >= i) {			
			if (i > 0 && i < label.length())
				i--;
		}
		if (img != null) {			
			x = x + nImgWidth + 3;		
		}
				
		//////////////////////////////////////////		
		// the half tab is never drawn bold		
		boolean bFontChanged = false; 
		Font oldFont = g.getFont();		  
		// The half tab always uses the plain form of a bold font, and the original is restored
		// afterwards.
		if (oldFont.isBold() )		
		{			
			f = new Font(oldFont.getName(), Font.PLAIN, oldFont.getSize());		
			g.setFont(f); 	 	
			bFontChanged = true;	
		}		
		///////////////////////////////////////////				
		
   	g.setColor(SystemColor.controlText);		
    	drawLabelWithHotKey(g, label.substring(0, i), x + m_nLabelIndent, 
									y + h / 2 + textHigh / 2 - 3);
		if (bFontChanged)
			g.setFont( oldFont );
		
	} 

	protected void drawButton(Graphics g, TabInfo info, int x, int y,
						int w, int h, int nStyle, boolean bSelected) {
		  			
		// A negative size draws nothing.
		if (w < 0 || h < 0) 		
			return;	
		// fill button's background		
		g.setColor( SystemColor.control );			
		g.fillRect( x + 1, y + 1, w - 1, h - 1 );
		
		g.setColor(SystemColor.controlLtHighlight);			
		// top line			
		if (nStyle != Tabs.BOTTOM) {				
			g.drawLine(x + 1, y, x + w - 2, y);		 		
		}			
		
		// left line			
		if (nStyle != Tabs.RIGHT) 				
			g.drawLine(x, y + 1, x, y + h - 2);	
		
		g.setColor(SystemColor.controlShadow);			
		// bottom shadow			
		if (nStyle != Tabs.TOP) {				
			g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);				
		}							
		// right shadow			
		if (nStyle != Tabs.LEFT) {				
			g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 1);			
		}
		
		
		g.setColor(SystemColor.controlDkShadow);
		if (nStyle != Tabs.TOP) {				
			g.drawLine(x + 2, y + h, x + w - 1, y + h);						}				
		if (nStyle != Tabs.LEFT) {				
			g.drawLine(x + w, y + 2, x + w, y + h - 1);				
		}					
		
		if (info != null) {								
			g.setColor(SystemColor.controlText);				
			drawLabel(g, info, x, y, w, h, nStyle, bSelected);
			// The dotted focus mark is drawn only on the selected tab, and only while this
			// component has focus.
			if (m_bHasFocus &&  bSelected) 			
				drawFocusRect(g, x + 1, y + 1, w - 2, h - 2);
		}					
	}
    
    protected void drawFocusRect(Graphics g, int x, int y, int cx, int cy) {
        // dash:draw horiz. line
        drawDotLine(g, x + 2, y + 2, cx - 4, 1, 2 /*gap*/, true);

        // bottom line
        drawDotLine(g, x + 2, y + cy - 2, cx - 4, 1, 2, true);
        
        // dash: vert. line
        drawDotLine(g, x + 2, y + 2, cy - 4, 1, 2, false); 

        // right most
        drawDotLine(g, x + cx - 2, y + 2, cy - 4, 1, 2, false);
    }
    
    protected void drawDotLine(Graphics g, int x, int y, int length, int unit, int gap, boolean bHorizontal) {
        final int stop = bHorizontal ? x + length : y + length; 
        // Each step moves by unit plus gap; with unit 1 and gap 2 a dash starts every 3 pixels,
        // and drawLine covers both endpoints, so each dash is 2 pixels long.
        for (int start = (bHorizontal ? x : y); start < stop; start += unit, start += gap) {
            if (bHorizontal)
                g.drawLine(start, y, start + unit, y); 
            else g.drawLine(x, start, x, start + unit);
        }
    }
     
	private void drawLabel(Graphics g, TabInfo info,
						int x, int y, int w, int h, int nStyle, boolean bSelected) {
		// draw the string		
		String label = info.label;
		Image img = getImage(info.imgID);
		
		int nImgWidth =0, nImgHeight = 0;
		if (img != null) {			
			// In horizontal styles the image sits at the left with its width plus 3 reserved; in
			// vertical styles it is centred at the top with its height plus 3 reserved.
			if (nStyle != Tabs.LEFT && nStyle != Tabs.RIGHT) {
				nImgHeight = img.getHeight(this); nImgWidth = img.getWidth(this)+3;
				if(w >= nImgWidth)
					g.drawImage(img, x + m_nLabelIndent, y + h / 2 - nImgHeight / 2, this);		
			} else {
				nImgWidth = img.getWidth(this); 	
				nImgHeight = img.getHeight(this)+3;				
				g.drawImage(img, x + w / 2 - nImgWidth / 2,
							y + m_nLabelIndent, this);				
			} 		
		}
		
		// In image-only mode, set by calcTabWidth, the text is skipped.
		if (m_bDrawImgOnly)
			return;		
		
		if (nStyle != Tabs.LEFT && nStyle != Tabs.RIGHT) {
			if (w - m_nLabelIndent - nImgWidth < 0)
				return;
			// draw String
		    Font font = g.getFont();		   
		    FontMetrics fm = getFontMetrics(font); 
		    boolean bFontChanged =  false;			
		    // The selected tab is drawn bold and the others plain, whatever the current font is;
		    // the font is restored at the end.
		    if (font.isBold() && !bSelected) 			
		    {				
		        Font f = new Font(font.getName(), Font.PLAIN, font.getSize());		
		        g.setFont(f); 	 	
		        bFontChanged = true;			
		    }			
		    
		    // 选中时使用粗体
		    if (!font.isBold() && bSelected) {
		    	Font f = new Font(font.getName(), Font.BOLD, font.getSize());		        
		    	g.setFont(f);
		    	bFontChanged = true;
		    }
		    
			int nTextHeight = fm.getHeight();
		    int nStringLength = 0;									
		    // cut the label where it no longer fits
			String str = label;
		    int i = 0;
			// Adds character widths until the sum passes the room; for example, room 35 and
			// characters 8 wide stop at i = 4, so four characters are drawn.
			for (i = 0; i < label.length(); i ++) {				
			    nStringLength += fm.charWidth(label.charAt(i));		
			    if (nStringLength > w - m_nLabelIndent - nImgWidth)
			        break;	
		    }			
		    
		    if (i < label.length()) {
		    	str  = label.substring(0, i);
		    } 	

		    drawLabelWithHotKey(g, str, x + m_nLabelIndent + nImgWidth,
									y + h / 2 + nTextHeight / 2 - 3);		 	
		    
		    if (bFontChanged)			 
		        g.setFont(font);	
		} else {
			drawSideLabel(g, label, x + 2, y + m_nLabelIndent + nImgHeight,
							w - 4, h - 2 * m_nLabelIndent - nImgHeight, bSelected);
		}
	}
	
	private void drawSideLabel(Graphics g, String label, int x, int y,
			int w, int h, boolean bSelected) {		

		// The rotated text is rendered once per label and weight, then reused from the cache.
		Image img = getLabelImage(label, bSelected);
		
		try { 			
			if (img == null) {		 
				// Text is drawn horizontally into an image h wide and w tall, so the label length
				// runs along the tab; it is then rotated to fit the vertical tab.
				int nWidth = h; 				
				int nHeight = w;
				img = this.createImage(nWidth, nHeight);				
				Graphics og = img.getGraphics();	
				Font f = g.getFont();		
				FontMetrics fm = getFontMetrics(f);	
				fm.getHeight();
				 
				og.setFont(f);				
				og.setColor(SystemColor.control);				
				og.fillRect(0, 0, nWidth, nHeight); 				
				og.setColor(SystemColor.controlText); 				
				drawLabelWithHotKey(og, label, 0, nHeight / 2 + textHigh / 4);												 				
				Image img1 = rotateImage(img, nWidth, nHeight, m_nStyle);
				// Both weights are stored under the bold flag they were drawn with, then the
				// variant that was asked for is read back.
				setLabelImage(label, img1, f.isBold());
					// render the other variant (bold / plain) as well
					if (f.isBold())		
					{			
						f = new Font(f.getName(), Font.PLAIN, f.getSize());		
					} else
					{
						f = new Font(f.getName(), Font.BOLD, f.getSize());
					}				
				og.setFont(f);				
				og.setColor(SystemColor.control);				
				og.fillRect(0, 0, nWidth, nHeight); 				
				og.setColor(SystemColor.controlText); 				
				drawLabelWithHotKey(og, label, 0, nHeight / 2 + textHigh / 4);												 					
				img1 = rotateImage(img, nWidth, nHeight, m_nStyle);
				setLabelImage(label, img1, f.isBold());								

				img = getLabelImage(label, bSelected);
					
			}
			// The selected tab's text is shifted 1 pixel right; any exception skips drawing this
			// label.
			if (bSelected)
				g.drawImage(img, x + 1, y, this);
			else g.drawImage(img, x, y, this);
		} catch(Exception e) {
			
		}
	}
    
	/**
	 * draw label with hot key char
	 */
	
	protected void drawLabelWithHotKey(Graphics g, String label, int x, int y) {
		if (label == null)
			return;
			
		// Only the first '&' that has a character after it is a marker; it is removed and the next
		// character is underlined.
		int nHotKeyIndex = label.indexOf("&");  
		if (nHotKeyIndex >= 0 && nHotKeyIndex < label.length() - 1)
		{
			FontMetrics fm = g.getFontMetrics();
			
			final String first = label.substring(0, nHotKeyIndex);
			final String last = label.substring(nHotKeyIndex+1);
			
			// For example, "&Hello" draws "Hello" with a line from x to x plus the width of 'H',
			// one pixel below the baseline.
			final int nHotKeyX = fm.stringWidth(first);
			final int nHotKeyW = fm.charWidth(last.charAt(0));
			
			g.drawString(first+last, x, y);
			
			g.drawLine(x + nHotKeyX, y + 1, 
				x + nHotKeyX + nHotKeyW, y + 1 );
		} else {
			g.drawString(label, x, y);
		}
	}
	
	private Image rotateImage(Image img, int nWidth, int nHeight, int nStyle) {
		
		int[] pix = new int[nWidth *nHeight];				
		// Reads the pixels row by row; the result is nHeight wide and nWidth tall.
		PixelGrabber pg = new PixelGrabber(img, 0, 0, nWidth, nHeight, pix, 0, nWidth);				
		
		try { 					
			if (pg.grabPixels()) {						
				int nSize = nWidth * nHeight;  						
				int[] temp = new int[nSize];	
				
				for (int index = 0; index < nSize; index++) {						
					int x = index % nWidth;					
					int y = index / nWidth;			
					
					// RIGHT turns clockwise, so source (0,0) lands at the top right; other styles
					// turn counter-clockwise, so (0,0) lands at the bottom left.
					if (nStyle == Tabs.RIGHT)							
					temp[x * nHeight + nHeight - y - 1] = pix[y * nWidth + x];  						
					else temp[(nWidth - x - 1) * nHeight + y] = pix[y * nWidth + x];				
				} 					
				
				return createImage(new MemoryImageSource(nHeight, nWidth, temp, 0, nHeight));
			}  				 		
		} catch(Exception e) {  
			System.out.println("rotate image error."); //$NON-NLS-1$ 		
		}			 
		
		// Returns null when the pixels cannot be grabbed; setLabelImage ignores null, so nothing
		// is cached.
		return null;	
	}

	protected void drawBottomTab(Graphics g) {				
		Dimension d = getSize();		
		int selectXp = 0;		
		int selectWt = 0;							
		numOfPages = pages.size();		
		if (numOfPages == 0) return;							 			
		int xp = m_nBeamSize;							
		
		m_bHalfTabDrawed = false;							
		Scrollbar VS = getVScrollbar();		
		Scrollbar HS = getHScrollbar();
		
		int nOffset = 2;
		// Top of the tab row: the bottom edge minus the horizontal scrollbar height minus 2.
		int nTabHeight = d.height - HS.getSize().height - 2;	
		g.setColor(SystemColor.control);		
		int nH = getHScrollbarHeight();		
		g.fillRect(m_nBeamSize, d.height - nH - 2, d.width - m_nBeamSize, nH);			
		
		for (int i = start; i < numOfPages; i++) {			
			TabInfo info = (TabInfo)pages.elementAt(i);			
			int wt = info.length;							
			
			// Stops when a tab plus its two slants would reach the vertical scrollbar.
			if (xp + wt + 2 * m_nTiltedWidth > 					
					d.width - VS.getSize().width) 				
				break;				 			
			
			// A tab that straddles the inner edge is marked as the half-drawn last visible page.
			if (xp < d.width - HS.getSize().width - VS.getSize().width && 					
					xp + wt + 2 * m_nTiltedWidth > 						
						d.width - HS.getSize().width - VS.getSize().width) {						
				lastVisiblePage = i;  	
				m_bHalfTabDrawed = true;				 			
			} 					
			
			// The selected tab is drawn last, in the background colour, so it looks joined to the
			// page above it.
			if (i != selected) 					 		
				drawTiltTab(g, SystemColor.control, xp, wt, nTabHeight, 					HS.getSize().height - 1, info); 			
			else {
				// draw selected later
				selectXp = xp;  
				selectWt = wt;
			}
			
			xp = xp + wt + m_nTiltedWidth;	
		} 					
			
		g.setColor( Color.black );		
		// Black line along the top of the tab row; the tilted tabs have no top edge of their own,
		// so this line serves as their top.
		g.drawLine(nOffset, nTabHeight, d.width - 2 * nOffset, nTabHeight); 					
		
		// draw selected, but dont cover up half-right 				
		if (selectXp + selectWt + 2 * m_nTiltedWidth <= d.width - VS.getSize().width 
				&& selected >= start) {					
			drawTiltTab(g, getBackground() , selectXp, selectWt, nTabHeight, 					
				HS.getSize().height - 1, (TabInfo)pages.elementAt(selected)); 					
			
			if (m_bHasFocus) {				
				drawFocusRect(
						g, selectXp + m_nTiltedWidth, 
						nTabHeight, selectWt, 
						HS.getSize().height - 1 );
			}
		}							
		
		g.setColor(SystemColor.control); 
		g.draw3DRect(0, 0, d.width - 1, d.height - 1, false);		
		g.drawRect(1, 1, d.width - 3, d.height - 3);
		
		g.setColor(SystemColor.controlDkShadow);
		g.drawLine( 1, 1, d.width - 2, 1 );
	   g.drawLine( 1, 1, 1, d.height - 3 );
	   
		g.setColor(SystemColor.control);
		int nHeight = getHScrollbarHeight();		
		// Splitter handle, 5 pixels wide at tabLen, matching the hit band used by the mouse
		// handlers.
		g.fillRect(tabLen, d.height - nHeight - 2, 5, nHeight); 		
		g.setColor( Color.black );		
		g.drawRect(tabLen, d.height - nHeight - 2, 5, nHeight - 1); 				
	} 					

	protected void drawLeftTab(Graphics g) {		
		Dimension d = getSize();		
		int selectXp = 0;		
		int xp = m_nFirstTabPos;		
		numOfPages = pages.size();		
		if (numOfPages == 0) return;		
		lastVisiblePage = 0;				
			
		for (int i = start; i < numOfPages; i++) {			
			int wt = ((TabInfo)pages.elementAt(i)).length;			
			// Tabs stack downward from the first position and stop before the bottom padding.
			if (m_nYOffset + xp + wt > d.height - m_nYOffset)				
				break;			
			drawTab(g, (TabInfo)pages.elementAt(i), m_nXOffset, 
				m_nYOffset + xp, m_nTabHeight, wt, Tabs.LEFT, false);							
			if (i == selected)			
				selectXp = xp;	
				
			lastVisiblePage = i;	 	
				
			xp = xp + wt + 1;
		}	
			
		drawButton(g, null, m_nXOffset + m_nTabHeight - 1, m_nYOffset, 					
				d.width - 2 * m_nXOffset - m_nTabHeight + 2, 						
					d.height - 2 * m_nYOffset, -1, false);	
				
		int wt = ((TabInfo)pages.elementAt(selected)).length;	
		if (selected >= start && selected <= lastVisiblePage) {					
			// The selected tab is redrawn 2 pixels wider and 3 pixels longer, shifted up 2, so it
			// overlaps the page frame.
			drawTab(g, (TabInfo)pages.elementAt(selected), 						m_nXOffset - 2, m_nYOffset + selectXp - 2, 						m_nTabHeight + 2, wt + 3, Tabs.LEFT, true); 					
		}	
	} 	
	
	
	protected void drawRightTab(Graphics g) {		
		Dimension d = getSize();		
		int selectXp = 0;		
		int xp = m_nFirstTabPos;			
		numOfPages = pages.size();		
		if (numOfPages == 0) return;		
		lastVisiblePage = 0;			
		
		for (int i = start; i < numOfPages; i++) {				
			int wt = ((TabInfo)pages.elementAt(i)).length;			
			// Same stacking as drawLeftTab, but in a column at the right edge, with the frame to
			// its left.
			if (m_nYOffset + xp + wt > d.height - m_nYOffset)				
				break;	
				
			drawTab(g, (TabInfo)pages.elementAt(i), 					
				d.width - m_nTabHeight - m_nXOffset - 1,					
					m_nYOffset + xp, m_nTabHeight, wt, Tabs.RIGHT, false);				
			
			if (i == selected)					
				selectXp = xp;	
				
			lastVisiblePage = i;
						
			xp = xp + wt + 1;
		}	
			
		drawButton(g, null, m_nXOffset - 1, m_nYOffset, 					
			d.width - 2 * m_nXOffset - m_nTabHeight + 1, d.height - 2 * m_nYOffset, -1, false);	
				
		int wt = ((TabInfo)pages.elementAt(selected)).length;	
		
		if (selected >= start && selected <= lastVisiblePage) {					
			drawTab(g, (TabInfo)pages.elementAt(selected), 		
				d.width - m_nTabHeight - m_nXOffset - 1,					
					m_nYOffset + selectXp - 2, m_nTabHeight + 2, wt + 3,					
						Tabs.RIGHT, true);
		}			
	}	

	protected void drawTiltTab(Graphics g, Color c, int x, 
								int w, int y, int h, TabInfo info) {			
					
		Font f = g.getFont();														
		fontMetrics = getFontMetrics(f); 					
		textHigh = fontMetrics.getHeight();
		
		// Trapezoid with a wide top and a narrow bottom; for example, x 80, w 50 and tilt 10 give
		// a top from 80 to 150 and a bottom from 90 to 140.
		xpoints[0] = x; ypoints[0] = y;		
		xpoints[1] = x + w + 2 * m_nTiltedWidth; ypoints[1] = y;				
		xpoints[2] = x + w + m_nTiltedWidth; ypoints[2] = y + h - 1;		
		xpoints[3] = x + m_nTiltedWidth;	 ypoints[3] = y + h - 1;		
		p = new Polygon(xpoints, ypoints, 4);		
		g.setColor(c);	
					
		g.fillPolygon(p);			
		
		g.setColor(SystemColor.controlText); 		
		drawLabelWithHotKey(g, info.label, x + m_nTiltedWidth + 4, y + textHigh - 3);				

		// Only the two slants and the bottom are outlined; the top edge comes from the line drawn
		// across the row by drawBottomTab.
		g.setColor(Color.black);		
		g.drawLine(x, y, x + m_nTiltedWidth, y + h);		
		g.drawLine(x + m_nTiltedWidth, y + h, x + w + m_nTiltedWidth, y + h);		
		g.drawLine(x + w + m_nTiltedWidth, y + h, x + w + 2 * m_nTiltedWidth, y); 	
	} 	

	
	protected void drawNoteBookTab(Graphics g) {		
		
		Dimension d = getSize();		
		int selectXp = 0;		
		int xp = m_nFirstTabPos;		
		numOfPages = pages.size();		
		if (numOfPages == 0) return;									
		// NOTEBOOK puts its tabs in a row under the page, with each tab open at its top.
		int nOffset = d.height - m_nTabHeight - m_nYOffset; 	
		lastVisiblePage = 0;
				
		for (int i = start; i < numOfPages; i++) {	
		
			int wt = ((TabInfo)pages.elementAt(i)).length; 		
			
			if (xp + wt > d.width - 2 * m_nXOffset) {
				// 第一个Tab都放不下时，没有可见的Tab
				if (i == start)
					lastVisiblePage = i - 1;
				break;
			}
				
			drawTab(g, (TabInfo)pages.elementAt(i), xp, 					
			nOffset, wt, m_nTabHeight - 3, Tabs.BOTTOM, false);		
			
			if (i == selected)				
				selectXp = xp;
			 		
			lastVisiblePage = i;
						
			xp = xp + wt + 1;
		}		
			
		drawButton(g, null, m_nXOffset - 1, 					
			m_nYOffset - 1, d.width - 2 * m_nXOffset + 2, 			
			d.height - 2 * m_nYOffset - m_nTabHeight + 2, -1, false);														  	
		
		int wt = ((TabInfo)pages.elementAt(selected)).length;		
		if (selected >= start && selected <= lastVisiblePage) {					
			drawTab(g, (TabInfo)pages.elementAt(selected), 		
				selectXp - 2, nOffset + 1, wt + 2, m_nTabHeight - 1, Tabs.BOTTOM, true);				
		}						
		
	}
	
	public void onTopRowChanged(int nValue) {
		// Moves the page opposite to the scrollbar value; for example, value 30 puts the panel at
		// y = -30.
		onVScrollbar();	
	}
	
	public void onLeftColChanged(int nValue) {
		onHScrollbar();
	}
	
	private void onVScrollbar() {
		Point p = panel.getLocation();// get the top panel's location		
		int nOffset = getVScrollbar().getValue();	
		panel.setLocation(p.x, -nOffset);
	}

	private void onHScrollbar() {		
		Point p = panel.getLocation();		
		int nOffset = getHScrollbar().getValue();		
		panel.setLocation(-nOffset,p.y);	
	}
	
	private void calcTabWidth() {							
		Font f = getFont();
        
		fontMetrics = getFontMetrics(f); 	
		int leng = 0;
		int nTotalLength = 0;
		// Cleared first, then set again below only when the labels do not fit.
		m_bDrawImgOnly = false;
		
		for (int i = 0; i < pages.size(); i++) {							
			TabInfo info = (TabInfo)pages.elementAt(i);			
			String label = info.label;		
			Image img = getImage(info.imgID);		
			leng = fontMetrics.stringWidth(label) + 
										2 * m_nLabelIndent;
			// the hotkey marker '&' is not drawn
			int nHotKeyIndex = label.indexOf("&");  //$NON-NLS-1$
			if (nHotKeyIndex >= 0 && nHotKeyIndex < label.length() - 1)
			{
				final int nApsW = fontMetrics.charWidth('&');
				leng -= nApsW;
			}
			if (img != null) {	
				leng += img.getWidth(this) + 3;	
				// An image width of 0 or less means the image is not ready yet, so the next paint
				// measures again.
				if (img.getWidth(this) <= 0)
					m_bCalcSize = true;
			}
			
			info.length = leng;	
			nTotalLength += leng;			
		}
		
		// 空间不够时只显示图标
		if ((((m_nStyle == Tabs.LEFT || m_nStyle == Tabs.RIGHT) && 
			nTotalLength > getSize().height - 3 * m_nYOffset - m_nFirstTabPos)) 
			|| (m_nStyle == Tabs.NOTEBOOK && 
				nTotalLength > getSize().width - 3 * m_nXOffset - m_nFirstTabPos)) {		
			for (int i = 0; i < pages.size(); i++) {	
				TabInfo info = (TabInfo)pages.elementAt(i);		
				Image img = getImage(info.imgID);		
				// In image-only mode a tab is the indents plus the image's extent along the strip,
				// so a tab without an image shrinks to 10 pixels at the default indent.
				leng = 2 * m_nLabelIndent;		
				if (img != null) {			
					if (m_nStyle == Tabs.NOTEBOOK)				
						leng += img.getWidth(this);			
					else leng += img.getHeight(this);	
				}
				
				info.length = leng;
			}
			m_bDrawImgOnly = true;
		
		}	
				
	}


	public void setFont(Font font) {
	    // A null font is ignored; any other font makes the next draw re-measure the tabs.
	    if (font != null) {
		Font old = getFont();
		super.setFont(font);
		m_bCalcSize = true;
		m_pcsSupport.firePropertyChange("font", old, font); //$NON-NLS-1$

	    }
	}
	
	public void setBackground(Color color) {
	    Color old = getBackground();
		super.setBackground(color);
		try {
		    // frame is null during construction, and it follows the background colour only in
		    // BOTTOM style.
		    if (frame != null && m_nStyle == Tabs.BOTTOM)
		        frame.setBackground(color);
		} catch (NullPointerException e) {}
		
        m_pcsSupport.firePropertyChange("background", old, color); //$NON-NLS-1$
	}

	protected void layoutComp() {
	    if (m_nStyle != Tabs.BOTTOM) 
	        return;
	    
	    synchronized(getTreeLock()) {
			Dimension d = getSize();
			int w = d.width;
			int h = d.height;
			int nWidth = getVScrollbarWidth();
			int nHeight = getHScrollbarHeight();
			// For example, at 400 by 300 with 16-pixel scrollbars and tabLen 240: frame
			// (2,2,380,280), vertical bar (382,2,16,280), horizontal bar (245,282,137,16).
			frame.setBounds(2, 2, w - nWidth - 4, h - nHeight - 4);	
			getVScrollbar().setBounds(w - nWidth - 2, 2, nWidth, h - nHeight - 4);
			getHScrollbar().setBounds(tabLen + 5, h - nHeight - 2, w - tabLen - nWidth - 7, nHeight);
		}
	}
	
	public void doLayout() {
		// Only BOTTOM uses container layout; the other styles place their children in setBounds.
		if (m_nStyle == Tabs.BOTTOM) 
            layoutComp();
	}
	
	private int getLastIndex(int width) {
		numOfPages = pages.size();
		//get spare space for TAB
		int s = m_nStyle == Tabs.BOTTOM ? m_nTiltedWidth : 0;
		int temp = m_nStyle == Tabs.TOP ? 
				(width - m_nBeamSize - 2 * m_nXOffset - m_nFirstTabPos) :
								(tabLen - m_nBeamSize - 5);
		int length = 0;
		int j;
		// Walks back from the last tab adding widths until the total passes the room; for example,
		// room 275 and five 100-wide tabs stop at index 2 and return 3.
		for (j = numOfPages; j > 0 && length <= temp;
				j --, length = length + ((TabInfo)pages.elementAt(j)).length + s)
			;
	
		if (length > temp) 
			return j + 1 >= numOfPages ? numOfPages - 1 : j + 1;
		
		return 0;
	}
	
	protected void setHScrollbarInfoAt(int nValue, int nVisible,
						int nMin, int nMax, int index) {
		// The index must be valid, because elementAt throws otherwise.
		TabInfo tabInfo = (TabInfo)pages.elementAt(index);
		tabInfo.setHScrollbarInfo(nValue, nVisible, nMin, nMax);
	}
	
	protected boolean getHScrollbarInfoAt(Scrollbar scr, int index) {		
		TabInfo tabInfo = (TabInfo)pages.elementAt(index);	
		return tabInfo.getHScrollbarInfo(scr);
	}
	
	protected void setVScrollbarInfoAt(int nValue, int nVisible, 
							int nMin, int nMax, int index) {
		TabInfo tabInfo = (TabInfo)pages.elementAt(index);
		tabInfo.setVScrollbarInfo(nValue, nVisible, nMin, nMax);
	}

	protected boolean getVScrollbarInfoAt(Scrollbar scr, int index) {
		TabInfo tabInfo = (TabInfo)pages.elementAt(index);
		return tabInfo.getVScrollbarInfo(scr);
	}
	
	protected boolean getScrollbarInfoAt(int nIndex) {
		Scrollbar scr = getHScrollbar();		
		boolean bSuccess = getHScrollbarInfoAt(scr, nIndex);
		scr = getVScrollbar();
		// Returns true only when both bars report success; && skips the vertical lookup when the
		// horizontal one fails.
		bSuccess = bSuccess && getVScrollbarInfoAt(scr, nIndex);
		
		return bSuccess;
	}
	
	String OSName = System.getProperty("os.name"); 	
	void setCursor(int nType) {	
		// For os.name values other than the two checked here, any non-default cursor becomes
		// MOVE_CURSOR.
		if (!OSName.equals("Windows NT") && !OSName.equals("Windows 95") && nType != Cursor.DEFAULT_CURSOR)
			nType =  Cursor.MOVE_CURSOR;
	
		Component parent = null;	
		Component comp = getParent();	
		if (comp == null)		
			return;	
		
		// Walks up to the top-level ancestor; the cursor is set only when that ancestor is a
		// Frame, and otherwise the cast failure is ignored.
		for (; comp != null; comp = comp.getParent())		
			parent = comp; 	
		
		try {		
			((Frame)parent).setCursor(new Cursor(nType));	
		} 	catch (ClassCastException e) {}
	}
	
	public Dimension getMinimumSize() {
		// Fixed size, whatever the number of pages.
		return new Dimension(200, 100);
	}

    protected void processItemEvent(ItemEvent event) {
        if (m_ilItemListener != null)
            m_ilItemListener.itemStateChanged(event);
    }
    
    public void addItemListener(ItemListener listener) {
        m_ilItemListener = AWTEventMulticaster.add(
						m_ilItemListener, listener);
    }

	public void removeItemListener(ItemListener listener) {
		m_ilItemListener = AWTEventMulticaster.remove(
						m_ilItemListener, listener);
	}
	public Object[] getSelectedObjects() {
	    // Returns the selected panel in a one-element array, or null when there is no valid
	    // selection; item events carry Integer indices instead.
	    Panel p = getPanelAt(selected);
	    if (p == null)
	        return null;
	    
	    Object [] obj = {p};
	    return obj;
	}
	
    public void addPropertyChangeListener(
        PropertyChangeListener listener) {
            // PropertyChangeSupport does not fire when the old and new values are equal and
            // non-null.
            m_pcsSupport.addPropertyChangeListener(listener);
    }
	
	public void removePropertyChangeListener(
        PropertyChangeListener listener) {
            m_pcsSupport.removePropertyChangeListener(listener);
    }
    
}
