/*
 * Read-only window that shows a fixed string in a scrollable text pane; callers set its bounds and
 * make it visible.
 */
package org.tortenex.proj.timc.prog.croft.gui.text;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class TextFrame extends JFrame
{
    public TextFrame
    (
        String title,
        String text
    )
    {
        super(title);
        jTextPane.setEditable(false);
        jTextPane.setText(text);
        getContentPane().add(new JScrollPane(jTextPane));
    }

    protected JTextPane jTextPane = new JTextPane();
}
