/*
 * Read-only HTML view whose every page comes from an HTMLGenerator. The constructor renders the
 * initial page with null parameters, and each form submission caught by the intercepting editor
 * kit is parsed into Parameters and rendered again, replacing the whole document. The last HTML
 * text set is kept so it can be shown as source.
 */
package org.tortenex.proj.timc.prog.croft.gui.text.html;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JEditorPane;
import javax.swing.text.Element;

import org.tortenex.proj.timc.prog.croft.net.URLLib;
import org.tortenex.proj.timc.util.Parameters;

public class HTMLPane extends JEditorPane
implements FormSubmitListener
{
    public HTMLPane
    (
        HTMLGenerator htmlGenerator
    )
    {
        this.htmlGenerator = htmlGenerator;
        InterceptHTMLEditorKit interceptHTMLEditorKit =
            new InterceptHTMLEditorKit();
        interceptHTMLEditorKit.addFormSubmitListener(this);
        setEditable(false);
        // The kit must be registered before setContentType so that the pane installs the
        // intercepting kit instead of the default HTML one.
        setEditorKitForContentType("text/html",interceptHTMLEditorKit);
        setContentType("text/html");
        process(null);
    }

    public void setText
    (
        String string
    )
    {
        sourceText = string;
        super.setText(string);
    }

    public String getSourceText()
    {
        return sourceText;
    }

    public void formSubmitted
    (
        Element element,
        String data
    )
    {
        process(URLLib.parseParameters(data));
    }

    public void process
    (
        Parameters parameters
    )
    {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        htmlGenerator.generate(printWriter,parameters);
        setText(stringWriter.toString());
    }

    protected HTMLGenerator htmlGenerator;
    protected String sourceText;
}
