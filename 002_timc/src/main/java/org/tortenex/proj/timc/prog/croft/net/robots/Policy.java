package org.tortenex.proj.timc.prog.croft.net.robots;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.tortenex.proj.timc.prog.croft.lang.StringLib;

/**
 * A Policy is a list of user agents and a list of url-masks.  Instances are immutable.
 */
public class Policy implements Serializable
{

    /**
     * Creates a new policy for the given user agents and list of url masks.
     * If either user_agents or url_masks is null, then those items are
     * ignored.
     */
	public Policy(Vector user_agents, Vector url_masks)
	{
	    if (user_agents != null)
	    {
            this.user_agents = new Vector();
            Enumeration en = user_agents.elements();
            while(en.hasMoreElements())
                this.user_agents.addElement(prep_user_agent((String) en.nextElement()));
        }

        if (url_masks != null)
        {
            this.url_masks = new Vector();
            Enumeration en = url_masks.elements();
            while (en.hasMoreElements())
                this.url_masks.addElement(new String((String)en.nextElement()));
        }
	}

    /**
     * Returns whether or not the given user_agent is allowed to visit the given
     * url according to the given policies and the fallback policy.  If <i>policies</i>
     * is not null then <b>any</b> policy that lists the user agent and masks the url
     * is enough to disallow it.
     */
	static public boolean isAllowed(String user_agent, String url, Vector policies, Policy fallback) throws MalformedURLException
	{
	    if (policies != null)
	    {
	        Enumeration en = policies.elements();
	        while(en.hasMoreElements())
	        {
	            Policy policy = (Policy) en.nextElement();
                // Any listed-and-masked policy denies outright, before the fallback is consulted.
                if (policy.isListed(user_agent) && policy.isMasked(url))
                    return false;
            }
        }

        if (fallback != null)
        {
            // Being listed in the fallback allows every url, even one the fallback masks; only
            // unlisted agents are checked against its masks.
            if (fallback.isListed(user_agent))
                return true;
            if (fallback.isMasked(url))
                return false;
        }

        return true;
    }

    /**
     * Returns true if the specified user agent is listed in the policy.
     */
	public boolean isListed(String user_agent)
	{
	    if (user_agents == null)
	        return false;

	    user_agent = prep_user_agent(user_agent);
		return user_agents.contains(user_agent);
	}

    /**
     * Returns true if the specified url is masked within the policy.
     */
	public boolean isMasked(String url) throws MalformedURLException
	{
		Enumeration en = list_url_masks();
		if (en == null)
			return false;
		url = prep_full_url(url);

		while(en.hasMoreElements())
			if (url.startsWith((String) en.nextElement()))
				return true;

		return false;
	}

    /**
     * Returns a list of url masks for the policy, or null if the policy
     * was created without url masks.
     */
	public Enumeration list_url_masks()
	{
	    if (this.url_masks == null)
	        return null;
		return url_masks.elements();
	}

    /**
     * Returns a list of user agents for the policy, or null if the policy
     * was created without user agents.
     */
	public Enumeration list_user_agents()
	{
	    if (this.user_agents == null)
	        return null;
		return user_agents.elements();
	}

    /**
     * Returns the file part of the url (path and query), minus
     * the protocol, host, and port.
     */
 	public String prep_full_url(String url) throws MalformedURLException
 	{
        // Throws MalformedURLException for a relative path or unknown protocol, which isMasked
        // passes on.
        return new URL(url).getFile();
 	}

    /**
     * Returns the user agent broken at the first '/', '\\' or whitespace
     * character, then trim()'d and lower-cased.
     */
	public String prep_user_agent(String user_agent)
	{
		// For example "Mozilla/4.0 (compatible)" becomes "mozilla".
		return StringLib.breakAtChar(user_agent, "/\\ \t\r\n").trim().toLowerCase();
	}

    /**
     * Returns an external form suitable for use in the disk file robots.txt.
     */
    public String toExternalForm(boolean is_catchall)
    {
	    StringBuffer sb = new StringBuffer();

        // A non-catchall policy prints "null" in place of absent lists so the block still has both
        // fields.
        if (is_catchall == false)
        {
    		Enumeration en;
	    	en = list_user_agents();
		    if (en != null)
		    {
    			while(en.hasMoreElements())
	    		    sb.append("User-Agent:  " + en.nextElement() + "\n");
	    	}
		    else
			    sb.append("User-Agent:  null\n");

    		en = list_url_masks();
	    	if (en != null)
    		{
	    		while(en.hasMoreElements())
		    	    sb.append("Disallow:  " + en.nextElement() + "\n");
		    }
    		else
	    		sb.append("Disallow:  null\n");

    		sb.append("\n");
	    }
	    else
	    {
	    	Enumeration en;
		    en = list_url_masks();
	    	if (en != null)
    		{
	    	    // In catchall form the masks are written under "*", and the listed agents are
	    	    // written with an empty Disallow, granting them everything; this mirrors how the
	    	    // parser builds the catchall.
	    	    sb.append("User-Agent:  *\n");
	    		while(en.hasMoreElements())
		    	    sb.append("Disallow:  " + en.nextElement() + "\n");
		    	sb.append("\n");
		    }
		
		    en = list_user_agents();
		    if (en != null)
		    {
    			while(en.hasMoreElements())
	    		    sb.append("User-Agent:  " + en.nextElement() + "\n");
		    	sb.append("Disallow:  \n\n");
    	    }
    	}

        return sb.toString();
    }

	private Vector user_agents;
	private Vector url_masks;
}
