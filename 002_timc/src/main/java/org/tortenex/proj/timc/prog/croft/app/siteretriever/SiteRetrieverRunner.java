package org.tortenex.proj.timc.prog.croft.app.siteretriever;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.tortenex.proj.timc.io.FileLib;
import org.tortenex.proj.timc.prog.croft.net.web.URLNode;
import org.tortenex.proj.timc.prog.croft.net.web.URLNodeConsumer;

/**
 * Runs the retreival of an HTML file.
 */
public class SiteRetrieverRunner
 implements URLNodeConsumer
{
 protected String destDir;
 protected URLNode urlNode;
 protected InputStream in;

 /**
  * Constructor
  *
  * @param destDir  String representing the subdirectory where
  *                 files will be placed.
  */
 public SiteRetrieverRunner(String destDir)
 {
  this.destDir = destDir;
 }

 /**
  * Retrieves the HTML file and stores locally.
  */
 public void run()
 {
  BufferedOutputStream out = null;

  try
  {
   // loads the URL connection from the URLNode object
   urlNode.getURLConnection();

   // sets up the destination file
   URL url = urlNode.getURL();
   String fileString = url.getFile();

   // adds "index.html" to directory paths
   if(fileString.endsWith("/"))
   {
    fileString += "index.html";
   }
   else if(FileLib.getExtension(fileString) == null)
   {
    fileString += "/index.html";
   }

   // skips pages that have "control calls" embedded in the URL
   if
    (fileString.indexOf("?") > -1
     || fileString.indexOf("&") > -1
     || fileString.indexOf("=") > -1
    )
   {
    System.out.println("Skipping " + fileString + "...");

    // closes the input stream
    in.close();

    return;
   }

   // saves in port-specific directory
   int port = url.getPort();

   if(port == -1)
   {
    port = 80;
   }

   // constructs File object
   File file
    = new File
      (destDir,"port" + port + File.separator + fileString);

   // The canonical path resolves ".." segments, so the prefix test below sees where the file
   // really lands.
   File destFile = new File(file.getCanonicalPath());

   // skips pages whose path leads outside the port-specific directory
   String basePath
    = new File(destDir,"port" + port).getCanonicalPath();

   // Adding the separator stops a sibling such as "port800" from matching the prefix of "port80".
   if(!basePath.endsWith(File.separator))
   {
    basePath += File.separator;
   }

   // A URL path such as "/../x" would resolve outside destDir/portN; such pages are skipped
   // instead of written.
   if(!destFile.getPath().startsWith(basePath))
   {
    System.out.println("Skipping " + fileString + "...");

    // closes the input stream
    in.close();

    return;
   }

   File destParent = new File(destFile.getParent());

   // tries to create the parent directory without worrying
   // about failure from redundant calls
   destParent.mkdirs();

   // provides feedback about the file being downloaded
   System.out.println(destFile.getPath());

   out = new BufferedOutputStream(new FileOutputStream(destFile));

   // stores byte-by-byte from input stream its local destination
   int b;

   while((b = in.read()) > -1)
   {
    out.write(b);
   }

   // closes the stream
   out.close();

   // closes the input stream
   in.close();
  }
  catch(Exception e)
  {
   e.printStackTrace();

   try
   {
    // out is still null if the failure came before the file was opened; the resulting exception is
    // swallowed here.
    out.close();
   }
   catch(Exception ee){}

   try
   {
    in.close();
   }
   catch(Exception ee){}
  }
 }

 /**
  * Sets the InputStream.
  *
  * @param in  InputStream from which to read the HTML file.
  */
 public void setInputStream(InputStream in)
 {
  if(in == null)
  {
   throw new IllegalArgumentException("null inputStream");
  }

  this.in = in;
 }

 /**
  * Sets the URLNode associated with this HTML downloader.
  * @param urlNode  URLNode associated with a downloaded file.
  */
 public void setURLNode(URLNode urlNode)
 {
  this.urlNode = urlNode;
 }
}
