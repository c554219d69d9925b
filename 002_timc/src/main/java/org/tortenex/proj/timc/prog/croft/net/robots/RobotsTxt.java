package org.tortenex.proj.timc.prog.croft.net.robots;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.tortenex.proj.timc.prog.croft.lang.StringLib;

/**
 * A RobotTxt is a parsed representation of the robots.txt file
 * as well as the default policy for the host.
 */
public class RobotsTxt implements Serializable
{
    /**
     * Creates a new RobotTxt with the specified default policy and policies.  Both
     * parameters may be null.
     */
	public RobotsTxt(Vector policies, Policy catchall)
	{
		this.policies = policies;
		this.catchall = catchall;
	}

    /**
     * Retruns whether the user agent is allowed to vist the url.
     * @see Policy#isAllowed
     */
	public boolean isAllowed(String user_agent, String url) throws MalformedURLException
	{
		return Policy.isAllowed(user_agent, url, policies, catchall);
	}

	static public final void main(String args[]) throws IOException
	{
		String host;
		int port;
		host = args[0];
		port = 80;

		if (args.length > 1)
			port = Integer.parseInt(args[1]);
		if (args.length > 2)
			System.setOut(new PrintStream(new FileOutputStream(args[2])));

        System.out.println("http://" + host + ":" + port + "/robots.txt");

		RobotsTxt robots_txt = parseRobotsTxt(host, port);
		if (robots_txt == null)
			System.out.println("null");
		else
	        System.out.println(robots_txt.toExternalForm());
	}

	static public RobotsTxt parseRobotsTxt(BufferedReader robots_txt_reader) throws IOException
	{
		Vector user_agents = null;
		Vector url_masks = null;
		Vector policies = null;

		while(true)
		{
			String s = robots_txt_reader.readLine();

			if (s == null || s.trim().equals(""))
			{
				// A record becomes a policy only when it has both agents and disallows; agents
				// with no disallow yet are kept across the blank line and merge with the next
				// record.
				if (user_agents != null && url_masks != null)
				{
					if (policies == null)
						policies = new Vector();
					policies.addElement(new Policy(user_agents, url_masks));
					user_agents = null;
					url_masks = null;
				}
				else if (s != null && user_agents == null)
				{
					// a blank line drops disallow lines that had no user agent
					url_masks = null;
				}
				// End of input is handled as a final blank line so the last record is still
				// stored.
				if (s == null)
					break;
				continue;
			}

			// Comments are stripped after the blank-line test, so a comment-only line is not a
			// record separator.
			int i = s.indexOf('#');
			if (i > -1)
				s = s.substring(0, i);
			String tokens[] = StringLib.parseNameValue(s);
			if (tokens[0].equals("user-agent"))
			{
				if (user_agents == null)
					user_agents = new Vector();
				// Agents are kept as written here; the Policy constructor normalizes them.
				user_agents.addElement(tokens[1]);
			}
			else if (tokens[0].equals("disallow"))
			{
				if (url_masks == null)
					url_masks = new Vector();
				url_masks.addElement(tokens[1]);
			}
		}

        // Null, not an empty RobotsTxt, when no complete record was found.
        if (policies == null)
            return null;

		Vector temp_policies = null;
        Policy catchall = null;
        Vector catchall_user_agents = null;
        Vector catchall_url_masks = null;

		Enumeration eon = policies.elements();
		while(eon.hasMoreElements())
		{
		    Policy policy = (Policy) eon.nextElement();
		    boolean grab = true;
		    Enumeration en;

			// a policy for "*" contributes its masks to the catchall
			en = policy.list_user_agents();
			// Matches "*" after normalization; a policy naming "*" is folded wholly into the
			// catchall and dropped from the list, whatever other agents it names.
			while(en.hasMoreElements())
			{
    		    if (en.nextElement().equals("*"))
    		    {
    		        grab = false;
    		        if (catchall_url_masks == null)
                        catchall_url_masks = new Vector();
    		        // Reassigns en to the masks, so the break is needed to leave the agent loop.
    		        en = policy.list_url_masks();
    		        while(en.hasMoreElements())
    		            catchall_url_masks.addElement(en.nextElement());
    		        break;
    		    }
    		}

            // a policy with an empty disallow contributes its user agents to the catchall
            if (grab == true)
            {
    			en = policy.list_url_masks();
    			while(en.hasMoreElements())
    			{
        		    // One empty Disallow anywhere in the record folds the whole policy into the
        		    // catchall's agents and discards its other masks.
        		    if (en.nextElement().equals(""))
        		    {
            		    grab = false;
            		    if (catchall_user_agents == null)
                            catchall_user_agents = new Vector();
                        en = policy.list_user_agents();
                        while(en.hasMoreElements())
                            catchall_user_agents.addElement(en.nextElement());
                        break;
                    }
		        }
            }

            if (grab == true)
            {
            	if (temp_policies == null)
            		temp_policies = new Vector();
			    temp_policies.addElement(policy);
            }
		}

        // The catchall keeps null for whichever side had no contributions, so it may have agents
        // but no masks, or the reverse.
        if (catchall_user_agents != null || catchall_url_masks != null)
            catchall = new Policy(catchall_user_agents, catchall_url_masks);

		return new RobotsTxt(temp_policies, catchall);
	}

	static public RobotsTxt parseRobotsTxt(String robots_txt_text) throws IOException
	{
		return parseRobotsTxt(new BufferedReader(new StringReader(robots_txt_text)));	
	}

	static public RobotsTxt parseRobotsTxt(String host, int port) throws IOException
	{
		URL url = new URL("http", host, port, "/robots.txt");
		// The stream is read with the platform default charset and is closed once parsed.
		BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
		try
		{
			return parseRobotsTxt(reader);
		}
		finally
		{
			reader.close();
		}
	}

    /**
     * Returns an external form suitable for use in the disk file robots.txt.
     */
    public String toExternalForm()
    {
	    StringBuffer sb = new StringBuffer();

    	// The catchall is written first, matching the order in which isAllowed checks policies
    	// last but the parser folded them out.
    	if (catchall != null)
    	    sb.append(catchall.toExternalForm(true));

        if (policies != null)
    	{
            Enumeration en = policies.elements();
            while(en.hasMoreElements())
                sb.append(((Policy) en.nextElement()).toExternalForm(false));
        }

        return sb.toString();
    }

	public Vector policies;
	public Policy catchall;
}
