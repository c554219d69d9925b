/*
 * Fills the applet with a scrollable HTML pane whose pages and form submissions are produced by
 * WhoisHTMLGenerator.
 */
package org.tortenex.proj.timc.prog.croft.app.whois;

import javax.swing.JApplet;
import javax.swing.JScrollPane;

import org.tortenex.proj.timc.prog.croft.gui.text.html.HTMLPane;

public class WhoisApplet extends JApplet
{
    public void init()
    {
        getContentPane().add(new JScrollPane(new HTMLPane(
            new WhoisHTMLGenerator())));
    }
}
