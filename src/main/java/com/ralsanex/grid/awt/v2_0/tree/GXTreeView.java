package com.ralsanex.grid.awt.v2_0.tree;

import com.ralsanex.grid.awt.v2_0.GXCell;
import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXGridEvent;
import com.ralsanex.grid.awt.v2_0.GXLabel;
import com.ralsanex.grid.awt.v2_0.GXListKeyControler;
import com.ralsanex.grid.awt.v2_0.GXListMouseMotionControler;
import com.ralsanex.grid.awt.v2_0.GXProperties;
import com.ralsanex.grid.awt.v2_0.GXResizingImp;
import com.ralsanex.grid.awt.v2_0.GXSelectionImp;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.io.Serializable;
import java.util.Vector;

/**
 *  Extensions on top of GXGridCore to give a treeview.
 */
public class GXTreeView
    extends GXGridCore
    implements Serializable
{

    public static final int ILLEGAL    = 3000;
    public static final int OPENFOLDER     = 3002;
    public static final int SELECTION_CHANGE = 3003;
    public static final int ITEM_COLLAPSED = 3004;
    public static final int ITEM_EXPANDED = 3005;
    public static final int DOUBLE_CLICK = 3006;

    public static final String commandDragDrop = "Drag_Drop";
    public static final String commandOpenFolder = "Open_Folder";
    public static final String commandSelectionChanged =
        "Selection_Changed";
    public static final String commandIllegalAction = "Illegal_Action";
    public static final String commandItemCollapsed = "Item_Collapsed";
    public static final String commandItemExpanded = "Item_Expanded";

    protected int m_nIndent = 18; // the distance from one level to next level
    protected int m_nButtonSize = 8; // the size of button;

    // properties for hierarchy lines
    protected boolean m_bHideDisabledItems = false;
    protected boolean m_bHierarchyLines = true;
    protected Color m_colHierarchyLines = Color.lightGray;
    protected int m_nStyleHierarchyLines = SOLID;
    public static final int SOLID = 0;
    public static final int DOTTED = SOLID + 1;
    protected boolean m_bLinesAtRoot = true;

    // properties for tree display
    protected boolean m_bButton = true; // toggle display '+'/'-'.

    protected boolean m_bUpdateMaxTopRow = true; // Updating MaxTopRow
    protected int m_nMaxTopRow = 10;
    boolean m_bCheckExpandState = true;

    // Space for Image of a Node
    int m_nImageWidth = 12;

    public GXTreeView()
    {
        super();
        initSetting();
    }

    public GXTreeView(boolean bMulti)
    {
        super();
        initSetting();
        this.setSelectMultipleRows(bMulti);
    }

    protected void initSetting()
    {
        // The grid starts with one row, row 0, which gets the label header style below. Tree rows
        // start after the header rows.
        storeRowCount(1);
        setGXKeyListener(new GXListKeyControler(this));
        setGXMouseListener(new GXTreeMouseControler(this));
        setGXMouseMotionListener(new GXListMouseMotionControler(this));
        setGXResizingImp(new GXResizingImp(this));
        setGXSelectionImp(new GXSelectionImp(this));
        setGXDragDropImp(new GXTreeDragDropImp(this));
        setFocusRectType(nNone);
        storeColWidth(0, 250);
        setHeaderCols(0);
        setFrozenCols(0);
        setMarkCurCol(false);
        setDrawVLine(false);
        setDrawHLine(false);
        setBorder(true);
        GXStyle style = new GXStyle();
        style.changeStyle(colHeaderStyle(), GXStyle.coMtCopy);
        style.setControl(new GXLabel(this));
        setRowStyle(0, style);
        setFocusTraversable(true);
        setSelectionMode(GXProperties.nCellOnly);
    }


    public boolean isRoot(Node node)
    {
        if (node.getParent() != null)
            return false;
        return true;
    }


    public void setHierarchyLineColor(Color col)
    {
        // This takes effect on the next paint, because no repaint is requested here.
        m_colHierarchyLines = col;
    }


    public void setIndent (int indent)
    {
        m_nIndent = indent;
        update();
    }


    public int getIndent()
    {
        return m_nIndent;
    }


    public void setHierarchyLineStyle(int nStyle)
    {
        m_nStyleHierarchyLines = nStyle;
    }


    public int getHierarchyLineStyle()
    {
        return m_nStyleHierarchyLines;
    }


    /**
     * Add a rootItem to TreeView.
     *
     * @param item the item to be added
     * @return the added item, or null on failure
     */
    public Node addRootItem(Node item)
    {
        return insertItem(item, null, null);
    }


    /**
     * Insert an item into the TreeView.
     *
     * @param insert the item to be inserted
     * @param pred the parent item or null
     * @param succ the position item passed to the parent's addChild()
     * @return the inserted item, or null on failure
     */

    public Node insertItem(Node insert, Node pred, Node succ)
    {
        // A node already in the list is rejected, so a node never occupies two rows. nodeIndex is
        // a linear scan over all rows, so each insert costs one pass over the grid.
        if (insert == null || nodeIndex(insert) > 0) // node has been inserted
            return null;

        // A non-null parent must already be in the list. Otherwise nothing is changed and null is
        // returned.
        if (pred != null && nodeIndex(pred)<0) return null;

        insert.setParent(pred);

        if (pred != null)
        {
            boolean bResult = pred.addChild(insert, succ);
            if (!bResult)
                return null;
        }

        addNodeToListBox(insert);
        invalidateMaxTopRow();
        return insert;
    }


    protected boolean addNodeToListBox(Node node)
    {
        int nRow;
        // A node's row follows from tree order. A root goes after the last row. A first child goes
        // directly under its parent. Any other node goes under the last row of its previous
        // sibling's subtree. Example: the parent is at row 3 and the previous sibling's subtree
        // fills rows 4 to 6, so the new node goes to row 7.
        if (node.getParent() == null)
            nRow = getRowCount(); // append after the last row
        else if (node.getPrevSibling() == null)
            nRow = nodeIndex((Node) node.getParent()) + 1;
        else
            nRow = nodeIndex((Node) node.getPrevSibling().getBottomRightChild())
                   + 1;

        // Expansion checks in getRowHeight are switched off while the grid inserts the row. This
        // lets the grid size a row that has no Node stored yet from its own data. The flag is
        // saved and restored rather than forced back to true, so a caller's setting survives.
        boolean bCheckExpandState = m_bCheckExpandState;
        m_bCheckExpandState =false;
        super.storeInsertRows(nRow, 1);
        m_bCheckExpandState =bCheckExpandState;

        GXStyle styleNew = getStyleObject();
        styleNew.setData(node);
        storeStyleRowCol(nRow, 0, styleNew);

        // Children are inserted after their parent and in sibling order. Each child's previous
        // sibling is already in the list when its own row is computed.
        if (!node.hasChildren()) return true;
        Node temp;
        temp = (Node)node.getFirstChild();
        while (temp != null)
        {
            addNodeToListBox(temp);
            temp = (Node)temp.getNextSibling();
        }
        return true;
    }


    /** return the index of *node* in the ListBox, searching from row *from*,
     * or -1 if it is not found.
     */

    protected int nodeIndex(Node node, int from)
    {

        for (int i = from; i < getRowCount(); i++)
        {
            GXStyle p = getStyleObject();
            getStyleRowCol(i, 0, p, 2);
            if (node == (Node) p.getData())
                return i;
        }
        return -1;
    }


    /**
     * Return the index of the item in the TreeView.
     *
     * @param node the item whose index is needed.
     * @return the index of item
     */
    protected int nodeIndex(Node node)
    {
        return nodeIndex(node, getHeaderRows());
    }


    public boolean delNodeFromListBox(Node node)
    {
        return delNodeFromListBox(node, true);
    }

    public boolean delNodeFromListBox(Node node, boolean bRepaint)
    {
        int nStart = nodeIndex(node);
        if (nStart < 0)
            return false;
        // Descendants always follow their node, so the subtree spans from nStart to the row of its
        // bottom-right child. The search starts at nStart for that reason. If either lookup fails,
        // neither the tree nor the rows are touched.
        int nEnd = nodeIndex((Node)node.getBottomRightChild(), nStart);
        if (nEnd < 0)
            return false;
        if (node.getParent() != null)
        node.getParent().deleteChildren(node);
        // The same switch as in addNodeToListBox applies here. The grid removes the rows using its
        // stored heights, not the collapse state of nodes whose parent link was just cut.
        boolean bCheckExpandState = m_bCheckExpandState;
        m_bCheckExpandState =false;
        boolean result = super.storeRemoveRows(nStart, nEnd);
        m_bCheckExpandState = bCheckExpandState;
        if (result && bRepaint)
        {
            invalidateMaxTopRow();
            repaint();
        }
        return result;
    }

    public boolean moveNode(Node theNode, Node parent, boolean bRepaint)
    {

        // All three row lookups happen before the tree is relinked. After addChild, the parent's
        // bottom-right child would be the moved node itself.
        int nSourceStart = nodeIndex(theNode);
        if (nSourceStart < 0)
            return false;
        int nSourceEnd =
            nodeIndex((Node)theNode.getBottomRightChild(), nSourceStart);
        if (nSourceEnd < 0)
            return false;
        // The destination is the last row of the parent's current subtree. The moved block lands
        // after every existing descendant.
        int nDstStart = nodeIndex((Node)parent.getBottomRightChild());
        if (nDstStart < 0)
            return false;

        if (theNode.getParent()!=null)
        theNode.getParent().deleteChildren(theNode);
        theNode.setParent(parent);
        parent.addChild(theNode);
        // The same switch applies while the rows are moved. The tree links change before the grid
        // rows do, so expansion-based heights would be read from an inconsistent state.
        boolean bCheckExpandState = m_bCheckExpandState;
        m_bCheckExpandState =false;
        boolean ret = super.storeMoveRows(nSourceStart, nSourceEnd, nDstStart);
        m_bCheckExpandState = bCheckExpandState;
        if (ret && bRepaint)
            repaint();
        return ret;
    }


    /* utility functions for drag & drop */

    /** Get the item indicated by the given row
     *  @param row The row index
     *  @return The item indicated by the given row
     */

    public Node getTargetItem(int row, int col)
    {

        GXStyle styleNew = getStyleObject();
        getStyleRowCol(row, 0, styleNew, 2);
        return (Node) styleNew.getData();
    }

    /** Get the currently selected items
    *  @return The selected items without their selected descendants,
    *          or null if no rows are selected
    */

    public Vector getSelectedNodes()
    {
        int[] rows_selected = getSelectedRows();
        if (rows_selected == null) return null;

        Vector vec = new Vector();
        for (int i = 0; i< rows_selected.length; i++)
        {
            Node node =  getTargetItem(rows_selected[i],0);
            // A node is skipped if it is already collected, or if an already collected node's
            // isDescendant accepts it.
            if (addNodeToVector(vec, node))
                vec.addElement(node);
        }
        return vec;
    }

    protected boolean addNodeToVector(Vector vec, Node elmt)
    {
        if (vec.contains(elmt))
            return false;

        for(int i=0;i < vec.size(); i++)
        if (( (Node)vec.elementAt(i)).isDescendant(elmt))
        return false;
        return true;
    }


    /** TreeView removes all the nodes in the vector.
     *  @param vec The vector to be removed
     */

    public void removeNodes(Vector vec)
    {
        // Rows are removed without repainting each time, and the whole view is repainted once at
        // the end.
        for(int i=0; i < vec.size(); i++)
            delNodeFromListBox((Node)vec.elementAt(i), false);
        invalidateMaxTopRow();
        repaint();
    }

    /** TreeView inserts the nodes as children of the given parent
     *  @param vec The nodes to be inserted
     *  @param insert_after The parent of the inserted nodes
     */

    public void insertNodes(Vector vec, Node insert_after)
    {
        // Each node is added as a child of insert_after with no position node. Nodes already in
        // the list are skipped by insertItem.
        for(int i=0; i < vec.size(); i++)
            insertItem( ((Node)vec.elementAt(i)),insert_after,null);
        repaint();
    }

    /* end utility functions for Drag/Drop */


    protected void paintSelectionRange(Graphics g)
    {
    }


    protected void drawCell(Graphics g, int nRow, int nCol,
                            int x, int y, int cx, int cy, GXStyle p)
    {
        if (p.getData() instanceof Node)
        {
// indent the node according to its depth
            Node node = (Node) p.getData();
            // Each level shifts the node right by one indent. Example: depth 2 with indent 18 puts
            // x1 at x+36 and the label at x+54, and the label width shrinks by 54.
            int x1 = x + node.getDistanceFromRoot() * getIndent();
            g.setColor(getBackground());
            g.fillRect(x, y, cx - 1, cy - 1);
            // Lines are drawn before the button, so the button's background fill hides the line
            // segments under it.
            if (m_bHierarchyLines)
                drawHierarchyLines(g, x1, y, cx, cy, node);
            if (m_bButton && node.hasChildren())
                drawButton(g, x1 - m_nButtonSize / 2,
                           y + cy / 2 - m_nButtonSize / 2,
                           m_nButtonSize, m_nButtonSize, node);
            drawLabel(g, nRow, nCol, x1 + getIndent(), y,
                      cx - x1 - getIndent() + x, cy, p, isCellBeSelected(nRow, nCol));
        } else
            super.drawCell(g, nRow, nCol, x, y, cx, cy, p);
    }


    /**
     * drawLabel draw a label(which is the combination of a image and label)
     */
    protected void drawLabel(Graphics g, int nRow, int nCol,
                             int x, int y, int cx, int cy, GXStyle p,
                             boolean bSelected)
    {
        // The label origin passed in sits one indent right of the node's line. The image slot is
        // reclaimed to its left, and the width grows by the same amount.
        int xImage = x-m_nImageWidth;
        int yImage;
        int imageWidth;
        int imageHeight;
        int stringWidth;
        String value, cutValue;
        cx += m_nImageWidth;

// Get Image;
        Node node = (Node) p.getData();
        int imageInx = -1;

        imageInx = (node.isExpanded())?
                   node.getExpandedImage() :
                   node.getImage();
        Image img =null;
        if (imageInx>=0) img =getImage(imageInx);
        value = p.getValue();
        if (value == null) value = "";
        cutValue = value;
// compute the size of the image;
        imageWidth = 0;
        imageHeight = 0;
        if (img!=null)
        {

            imageWidth = img.getWidth(this);
            imageHeight = img.getHeight(this);
        }
        yImage = imageHeight;
// The starting x position must be adjusted when the alignment is not the default.

        x =xImage;
        // Calculate the width of the string and image.
        FontMetrics fm = g.getFontMetrics();
        int h = fm.getHeight();
        stringWidth = imageWidth +
                      fm.stringWidth(value);
        if (imageWidth != 0)
            stringWidth += 5;
// The width of the image cannot exceed the width of the cell.
        if (imageWidth > cx - 10)
        {
            stringWidth = 0;
            cutValue = null;
        } else if (stringWidth > (cx - 10))
// Check to see if the size of the string is greater than the size of the cell taking the image into account.
        {
            int dotWidth = fm.stringWidth(".");
// If not even one dot fits beside the image, only the image is painted.
            if (imageWidth + 5 + dotWidth > (cx - 10))
            {
                stringWidth = imageWidth;
                cutValue = null;
            }
// If two dots don't fit beside the image, a single dot is painted.
            else if (imageWidth + 5 + 2 * dotWidth > (cx - 10))
            {
                stringWidth = imageWidth + 5 + dotWidth;
                cutValue = ".";
            }
// If three dots fit, the string is cut and followed by "...".
            else if (imageWidth + 5 + 3 * dotWidth <= (cx - 10))
            {
                // breakpos stops at the first prefix length whose text plus "..." overflows, or at
                // the last character. breakpos - 1 is then the longest prefix known to fit.
                // Example: a limit of 60, a 16 px image, a 5 px gap and 3 px dots leave 30 px for
                // the prefix.
                int breakpos;
                for (breakpos = 1;
                            breakpos < value.length() &&
                            imageWidth + 5 + fm.stringWidth(value.substring(0, breakpos)) +
                            3 * dotWidth <= (cx - 10); breakpos++)
                    ;
                cutValue = (value.substring(0, breakpos - 1)) + "...";
                stringWidth = imageWidth + 5 + fm.stringWidth(cutValue);
            } else
            {
                stringWidth = imageWidth + 5 + 2 * dotWidth;
                cutValue = "..";
            }
        }

// Align the beginning of the Image and String.
        int nHorizontal = 1;
        if (p.getIncludeHorizontalAlignment())
            nHorizontal = p.getHorizontalAlignment();
        switch (nHorizontal)
        {
        case 2: // right
            x += cx - stringWidth - 5;
            break;
        case 3: // center
            x += cx / 2 - stringWidth / 2;
            break;
        default:
            x += 5;
            break;
        } // switch( style.GetHorizontalAlignment() )

        yImage = y + cy / 2 - yImage / 2;
        if (imageWidth != 0 && stringWidth > 0)
        {

            g.drawImage(img, x,yImage,this);
            x += imageWidth + 5;
        }

// If the cell is the current cell and the ActiveCellWindow is being displayed
// we return w/o drawing anything.
        GXCell activeCell = getCurrentCell();
        // While the current cell's editing control is showing, the text is left to that control.
        // When printing, it is still drawn.
        if ((activeCell != null) &&
                (activeCell.row == nRow) &&
                (activeCell.col == nCol) &&
                (getAwtComponent() != null) &&
                (getAwtComponent().isShowing()))
            if (!(g instanceof PrintGraphics))
                return;
// If we were using the string.
        if (cutValue != null)
        {
            int n;
// vertical alignment of the string
            switch (p.getVerticalAlignment())
            {
            case 3: // center
                n = y - h / 2 + cy / 2;
                break;
            case 2: // bottom
                n = y + cy - h;
                break;
            default:
                n = y + 1;
                break;
            }
            if (bSelected && hasFocus())
            {
                g.setColor(getSelectionRectColor());
                // The highlight covers the text plus the 5 px image gap, but not the image.
                g.fillRect(x - 2, n, stringWidth - imageWidth + 1, h + 1);
                g.setColor(SystemColor.control);
                drawDottedRect(g, x - 2, n, stringWidth - imageWidth, h);
                g.setColor(SystemColor.textHighlightText);
            } else
            {
                if (p.getIncludeForeground() &&
                        p.getForeground() != null)
                    g.setColor(p.getForeground());
                else
                    g.setColor(getForeground());
            }
            // n is the top of the text line. The baseline is that top plus the font height minus
            // the descent.
            g.drawString(cutValue, x, n - fm.getDescent() + h);
        }
    }

    /**
     * Draw a dotted rectangle.
     * @param g The paint graphics.
     * @param left The left edge of the rect.
     * @param top The top edge of the rect.
     * @param width The width of the rect.
     * @param height The height of the rect.
     */
    protected void drawDottedRect(Graphics g,
                                  int left, int top, int width, int height)
    {
        drawDottedLine(g, left, top, width - 1, 1, 2, true);
        drawDottedLine(g, left, top, height - 1, 1, 2, false);
        drawDottedLine(g, left + width, top, height - 1, 1, 2, false);
        drawDottedLine(g, left, top + height, width - 1, 1, 2, true);
    }

    /**
     * Draw a button (a small rectangle) for a non-root node. Within this
     * button a (+)sign will be drawn if the node is not expanded.
     * If the node is expanded then the button will contain a(-).
     * @param g The graphics object to use for drawing
     * @param left The left edge of the rect.
     * @param top The top edge of the rect.
     * @param width The width of the rect.
     * @param height The height of the rect.
     * @param node The node for which we are to draw the button.
     */
    protected void drawButton(Graphics g,
                              int left, int top, int width, int height, Node node)
    {
        // Roots never get a button, even when they have children.
        if (isRoot(node))
            return;

        int x1 = left;
        int x2 = left + width;
        int y = top + height / 2;

        g.setColor(getBackground());
        g.fillRect(left, top, width, height);
        g.setColor(m_colHierarchyLines);
        g.drawRect(left, top, width, height);
        // The horizontal bar is always drawn, giving "-". The vertical bar is added only when the
        // node is collapsed, giving "+".
        g.drawLine(x1 + 2, y, x2 - 2, y);
        if (!node.isExpanded())
            g.drawLine(left + width / 2, top + 2, left + width / 2,
                       top + height - 2);
    }

    /**
     * Draw the hierarchy lines for nodes.
     * @param g The graphics object to use for drawing
     * @param left The left edge of the rect.
     * @param top The top edge of the rect.
     * @param width The width of the rect.
     * @param height The height of the rect.
     * @param node The node to be draw lines for.
     */
    public void drawHierarchyLines(Graphics g,
                                   int left, int top, int width, int height, Node node)
    {
        g.setColor(m_colHierarchyLines);
        // draw the line connected to parent
        if (!isRoot(node))
        {
            if (getHierarchyLineStyle() == SOLID)
                g.drawLine(left, top + height / 2, left + getIndent(),
                           top + height / 2);
            else
                drawDottedLine(g, left, top + height / 2,
                               getIndent() - 2, 1, 2, true);
        }
        // draw upper part
        if (!isRoot(node))
        {
            if (getHierarchyLineStyle() == SOLID)
                g.drawLine(left, top, left, top + height / 2);
            else
                drawDottedLine(g, left, top, height / 2 - 1, 1, 2, false);
        }

        // draw lower part if not leaf
        if (node.hasChildren() && node.isExpanded())
        {
            if (getHierarchyLineStyle() == SOLID)
                g.drawLine(left + getIndent(), top + height / 2,
                           left + getIndent(), top + height);
            else
                drawDottedLine(g, left + getIndent(), top + height / 2,
                               height / 2 - 1, 1, 2, false);
        }

        // draw the line connected to brothers
        if (node.getNextSibling() != null)
        {
            if (getHierarchyLineStyle() == SOLID)
                g.drawLine(left, top + height / 2, left, top + height);
            else
                drawDottedLine(g, left, top + height / 2, height / 2 - 1, 1, 2, false);
        }

        if (isRoot(node))
            return;

        // A vertical pass-through line is drawn for each ancestor that still has a later sibling.
        // Each ancestor's line is one more indent to the left, so the ancestor branches continue
        // past this row.
        int x = left - getIndent();
        Node parent = (Node)node.getParent();
        while (parent != null)
        {
            if (parent.getNextSibling() != null)
            {
                if (getHierarchyLineStyle() == SOLID)
                    g.drawLine(x, top, x, top + height);
                else
                    drawDottedLine(g, x, top, height - 1, 1, 2, false);
            }
            parent = (Node)parent.getParent();
            x -= getIndent();
        }
    }

    protected void drawDottedLine(Graphics g,
                                  int xl, int yl, int len, int len1, int len2, boolean bHorizontal)
    {
        int start = (bHorizontal) ? xl : yl;
        // Dashes repeat every len1+len2 pixels. Example: len 8 with a 1/2 pattern starts dashes at
        // 0, 3 and 6.
        for (int i = 0; i <= len; i += len1 + len2)
        {
            if (bHorizontal)
                g.drawLine(start + i, yl, start + i + len1, yl);
            else
                g.drawLine(xl, start + i, xl, start + i + len1);
        }
    }

    public int getRowHeight(int nRow)
    {
        // A row under any collapsed ancestor gets height 0, which hides it. Header rows, rows with
        // no Node, and phases where the flag is off use the grid's heights.
        if (nRow >= getHeaderRows() && m_bCheckExpandState)
        {
            GXStyle p = new GXStyle();
            getStyleRowCol(nRow, 0, p);
            Node node = (Node) p.getData();
            int height;
            if (node == null)
                height = super.getDefaultRowHeight();
            else if (node.isAllParentsExpanded())
                height = super.getRowHeight(nRow);
            else
                height = 0;
            return height;
        } else
            return super.getRowHeight(nRow);
    }

    protected boolean onDoubleClicked(int x, int y)
    {
        GXStyle p = new GXStyle();
        // The first argument is used as the row index.
        this.getStyleRowCol(x, 0, p);
        Node node = (Node) p.getData();
        boolean orig = node.isExpanded();
        expand(node, !orig);
        // The event reports the new state: ITEM_COLLAPSED when the node was expanded before the
        // click.
        int event = orig ? this.ITEM_COLLAPSED : this.ITEM_EXPANDED;
        processGXGridEvent(new GXGridEvent(this, event, node));
        return true;
    }

    /**
     * Set the width of the space that will be displayed to left of the node
     * which contains the node's image.
     */
    public void setImageWidth (int width)
    {
        m_nImageWidth = width;
    }

    /**
     * Get the width of the space that will be displayed to left of the node
     * which contains the node's image.
     */
    public int getImageWidth ()
    {
        return m_nImageWidth;
    }

    protected void onSetControlBounds(Component control, int nRow, int nCol,
                                      Rectangle rect)
    {
        if (nCol == 0 && nRow >= getHeaderRows())
        {
            GXStyle style = getStyleObject();
            getStyleRowCol(nRow, nCol, style);
            // The control is offset past one indent per level plus one, and past the image slot.
            // Example: depth 1, indent 18 and image width 12 give 48.
            int x = (1 + ( (Node)style.getData()).getDistanceFromRoot()) *
                    getIndent() + m_nImageWidth;
            control.setBounds(rect.x + x, rect.y, rect.width - x, rect.height);
        } else
            super.onSetControlBounds(control, nRow, nCol, rect);
    }


    public boolean getStyleRowCol(int row, int col, GXStyle pGXStyle,
                                  int nIncludeSection, int nCopy)
    {
        boolean bResult = super.getStyleRowCol(row, col, pGXStyle,
                                               nIncludeSection, nCopy);
        // When no value is stored for a tree cell, the node's text is supplied as the value. The
        // grid shows the node text without storing it twice.
        if (bResult && col == 0 && row >= getHeaderRows()
                && !pGXStyle.getIncludeValue()
                && pGXStyle.getData() != null)
        {
            Node node = (Node) pGXStyle.getData();
            pGXStyle.setValue(node.getText(), false);
        }
        return bResult;
    }


    public boolean storeStyleRowCol(int row, int col, GXStyle pGXStyle,
                                    int nIncludeSection, int nCopy)
    {
        // A value stored into a tree cell is written back into its node's text, keeping both in
        // step. Such a style must carry its Node as data.
        if (col == 0 && row >= getHeaderRows())
        {
            if (pGXStyle.getIncludeValue())
            {
                Node node = (Node) pGXStyle.getData();
                node.setText(pGXStyle.getValue());
            }
        }
        return super.storeStyleRowCol(row, col, pGXStyle,
                                      nIncludeSection, nCopy);
    }


    protected void onMoveCurControl()
    {
        Component control = getAwtComponent();
        if (control != null && control.isShowing())
            deactiveCurrentCell();
    }


    public synchronized void scroll(int nOrientation, int nPositionChange)
    {
        if (nOrientation == 1) // vertical
        {
            int nNewRowTop = getFrozenRows() + nPositionChange;
            if (nNewRowTop == m_nTopRow)
                return;

            // skip rows hidden by collapsed parents
            if (getRowHeight(nNewRowTop) == 0 &&
                    nNewRowTop < getMaxTopRow())
            {
                if (nNewRowTop > m_nTopRow)
                    for (; nNewRowTop < getMaxTopRow()
                            && getRowHeight(nNewRowTop) == 0; nNewRowTop++);
                else
                    for (; nNewRowTop > getFrozenRows() &&
                            getRowHeight(nNewRowTop) == 0; nNewRowTop--);

                getVScrollbar().setValue(nNewRowTop - getFrozenRows());
            }

            if (!onTopRowChange(nNewRowTop))
                return;

            int nOldRowTop = m_nTopRow;
            Rectangle rect = null;
            if (nNewRowTop > m_nTopRow)
            {
                int nRow = getLastVisibleRow() - 2;
                if (nRow > nNewRowTop)
                    rect = calcRectFromRowCol(nNewRowTop, 0, nRow, 0);
            } else
            {
                // The top row is updated first, so the old top row's rectangle is computed at its
                // new position.
                m_nTopRow = nNewRowTop;
                rect = calcRectFromRowCol(nOldRowTop, 0, nOldRowTop, 0);
            }
            m_nTopRow = nNewRowTop;
            Rectangle rectFrozenRows = calcRectFromRowCol(getFrozenRows(), 0);

            if (rect == null || isTransparentBackground())
            {
                repaint(getInsets().left, rectFrozenRows.y,
                        m_nGridWidth, getInsets().top + m_nGridHeight - rectFrozenRows.y);
            } else if (nNewRowTop > nOldRowTop)
            {
                Graphics g = getGraphics();
                if (g != null)
                {
                    // When scrolling down, the still-visible rows are copied up to the first
                    // scrolling row, and only the uncovered strip below is repainted.
                    g.copyArea(getInsets().left, rect.y,
                               m_nGridWidth, rect.height, 0, rectFrozenRows.y - rect.y);
                    update(g, getInsets().left, rectFrozenRows.y + rect.height,
                           m_nGridWidth,
                           getInsets().top + m_nGridHeight -
                           rectFrozenRows.y - rect.height);
                    g.dispose();
                }
            } else
            {
                Rectangle rectTopRow = calcRectFromRowCol(m_nTopRow + 1, 0);
                Graphics g = getGraphics();
                if (g == null)
                    return;
                g.copyArea(getInsets().left, rectTopRow.y,
                           m_nGridWidth, getInsets().top + m_nGridHeight - rect.y -
                           rectTopRow.y + rectFrozenRows.y, 0, rect.y - rectFrozenRows.y);
                update(g, getInsets().left, rectFrozenRows.y,
                       m_nGridWidth, rect.y - rectFrozenRows.y - 1 + rect.height);
                g.dispose();
            }
        } else
            super.scroll(nOrientation, nPositionChange);
    }


    public void expand(Node node, boolean expanded)
    {
        node.expand(expanded);
        invalidateMaxTopRow();
        updateScrollbar();
        repaint();
    }


    public void invalidateMaxTopRow()
    {
        m_bUpdateMaxTopRow = true;
    }

    public int getMaxTopRow()
    {
        // The grid's maximum top row depends on the row heights, which change with expansion. It
        // is recomputed only after an invalidation and while showing. Until then the cached value,
        // initially 10, is returned.
        if (m_bUpdateMaxTopRow && isShowing())
        {
            m_bUpdateMaxTopRow = false;
            m_nMaxTopRow = super.getMaxTopRow();
        }
        return m_nMaxTopRow;
    }

}
