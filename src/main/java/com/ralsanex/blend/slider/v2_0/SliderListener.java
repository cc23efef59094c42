/*
 * Listener contract for receiving SliderEvent objects, each carrying a double value read through
 * getValue.
 */
package com.ralsanex.blend.slider.v2_0;

import java.util.EventListener;

public interface SliderListener extends EventListener {
	
	public void sliderValueChanged(SliderEvent event);
}
