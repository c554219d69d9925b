/*
 * Writes a whole HTML page to the writer; parameters are null for the initial page.
 */
package org.tortenex.proj.timc.prog.croft.gui.text.html;

import java.io.PrintWriter;

import org.tortenex.proj.timc.util.Parameters;

public interface HTMLGenerator
{
    public void generate(
        PrintWriter pw,
        Parameters parameters);
}
