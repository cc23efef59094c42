package com.ralsanex.chart.awt.overlay.core.v2_2;

/**
 * Overlays implementing this interface tell which scale they use
 * with log-10 scaling: getScale() returns true for the primary scale
 * and false for the secondary one.
 * OverlayChart.setOverlay() uses it to switch that scale on or off.
 */
public interface Log10Scale {
	/**
	 * A result of true selects the primary scale and false selects the secondary.
	 */
	public boolean getScale();
}
