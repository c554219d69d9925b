package org.tortenex.proj.timc.prog.croft.gui.text.html;

import com.sun.java.util.collections.Vector;

import javax.swing.text.Element;
import javax.swing.text.html.FormView;

/**
 * Form view that tells its listeners about a submit after the default handling.
 */
public class InterceptFormView extends FormView
{
    public InterceptFormView
    (
        Element element,
        Vector formSubmitListeners
    )
    {
        super(element);
        this.formSubmitListeners = formSubmitListeners;
    }

    public void submitData
    (
        String data
    )
    {
        // Default submission runs first, while this view is still in the pane that a listener
        // may replace.
        super.submitData(data);
        // Copying to an array lets listeners add or remove listeners during the loop without
        // breaking it.
        Object[] object_a = formSubmitListeners.toArray();
        for(int i = 0; i < object_a.length; i++)
        {
            ((FormSubmitListener)object_a[i]).formSubmitted(getElement(),data);
        }
    }

    /**
     * This list is shared with the factory, so later listener changes also reach existing views.
     */
    protected Vector formSubmitListeners;
}
