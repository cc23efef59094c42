/*
 * Tree item that adds display state to the parent-linked TreeNode structure: a label, a font, a
 * normal and an expanded image index, an expanded flag, a visibility flag and an attached data
 * object. getImage chooses between the two image indexes from the expanded flag. isVisible and
 * isAllParentsExpanded walk up the parent chain and cast each parent to Node, so every ancestor of
 * such a node must itself be a Node.
 */
package com.ralsanex.grid.awt.v2_0.tree;

import java.awt.Font;
import java.util.Vector;

public class Node extends TreeNode{

	boolean		m_bVisible = false;			// Visible Property of the Tree Item
    String 		m_pszText;					// Tree Item Label
    /**
     * -1 is the image index used when none is given; the no-argument constructor passes -1 for
     * both images.
     */
    int 		m_nImage = -1;				// One Image Per Tree Item
    int			m_nExpandedImage = -1;		// Optional Image to display while item is expanded
    int   		m_nChildren;
    boolean 				    m_bExpanded = false;		// Expanded state of the Tree Item
    Font 						m_fonFont; 					// Font used to draw text
    Vector 						m_arrTreeSubItems = new Vector(); 			// Sub Item Nodes
    Object m_objData;

    public Node(String pszText , int nImage, int nExpandedImage) {
        this.m_pszText   = pszText;
        this.m_nImage    = nImage;				// Set image
        this.m_nExpandedImage = nExpandedImage;	// Set Expanded Image
    }

    public void addSubItem(String pszItem) {

    }

    public Vector getSubItems() {
        return m_arrTreeSubItems;
    }

    public Node() {
        this("", -1, -1);
    }

    public Font getFont() {
        return m_fonFont;
    }

    public void setFont(Font fontValue) {
        m_fonFont = fontValue;
    }

    public void setText(String pszText) {
        m_pszText = pszText;
    }

    public void setVisible(boolean bVisible) {
        m_bVisible = bVisible;
    }

    public String getText() {
        return(m_pszText);
    }

    public void setImage(int nImage) {
        m_nImage = nImage;
    }

    public int getImage() {
        // Example: built with nImage 3 and nExpandedImage 5, this returns 5 while expanded and 3
        // while collapsed; if the expanded image is left at -1, an expanded item reports -1.
        if(isExpanded()){		//If item is expanded
            return m_nExpandedImage; //return expanded image
        } else {
            return m_nImage; //return normal image
        }
    }

    public void setExpandedImage(int nExpandedImage) {
        m_nExpandedImage = nExpandedImage;
    }

    public int getExpandedImage() {
        return m_nExpandedImage;
    }

    public boolean isExpanded() {
        return m_bExpanded;
    }

    public void expand(boolean bExpand) {
        if (bExpand) {
            m_bExpanded = true;
        } else {
            m_bExpanded = false;
        }
    }

    public boolean isAllParentsExpanded() {
        // Walks up to the root, so a node with no parent yields true; the first collapsed ancestor
        // ends the walk with false.
        Node ptn = (Node)getParent();
        while (ptn != null) {
            if (!ptn.isExpanded()) {
                return false;
            }
            ptn = (Node)ptn.getParent();
        }
        return true;
    }

    boolean isVisible()	{
        Node poParent = this;
        // The node's own flag starts false, so a node stays hidden until setVisible(true). After
        // that, every ancestor up to and including the root must be both expanded and visible. A
        // root node depends only on its own flag.
        if (!m_bVisible) {
            return false;
        }
        do {
            if (poParent.getParent() == null) {
                return true;
            }
            poParent = (Node)poParent.getParent();
            if (!poParent.isExpanded() || !poParent.m_bVisible){
                return false;
            }
        } while (true);
    }

    public Object getData() {
        return m_objData;
    }

    public void setData(Object obj) {
        m_objData = obj;
    }
}
