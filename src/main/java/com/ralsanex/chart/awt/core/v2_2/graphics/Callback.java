/*
 * Contract for a single argumentless action with no result.
 */
package com.ralsanex.chart.awt.core.v2_2.graphics;

public interface Callback {

	public void callback();

}
