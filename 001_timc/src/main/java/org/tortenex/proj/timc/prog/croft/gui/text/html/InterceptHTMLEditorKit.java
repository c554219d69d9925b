/*
 * HTML editor kit that substitutes its own view factory, so that input elements get views which
 * report submissions; listener registration is forwarded to that factory's shared list.
 */
package org.tortenex.proj.timc.prog.croft.gui.text.html;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

public class InterceptHTMLEditorKit extends HTMLEditorKit
{
    protected InterceptHTMLFactory interceptHTMLFactory =
      new InterceptHTMLFactory();

    /**
     * Returns the same factory every time, so all views share one listener list.
     */
    public ViewFactory getViewFactory()
    {
        return interceptHTMLFactory;
    }

    public boolean addFormSubmitListener
    (
        FormSubmitListener formSubmitListener
    )
    {
        return interceptHTMLFactory.addFormSubmitListener(formSubmitListener);
    }

    public boolean removeFormSubmitListener
    (
        FormSubmitListener formSubmitListener
    )
    {
        return interceptHTMLFactory.removeFormSubmitListener(formSubmitListener);
    }
}
