/*
 * View factory that builds an InterceptFormView for each input element and default views for
 * everything else, handing every such view the same live listener list.
 */
package org.tortenex.proj.timc.prog.croft.gui.text.html;

import com.sun.java.util.collections.Vector;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public class InterceptHTMLFactory extends HTMLEditorKit.HTMLFactory
{
    /**
     * Passed by reference to each view, so listeners added later also reach views already created.
     */
    protected Vector formSubmitListeners = new Vector();

    public View create
    (
        Element element
    )
    {
        if(element.getName().equals(HTML.Tag.INPUT.toString()))
        {
            return new InterceptFormView(element,formSubmitListeners);
        }
        else
        {
            return super.create(element);
        }
    }

    public boolean addFormSubmitListener
    (
        FormSubmitListener formSubmitListener
    )
    {
        return formSubmitListeners.add(formSubmitListener);
    }

    public boolean removeFormSubmitListener
    (
        FormSubmitListener formSubmitListener
    )
    {
        return formSubmitListeners.remove(formSubmitListener);
    }
}
