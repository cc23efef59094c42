package com.ralsanex.widgets.resource.v1_0;

import static org.junit.Assert.assertEquals;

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
    }
}
