/*
 * Desktop entry point for the whois client: with command-line arguments it hands off to the
 * console query in Whois.main, otherwise it opens a window holding an HTMLPane driven by
 * WhoisHTMLGenerator. The frame listens to its own two menu items, and each choice opens a
 * read-only TextFrame showing either the pane's last generated HTML source or the about text.
 */
package org.tortenex.proj.timc.prog.croft.app.whois;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.tortenex.proj.timc.gui.ExitOnClosingWindowAdapter;
import org.tortenex.proj.timc.gui.WindowLib;
import org.tortenex.proj.timc.prog.croft.gui.text.TextFrame;
import org.tortenex.proj.timc.prog.croft.gui.text.html.HTMLPane;

public class WhoisFrame extends JFrame
implements ActionListener
{
    public static void main
    (
        String args[]
    )
    throws Exception
    {
        // Any argument, even a lone -h or a help request, takes the console path, and no window is
        // created then.
        if(args.length > 0)
        {
            Whois.main(args);
        }
        else
        {
            // The constructor makes the frame visible itself, so the new instance needs no
            // reference.
            new WhoisFrame();
        }
    }

    public WhoisFrame()
    {
        super(WhoisHTMLGenerator.TITLE);
        // htmlPane is already built here because field initializers run after the super call and
        // before the rest of the constructor body.
        getContentPane().add(new JScrollPane(htmlPane),
            BorderLayout.CENTER);
	    addWindowListener(new ExitOnClosingWindowAdapter());
        setBounds(WindowLib.centerBounds(640,480));

      // Create "Page Source" menu item
        pageSourceJMenuItem = new JMenuItem("Page Source");
        // Ctrl+U, fired on key press rather than release, opens the page source.
        pageSourceJMenuItem.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_U,KeyEvent.CTRL_MASK,false));
        pageSourceJMenuItem.setMnemonic('u');
        pageSourceJMenuItem.addActionListener(this);
        JMenu viewJMenu = new JMenu("View");
        viewJMenu.setMnemonic('V');
        viewJMenu.add(pageSourceJMenuItem);

      // Create "About" menu item
        aboutJMenuItem = new JMenuItem("About");
        aboutJMenuItem.setMnemonic('A');
        aboutJMenuItem.addActionListener(this);
        JMenu helpJMenu = new JMenu("Help");
        helpJMenu.setMnemonic('H');
        helpJMenu.add(aboutJMenuItem);

      // Assemble menu bar
        JMenuBar menuJMenuBar = new JMenuBar();
        menuJMenuBar.add(viewJMenu);
        menuJMenuBar.add(helpJMenu);

        setJMenuBar(menuJMenuBar);
        setVisible(true);
    }

    /**
     * Renders the empty form at once, since HTMLPane processes null parameters in its constructor.
     */
    protected HTMLPane htmlPane = new HTMLPane(
       new WhoisHTMLGenerator());

    protected JMenuItem pageSourceJMenuItem;
    protected JMenuItem aboutJMenuItem;

    public void actionPerformed
    (
        ActionEvent actionEvent
    )
    {
      // Get source
        Object source = actionEvent.getSource();
  
      // Identify and process source
        if(source == pageSourceJMenuItem)
        {
          // Create a text frame with the source text
            TextFrame textFrame = new TextFrame("Source",
                htmlPane.getSourceText());
            // Each choice opens a new window holding a snapshot of the text at that moment.
            textFrame.setBounds(WindowLib.centerBounds(640,480));
            textFrame.setVisible(true);
        }
        else if(source == aboutJMenuItem)
        {
            TextFrame textFrame = new TextFrame("About",
                WhoisHTMLGenerator.ABOUT);
            textFrame.setBounds(WindowLib.centerBounds(640,480));
            textFrame.setVisible(true);
        }
    }
}
