package org.tortenex.proj.timc.prog.croft.app.siteretriever;

import java.net.URL;
import java.util.List;

import org.tortenex.proj.timc.prog.croft.net.robots.RobotsTxtListener;
import org.tortenex.proj.timc.prog.croft.net.web.EthicalWebSearch;
import org.tortenex.proj.timc.prog.croft.net.web.EthicalWebSearchStrategy;
import org.tortenex.proj.timc.prog.croft.net.web.HTMLLib;
import org.tortenex.proj.timc.prog.croft.net.web.NodeListFilter;
import org.tortenex.proj.timc.prog.croft.net.web.URLNode;
import org.tortenex.proj.timc.util.ArgumentsLib;
import org.tortenex.proj.timc.util.search.SearchLoop;
import org.tortenex.proj.timc.util.search.SearchLoopListener;

/**
 * Downloads an entire web site and places the files locally.
 */
public class SiteRetriever
 extends EthicalWebSearch
 implements NodeListFilter,
  SearchLoopListener,
  RobotsTxtListener
{
 public static final String HELP
  = "\nSiteRetriever Copyright 1998-1999 Example Corp.\nVersion 1.0a1, 1999-02-05"
    + "\nhttp://apps.example/java/app/siteretriever/\nJane Doe, jdoe@mail.example"
    + "\n\nDownloads an entire web site and copies its content hierarchy\nto a local directory."
    + "\n\nCommand-line Arguments:\n"
    + "  1.  your e-mail address;\n"
    + "  2.  root of web site branch to download; and\n"
    + "  3.  local destination directory.\n"
    + "\nExample:"
    + "\njava -jar SiteRetriever.jar jdoe@mail.example http://www.site.example/ C:\\mirror\\\n";

 protected URL rootURL;

 /**
  * Constructor
  *
  * @param fromField     String representing who is running the program.
  * @param minDelay      long representing the minimum number of
  *                      milliseconds to leave between any two accesses
  *                      to a single host.
  * @param rootURL       URL defining the beginning of the site to
  *                      download.
  */
 public SiteRetriever
  (String fromField,
   long minDelay,
   URL rootURL)
 {
  // The parent is built first so the strategy and search loop exist before this object registers
  // with them.
  super(fromField,minDelay);

  this.rootURL = rootURL;

  EthicalWebSearchStrategy eWSS = getEthicalWebSearchStrategy();

  // Registering as a node filter confines the crawl to links below rootURL.
  eWSS.addNodeListFilter(this);
  eWSS.addRobotsTxtListener(this);

  getSearchLoop().addSearchLoopListener(this);
 }

 /**
  * Called for each URL that robots.txt disallows; the URL is reported and not fetched.
  */
 public void forbiddenByRobotsTxt(String url)
 {
  System.out.println("FORBIDDEN by ROBOTS.TXT:  \n" + url);
 }

 /**
  * Verifies whether a node is in the directory tree below the target.
  *
  * @param  node         Node in question.
  * @return              true if node is down branch; false otherwise.
  */
 public boolean isNodeListFiltrate(Object node)
 {
  // convert object to appropriate class
  URLNode urlNode = (URLNode) node;

  // verify whether the node is within the branch defined by the URL
  return HTMLLib.isInBranch(urlNode.getURL(),rootURL);
 }

 /**
  * The main method.
  *
  *
  * Command-line Arguments:
  *   1.  your e-mail address;
  *   2.  root of web site branch to download; and
  *   3.  local destination directory.
  *
  * Example:
  * java -jar SiteRetriever.jar
  *  jdoe@mail.example
  *  http://www.site.example/
  *  C:\mirror\
  *
  * @param args    array of Strings representing command-line arguments.
  */
 public static void main(String[] args)
 {
  try
  {
   // verify number of command-line arguments
   if((args.length < 3) || ArgumentsLib.requestsHelp(args))
   {
    System.out.println(HELP);

    return;
   }

   // define URL for downloaded files to relate to hierarchically
   URL rootURL = new URL(args[1]);

   // create the site retriever
   SiteRetriever siteRetriever
    = new SiteRetriever(args[0],100,rootURL);

   siteRetriever.addInputStreamConsumer
    (new SiteRetrieverRunner(args[2]));

   // start search if input ok
   if(siteRetriever.push(new URLNode(rootURL)))
   {
    siteRetriever.start();
   }
  }
  catch(Exception exception)
  {
   exception.printStackTrace();

   System.out.println(HELP);
  }
 }


 public void searchLoopCurrentNode
  (SearchLoop searchLoop, Object node)
 {
  System.out.println("Scanning " + node);
 }


 public void searchLoopLinkedNodes
  (SearchLoop searchLoop, Object currentNode, List nodes)
 {
  // A null node list is reported as zero hyperlinks.
  System.out.println
   ("Found " + (nodes==null?0:nodes.size()) + " hyperlinks in " + currentNode);
 }

}
