/*
 * Tests GenConnectionContext.main, which writes Java source for a ConnectionContext class into the
 * working directory. The test compiles that file with the system compiler against the test class
 * path, loads it through a URLClassLoader over a temporary directory, and checks each value the
 * context reports. A second test captures standard error to check the usage line that a wrong
 * argument count prints and that no file is written.
 */
package com.ralsanex.support.dbtools.v2_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.ConnectionContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

public class GenConnectionContextTest {

  @Test
  public void generatesAContextClassThatCompiles() throws Exception {
    // main writes the class-name argument plus .java into the working directory; the finally block
    // deletes it.
    File source = new File("GenTestConnection.java");
    File out = Files.createTempDirectory("gen").toFile();
    try {
      GenConnectionContext.main(new String[] {"testconn", "GenTestConnection"});
      assertTrue(source.isFile());
      // The compiler returns 0 only on success; compiling against the test class path makes the
      // library types resolvable.
      assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
        "-cp", System.getProperty("java.class.path"), "-d", out.getPath(), source.getPath()));
      // Delegating to the test's loader makes ConnectionContext the same class as the cast below.
      ClassLoader loader = new URLClassLoader(new URL[] {out.toURI().toURL()},
        getClass().getClassLoader());
      ConnectionContext context = (ConnectionContext)
        loader.loadClass("GenTestConnection").getConstructor(String.class).newInstance("pool");
      assertEquals("testconn", context.getId());
      assertEquals("backend", context.getDatabase());
      assertEquals("backend", context.getUser());
      assertEquals("backend", context.getPassword());
      assertEquals(2, context.getSize());
      assertFalse(context.getAutoCommit());
      assertFalse(context.getSingleThread());
      assertEquals(Connection.TRANSACTION_LEVEL2, context.getIsolationLevel());
      assertEquals("pool", context.getName());
    }
    finally {
      source.delete();
    }
  }

  @Test
  public void wrongArgumentCountPrintsUsageAndWritesNothing() {
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    PrintStream old = System.err;
    // Errors are captured here, and the real stream is restored in finally even if main throws.
    System.setErr(new PrintStream(err, true));
    try {
      GenConnectionContext.main(new String[] {"testconn"});
    }
    finally {
      System.setErr(old);
    }
    assertEquals("usage: java GenConnectionContext id class-name [package-name]",
      err.toString().trim());
    // No source file named after the id is written.
    assertFalse(new File("testconn.java").exists());
  }
}
