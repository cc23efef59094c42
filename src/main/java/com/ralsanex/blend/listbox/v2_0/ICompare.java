/*
 * Pluggable string ordering; SortableListBox treats true as s1 sorting after s2.
 */
package com.ralsanex.blend.listbox.v2_0;

public interface ICompare
{
	boolean compare(String s1, String s2);
}
