/*
 * Checks that the resource panel switches to URL mode or file mode to match the value it is given,
 * returning a URL or a path string. It also checks that returning to URL mode disables the input
 * panel's second component and shows a prompt containing (URL).
 */
package com.ralsanex.widgets.resource.v1_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.awt.Panel;
import java.net.URL;
import org.junit.Test;

public class ResourceLoaderPanelTest {
    @Test
    public void givesAUrlInUrlModeAndThePathInFileMode() throws Exception {
        ResourceLoaderPanel p = new ResourceLoaderPanel("image");
        URL url = new URL("http://images.example/a.gif");
        p.setResource(url);
        assertEquals(url, p.getResource());
        p.setResource("/tmp/a.gif");
        assertEquals("/tmp/a.gif", p.getResource());
        p.setResource(url);
        assertEquals(url, p.getResource());
        // back in URL mode as after a click on the URL checkbox: Browse off, the URL prompt shown
        Panel input = (Panel) p.getComponent(2), description = (Panel) p.getComponent(1);
        assertFalse(input.getComponent(1).isEnabled());
        assertTrue(((Label) description.getComponent(0)).getText().contains("(URL)"));
    }
}
