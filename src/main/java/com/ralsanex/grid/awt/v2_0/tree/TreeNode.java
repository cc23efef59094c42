/*
 * Generic ordered tree in which each node keeps a parent reference and a Vector of children.
 * Sibling, first and last child, root and depth queries all index into the parent's child Vector.
 * Display order is pre-order: getNextInDisplayOrder goes to the first child, else the next
 * sibling, else the next sibling of the nearest ancestor that has one, and getPrevInDisplayOrder
 * steps the other way. Expansion is only a hook here (isExpanded is false, expand does nothing)
 * for subclasses such as Node to override, and search leaves its match test to an overridable
 * onNextSearchNode.
 */
package com.ralsanex.grid.awt.v2_0.tree;

import java.io.Serializable;
import java.util.Vector;

public class TreeNode implements Serializable    {
    /**
     * Null for a root; addChild sets it and deleteChildren clears it.
     */
    protected TreeNode m_pParent;
    public static final int TREENODE_FIRST = 0;
    public static final int TREENODE_LAST = 1;
    public static final int TREENODE_SORT = 2;
    /**
     * Children in display order: appended last unless addChild is given an anchor child to insert
     * after.
     */
    Vector m_Children = new Vector();

    public TreeNode() {
    }

    /**
     * Null is ignored. Vector.removeElement drops the first element equal to the argument, and the
     * child's parent link is cleared even if it was not found in this list.
     */
    public void deleteChildren(TreeNode ptnChild) {
        if (ptnChild == null) {
            return;
        }
        m_Children.removeElement(ptnChild);
        ptnChild.setParent(null);

    }

    public void detachFromTree() {
        if (m_pParent != null) {
            m_pParent.deleteChildren(this);
        }
    }

    public TreeNode getParent() {
        return m_pParent;
    }

    public boolean isParent(TreeNode ptnNode) {
        if (m_pParent == ptnNode) {
            return true;
        }
        return false;
    }

    public TreeNode getNextSibling() {
        if (m_pParent == null) {
            return (TreeNode) null;
        }

        // Example: with children [A, B, C], B is at index 1, and 2 < 3 returns C; C is at index 2,
        // so it gets null.
        int nLoc = m_pParent.m_Children.indexOf(this);
        if (nLoc + 1 < m_pParent.m_Children.size()) {
            return(TreeNode) m_pParent.m_Children.elementAt(nLoc+1);
        }

        return null;
    }

    public TreeNode getPrevSibling() {
        if (m_pParent == null) {
            return (TreeNode) null;
        }
        int nLoc = m_pParent.m_Children.indexOf(this);
        // The element at index 0 has no previous sibling.
        if (nLoc > 0) {
            return(TreeNode) m_pParent.m_Children.elementAt(nLoc-1);
        }

        return null;
    }

    public TreeNode getFirstChild() {
        if (m_Children.size() > 0) {
            return(TreeNode) m_Children.elementAt(0);
        }
        return null;
    }

    public TreeNode getLastChild() {
        if (m_Children.size() > 0) {
            return(TreeNode) m_Children.elementAt(m_Children.size()-1);
        }
        return null;
    }

    //returns the first Sibling of this node
    public TreeNode getFirstSibling() {
        TreeNode pNode = this;
        // Each step looks up the index again in the parent's list. A node that is already first,
        // or a root, returns itself.
        while (pNode.getPrevSibling() != null) {
            pNode = pNode.getPrevSibling();
        }
        return pNode;
    }

    public TreeNode getLastSibling() {
        TreeNode pNode = this;

        while (pNode.getNextSibling() != null) {
            pNode = pNode.getNextSibling();
        }
        return pNode;
    }

    public TreeNode getBottomLeftChild() {
        // Follows first children downward to a leaf. Unlike getBottomRightChild, this returns null
        // rather than this when there are no children.
        TreeNode ptn = getFirstChild();
        if (ptn != null) {
            while (ptn.getFirstChild() != null) {
                ptn = ptn.getFirstChild();
            }

        }
        return ptn;
    }

    public TreeNode getBottomRightChild() {
        TreeNode ptn = getLastChild();
        if (ptn != null) {
            // The recursion ends at the first node without children, which is returned, so a leaf
            // returns itself and the result is never null.
            return ptn.getBottomRightChild();
        } else {
            return this;
        }
    }

    public TreeNode getRoot() {
        TreeNode ptn=this;
        while (ptn.m_pParent != null) {
            ptn = ptn.m_pParent;
        }
        return ptn;
    }

    public TreeNode getNextInDisplayOrder() {
        // Example: root R has children A and B, and A has child A1. From A1 there is no child and
        // no next sibling, so the walk climbs to A and returns A's sibling B. From B it climbs to
        // R, which has no sibling, so the result is null. The climb is not bounded by any subtree.
        if (getFirstChild() != null) {
            return getFirstChild();
        }
        if (getNextSibling() != null) {
            return getNextSibling();
        }
        TreeNode ptnNode = this;
        while (ptnNode.getParent() != null) {
            ptnNode = ptnNode.getParent();
            if (ptnNode.getNextSibling() != null) {
                return ptnNode.getNextSibling();
            }
        }
        return null;
    }

