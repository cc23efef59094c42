package com.ralsanex.blend.text.v2_0;

import java.io.Serializable;

/**
 * One line of a Text's content, up to a line break, with the width it is wrapped to.
 */
public class Paragraph implements Serializable {
	String m_strText;
	/**
	 * The Text's width less its width offset; the insets are subtracted only when wrapping.
	 */
	int m_nWidth;

	public Paragraph(String text, int nWidth) {
		m_strText = text;
		m_nWidth = nWidth;
	}

	public String getText() {
		return m_strText;
	}

	public int getWidth() {
		return m_nWidth;
	}

	/**
	 * Sets the width, in pixels, the paragraph is wrapped to.
	 */
	public void setWidth(int nWidth) {
		m_nWidth = nWidth;
	}
}
