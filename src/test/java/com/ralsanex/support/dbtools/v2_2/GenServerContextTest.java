/*
 * Tests GenServerContext.main, which reads a server description from a server.dbt file found on
 * the class path and writes Java source for a ServerContext class. The test writes the file into a
 * temporary directory, prepends that directory to the java.class.path property, runs main,
 * compiles the output and loads it from the same directory. The loaded context then creates a
 * server, and a one-query check on a pooled connection shows the login works. The finally block
 * restores the class path property and deletes the source and the temporary files.
 */
package com.ralsanex.support.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.Connection;
import com.ralsanex.dbtools.v2_2.Reader;
import com.ralsanex.dbtools.v2_2.ServerContext;
import com.ralsanex.dbtools.v2_2.jdbc.JDBCManager;
import com.ralsanex.dbtools.v2_2.jdbc.PgTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.Properties;

import javax.tools.ToolProvider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GenServerContextTest
{
   /**
    * A server.dbt on the class path describes the test database; main writes the class into the
    * working directory, and the compiled class registers a server that logs in.
    */
   @Test
   public void generatedClassCompilesAndConnects() throws Exception
   {
      // Keys and the class name are derived from the generated id, so the same id ties the file
      // entries to the class.
      String id = PgTestSupport.uniqueName("pg"), className = "Gen" + id;
      File dir = Files.createTempDirectory("dbt").toFile();
      Properties dbt = new Properties();
      dbt.setProperty(id + ".type", "DATABASE_ODBC");
      dbt.setProperty(id + ".url", PgTestSupport.URL);
      // Takes the class name of the driver registered for the test URL, so the generated class
      // loads the same driver.
      dbt.setProperty(id + ".driver", DriverManager.getDriver(PgTestSupport.URL).getClass().getName());
      OutputStream out = new FileOutputStream(new File(dir, "server.dbt"));
      dbt.store(out, null);
      out.close();

      String classPath = System.getProperty("java.class.path");
      File source = new File(className + ".java");
      try
      {
         // main finds server.dbt through this property, so the directory has to be on it before
         // the call.
         System.setProperty("java.class.path", dir + File.pathSeparator + classPath);
         GenServerContext.main(new String[] { id, className });
         assertTrue(source.exists());
         // Compiled against the original class path; the output goes into the same temporary
         // directory that the loader reads.
         assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-classpath", classPath, "-d", dir.getPath(), source.getPath()));

         ClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() },
                                                 getClass().getClassLoader());
         // The generated class is built through its no-argument constructor.
         ServerContext context = (ServerContext) loader.loadClass(className).newInstance();
         assertEquals(id, context.getId());
         Connection c = JDBCManager.createServer(context)
            .createPool(PgTestSupport.USER, PgTestSupport.PASSWORD, null, 1,
                        PgTestSupport.uniqueName("pool"), false)
            .getConnection();
         // select 1 returning 1 shows that the server the context describes accepts the login.
         Reader r = c.executeSql("select 1").getResultTable().getReader();
         assertTrue(r.nextRow());
         assertEquals(1, r.getInt());
         c.returnToPool();
      }
      finally
      {
         // Restored first, so later tests see the original class path even if an assertion failed.
         System.setProperty("java.class.path", classPath);
         source.delete();
         for (File f : dir.listFiles())
            f.delete();
         dir.delete();
      }
   }
}