    public TreeNode getPrevInDisplayOrder() {
        // The previous node is the deepest last descendant of the previous sibling, or the parent
        // when this is a first child. A root returns null.
        if (getPrevSibling() != null) {
            TreeNode ptnNodeInPrevSubTree = getPrevSibling().getBottomRightChild();
            if (ptnNodeInPrevSubTree != null) {
                return ptnNodeInPrevSubTree;
            } else {
                return getPrevSibling();
            }
        } else {
            return getParent();
        }
    }

    //Depth First Search
    public TreeNode search(int nData) {
        // The walk starts at the leftmost leaf under this node and tests children before their
        // parents. On moving to a next sibling it descends again to that sibling's leftmost leaf.
        // Climbing stops below this node, so this node itself is never tested. The result is null
        // when there is no match or no child.
        TreeNode pNode = getBottomLeftChild();

        while (pNode != null) {
            if (onNextSearchNode(nData, pNode)) {
                return pNode;
            }
            if (pNode.getNextSibling() != null) {
                pNode = pNode.getNextSibling();
                if (pNode.hasChildren()) {
                    pNode = pNode.getBottomLeftChild();
                }
            } else if (pNode.getParent() != null && pNode.getParent() != this) {
                pNode = pNode.getParent();
            } else {
                return null;
            }
        }
        return null;
    }

    //User implemented function to define
    //what the search looks for.
    public boolean onNextSearchNode(int nData, TreeNode pNode) {
        // The default never matches, so search returns null unless a subclass overrides this.
        return false;
    }

    public void setParent(TreeNode ptnParent) {
        m_pParent = ptnParent;
    }

    public boolean addChild(TreeNode ptnChild) {
        return addChild(ptnChild, (TreeNode) null);
    }

    public boolean addChild(TreeNode ptnChild, int nPosition) {
        return true;
    }

    //
    // Pre Conditions	: none
    // Post Conditions	: none
    // Returns			: true
    // Parameters
    //		ptnChild	: Tree node to be added as a child node to this node
    //		pnAfter		: Node after which the child node needs to be added
    // Description		:
    //  Attaches the ptnChild as the child  of this node
    //  in the displaying order, the child will appear after pnAfter node
    //
    public boolean addChild(TreeNode ptnChild, TreeNode pnAfter) {
        // Example: with children [A, B] and pnAfter A, nIndex is 1 and the list becomes [A, new,
        // B]. If pnAfter is null or not a child of this, nIndex stays -1 and the child is
        // appended. Only the child's parent link is set here; an earlier parent's child list is
        // not touched.
        int nIndex = -1;

        if (pnAfter != null) {
            if (pnAfter.getParent() == this) {
                nIndex = m_Children.indexOf(pnAfter) + 1;
            }
        }

        if (nIndex > 0) {
            m_Children.insertElementAt(ptnChild, nIndex);
        } else {
            m_Children.addElement(ptnChild);
        }

        ptnChild.m_pParent = this;

        return true;
    }

    public void deleteAllChildren() {
        // Only empties the list; the removed children keep their m_pParent reference.
        m_Children.removeAllElements();
    }

    public boolean hasChildren() {
        if (m_Children.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isDescendant(TreeNode pNode) {
        // Climbs from pNode, not from this, and is true when this appears above pNode. A node is
        // never its own descendant.
        if (pNode == null) {
            return false;
        }
        while (true) {
            if (pNode.getParent() == null) {
                return false;
            } else if (pNode.getParent() == this)  {
                return true;
            } else {
                pNode = pNode.getParent();
            }

        }

    }

    public boolean isAncestor(TreeNode pNode) {
        // Climbs from this node's parent, so it is true only for a proper ancestor; this mirrors
        // isDescendant.
        TreeNode pCurrentNode = this;
        TreeNode pParent = getParent();

        while (pParent != null) {
            if (pParent == pNode) {
                return true;
            }
            pParent = pParent.getParent();
        }

        return false;
    }

    public boolean isSibling(TreeNode pNode) {
        // A node counts as its own sibling, and a root matches only itself.
        TreeNode pSib = getFirstSibling();
        while (pSib != null) {
            if (pNode == pSib) {
                return true;
            }
            pSib = pSib.getNextSibling();
        }

        return false;
    }

    public int getDistanceFromRoot() {
        TreeNode pNode = getParent();
        // Counts parent links: a root is 0 and its children are 1.
        int nCurrDepth = 0;

        while (pNode != null) {
            pNode = pNode.getParent();
            nCurrDepth++;
        }

        return nCurrDepth;
    }

    public boolean isExpanded() {
        return false;
    }

    public void expand(boolean bExpand) {
    }

    public void expand() {
        expand(true);
    }

    public void collapse() {
        expand(false);
    }

    public int getNumDescendents() {
        // Counts by stepping through display order from the first child. Example: children A (with
        // child A1) and B give A, A1, B, so 3; the next step leaves the subtree.
        int iNumDescendents = 0;
        TreeNode pdn = getFirstChild();
        // stop once the display order walk leaves this node's subtree
        while (pdn != null && isDescendant(pdn)) {
            iNumDescendents++;
            pdn = pdn.getNextInDisplayOrder();
        }
        return iNumDescendents;
    }

}
