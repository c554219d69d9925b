/*
 * Declares one callback method that an implementer receives a URL string through.
 */
package org.tortenex.proj.timc.prog.croft.net.robots;

public interface RobotsTxtListener
{
    public void forbiddenByRobotsTxt (String forbidden_url);
}
