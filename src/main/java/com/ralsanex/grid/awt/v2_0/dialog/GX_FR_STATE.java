package com.ralsanex.grid.awt.v2_0.dialog;

/**
 * Carries the search and replace options from the dialogs to the grid; every field is public and
 * is set directly by the dialogs.
 */
public class GX_FR_STATE {

    public GX_FR_STATE() {
        m_strFind = null;
        m_strReplace = null;
        m_bCase = false;
        m_bNext = false;
        m_bPrev = false;
        m_bReplace = false;
        m_bReplaceAll = false;
        m_bCanReplace = false;
    }

    // Case match option:TRUE:case match
    public boolean m_bCase;

    // String caller want to find 
    public String m_strFind;

    // String callerwant to replace with.
    public String m_strReplace;

    // Search next or prev
    public boolean m_bNext;

    /**
     * Set together with m_bNext by the dialogs, always the opposite of it.
     */
    public boolean m_bPrev;

    // If caller wants to replace.
    public boolean m_bReplace;

    // If caller wants to replace all.
    public boolean m_bReplaceAll;

    // Can we replace the string we found.
    public boolean m_bCanReplace;
}
